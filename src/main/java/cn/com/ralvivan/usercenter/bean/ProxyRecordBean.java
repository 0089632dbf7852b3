/*
 * Holds one commission summary row (type, amount, count, commission and tdate), all as text, so
 * the caller must parse them before any sums or comparisons.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 代理商佣金记录。
 */
public class ProxyRecordBean {
    private String type;
    private String amount;
    /**
     * count is text as well; e.g. "3" must be parsed before rows are added up.
     */
    private String count;
    private String commission;
    private String tdate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getTdate() {
        return tdate;
    }

    public void setTdate(String tdate) {
        this.tdate = tdate;
    }
}
