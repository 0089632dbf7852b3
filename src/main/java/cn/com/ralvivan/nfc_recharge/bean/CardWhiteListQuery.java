/*
 * Single-field request body for the 0501 white-list query, carrying the update time string
 * unchanged.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 0501 卡片白名单查询
 */
public class CardWhiteListQuery {

    private String updateTime;

    public CardWhiteListQuery(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
