/*
 * Holds proxy commission figures as strings: a status, two rates, tdb, an amount, a commission and
 * reserve1. It can be built empty and filled by setters, or filled all at once by the
 * seven-argument constructor.
 */
package cn.com.ralvivan.usercenter.bean;

public class ProxyInfoBean {
    /**
     * createresult":"00"
     * "krate":"0.04" K卡提成比例
     * "arate":"0.01" A卡提成比例
     * "tdb":"3" 开卡
     * "amount":"6" 你共提成*元
     * "commission":"2" 待提*元
     */
    private String status;
    /**
     * Rates arrive as decimal text such as "0.04" and must be parsed before multiplying; parsing
     * null or blank text throws at that point.
     */
    private String kRate;
    private String aRate;
    private String tdb;
    private String amount;
    private String commission;

    public ProxyInfoBean() {
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    /**
     * Declared after its accessors but an ordinary field; the seven-argument constructor sets it.
     */
    private String reserve1;

    public ProxyInfoBean(String status, String kRate, String aRate, String tdb, String amount, String commission, String reserve1) {
        this.status = status;
        this.kRate = kRate;
        this.aRate = aRate;
        this.tdb = tdb;
        this.amount = amount;
        this.commission = commission;
        this.reserve1 = reserve1;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Accessor names keep the lower-case k and a of the fields, matching the JavaBeans form for
     * names whose second letter is upper case.
     */
    public String getkRate() {
        return kRate;
    }

    public void setkRate(String kRate) {
        this.kRate = kRate;
    }

    public String getaRate() {
        return aRate;
    }

    public void setaRate(String aRate) {
        this.aRate = aRate;
    }

    public String getTdb() {
        return tdb;
    }

    public void setTdb(String tdb) {
        this.tdb = tdb;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    @Override
    public String toString() {
        // Lists six fields; reserve1 is not included, so text built from this omits it.
        return "ProxyInfoBean{" +
                "status='" + status + '\'' +
                ", kRate='" + kRate + '\'' +
                ", aRate='" + aRate + '\'' +
                ", tdb='" + tdb + '\'' +
                ", amount='" + amount + '\'' +
                ", commission='" + commission + '\'' +
                '}';
    }
}
