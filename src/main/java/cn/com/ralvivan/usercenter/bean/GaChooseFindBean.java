/*
 * Holds one code entry with id, key, value, display info, scene and sort fields, each a string
 * kept as received. Only the default constructor exists, so all six start null.
 */
package cn.com.ralvivan.usercenter.bean;

public class GaChooseFindBean {


    /**
     * overallcodeId : cylx001
     * overallcodeInfo : 重阳敬老项目-养老卡补贴
     * overallcodeKey : CYLX
     * overallcodeScene : dSxY
     * overallcodeSort : 1
     * overallcodeValue : 001
     */

    private String overallCodeId;
    private String overallCodeInfo;
    private String overallCodeKey;
    private String overallCodeScene;
    /**
     * Kept as text, so ordering by it directly compares characters: "10" sorts before "2" unless
     * the caller parses it to a number first.
     */
    private String overallCodeSort;
    /**
     * The sample shows a zero-padded value like "001"; storing it as text keeps the leading zeros
     * that a number would drop.
     */
    private String overallCodeValue;

    public String getOverallCodeId() {
        return overallCodeId;
    }

    public void setOverallCodeId(String overallCodeId) {
        this.overallCodeId = overallCodeId;
    }

    public String getOverallCodeKey() {
        return overallCodeKey;
    }

    public void setOverallCodeKey(String overallCodeKey) {
        this.overallCodeKey = overallCodeKey;
    }

    public String getOverallCodeValue() {
        return overallCodeValue;
    }

    public void setOverallCodeValue(String overallCodeValue) {
        this.overallCodeValue = overallCodeValue;
    }

    public String getOverallCodeInfo() {
        return overallCodeInfo;
    }

    public void setOverallCodeInfo(String overallCodeInfo) {
        this.overallCodeInfo = overallCodeInfo;
    }

    public String getOverallCodeScene() {
        return overallCodeScene;
    }

    public void setOverallCodeScene(String overallCodeScene) {
        this.overallCodeScene = overallCodeScene;
    }

    public String getOverallCodeSort() {
        return overallCodeSort;
    }

    public void setOverallCodeSort(String overallCodeSort) {
        this.overallCodeSort = overallCodeSort;
    }
}
