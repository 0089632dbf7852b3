/*
 * Holds four private string fields for a trade record, with no accessors.
 */
package cn.com.ralvivan.about_ttacount.entity;

public class TTRecordsBean {
    //交易时间
    private  String traceTime;
    //回应码
    private String retCode;
    //交易编号
    private String traceSerial;
    //交易日期
    private  String traceDate;
}
