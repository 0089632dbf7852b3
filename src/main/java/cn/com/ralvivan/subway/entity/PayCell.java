/*
 * Plain public-field holder for one payment method record, including its nested card details.
 */
package cn.com.ralvivan.subway.entity;

public class PayCell {
    public String Guid;
    public String PayType;
    public long   IsMaster=0;//是否是主要支付方式
    public long   IsBind;//是否绑定 银行卡
    public String PayChannel;//支付渠道
    public PayCellExtendJson ExtendJson;
}
