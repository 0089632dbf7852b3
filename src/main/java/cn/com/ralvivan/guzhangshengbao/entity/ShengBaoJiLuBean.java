/*
 * Holds six text fields of one record, each exposed through a plain getter and setter pair. Every
 * field starts null, and the setters store values without checks or conversion, so any format,
 * including the time's, comes from the caller.
 */
package cn.com.ralvivan.guzhangshengbao.entity;

public class ShengBaoJiLuBean {

    private String recordtime;
    private String mechineType;
    private String stationName;
    private String mechineStatus;
    private String BigStuatus;
    private String guzhangError;

    public String getBigStuatus() {
        return BigStuatus;
    }

    /**
     * The field name is capitalised and the parameter is not, so the bare assignment reaches the
     * field without this.
     */
    public void setBigStuatus(String bigStuatus) {
        BigStuatus = bigStuatus;
    }

    public String getRecordtime() {
        return recordtime;
    }

    public void setRecordtime(String recordtime) {
        this.recordtime = recordtime;
    }

    public String getMechineType() {
        return mechineType;
    }

    public void setMechineType(String mechineType) {
        this.mechineType = mechineType;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getMechineStatus() {
        return mechineStatus;
    }

    public void setMechineStatus(String mechineStatus) {
        this.mechineStatus = mechineStatus;
    }

    public String getGuzhangError() {
        return guzhangError;
    }

    public void setGuzhangError(String guzhangError) {
        this.guzhangError = guzhangError;
    }
}
