/*
 * Plain data holder for a bound card: number, type, industry codes, recognition flag and status,
 * each kept as a string with no parsing or checks.
 */
package cn.com.ralvivan.usercenter.bean;

public class BindCardInfo {

    /**
     * cardNo :
     * cardType : A
     * bindingIndustry : Z000
     * isRecog : 1
     * allowIndustry :
     * cardStatus:01激活 00未激活
     */

    private String cardNo;
    private String cardType;
    private String bindingIndustry;
    private String isRecog;
    private String allowIndustry;
    private String cardStatus;

    /**
     * Returns the raw code; the codes noted above are two-character strings, so comparisons must
     * be exact text matches such as "01".
     */
    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    /**
     * Leaves every field null for callers that fill it through setters.
     */
    public BindCardInfo() {
    }

    /**
     * Sets five fields in declaration order but not cardStatus, which stays null until
     * setCardStatus runs. Since all parameters are strings, swapped arguments still compile.
     */
    public BindCardInfo(String cardNo, String cardType, String bindingIndustry, String isRecog, String allowIndustry) {
        this.cardNo = cardNo;
        this.cardType = cardType;
        this.bindingIndustry = bindingIndustry;
        this.isRecog = isRecog;
        this.allowIndustry = allowIndustry;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBindingIndustry() {
        return bindingIndustry;
    }

    public void setBindingIndustry(String bindingIndustry) {
        this.bindingIndustry = bindingIndustry;
    }

    public String getIsRecog() {
        return isRecog;
    }

    public void setIsRecog(String isRecog) {
        this.isRecog = isRecog;
    }

    public String getAllowIndustry() {
        return allowIndustry;
    }

    public void setAllowIndustry(String allowIndustry) {
        this.allowIndustry = allowIndustry;
    }
}
