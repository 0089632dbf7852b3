/*
 * Holds one selectable recharge amount with its id and recharge type, all as text; the amount is
 * shown or sent as given, not parsed.
 */
package cn.com.ralvivan.usercenter.bean;

/**
 * 可选的充值金额。
 */
public class RechargeFindsBean {
    private String id;
    private String amount;
    private String rechargeType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }
}
