/*
 * Request body for the 0504 history query: a phone number and a page number, both kept as strings
 * and never changed after construction.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 0504 用户历史交易记录查询
 */
public class NFCRecord {

    private String phoneNum;
    private String pageNum;

    public NFCRecord(String phoneNum, String pageNum) {
        this.phoneNum = phoneNum;
        this.pageNum = pageNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPageNum() {
        return pageNum;
    }
}
