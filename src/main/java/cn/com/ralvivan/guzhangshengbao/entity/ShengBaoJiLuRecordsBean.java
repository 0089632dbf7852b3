/*
 * Plain holder for one record, with nine string fields and no logic. Each getter returns its field
 * unchanged and each setter overwrites it, so nothing is validated or defaulted and unset fields
 * stay null.
 */
package cn.com.ralvivan.guzhangshengbao.entity;

/**
 * One fault report of the 0728 reply (faultRecordList[]), all values as the server sends them.
 */
public class ShengBaoJiLuRecordsBean {

    private String recordTime;
    private String stateName;
    /**
     * These are the same four values the report screen submits as text; there, several checked
     * fault types are joined with commas.
     */
    private String equipType;
    private String stationName;
    private String isNormal;
    private String faultType;
    /**
     * Three separate image fields match the three image arguments of a submission; any of them may
     * be left unset.
     */
    private String img1;
    private String img2;
    private String img3;

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getIsNormal() {
        return isNormal;
    }

    public void setIsNormal(String isNormal) {
        this.isNormal = isNormal;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }
}
