package cn.com.ralvivan.subway.entity;

/**
 * Name： PayCellExtendJson
 * <p>
 * Description：  银行列表时需要的数据详情
 */
public class PayCellExtendJson {
    public String BankCode;//银行代码
    public String BankName;//银行名称
    /**
     * CardLength and CardType are longs, so a value that is never set stays 0.
     */
    public long CardLength;//卡号长度
    public String EndCardCode;//卡号后几位
    public String TokenEnd;//token
    public String CardName;//卡的具体名称
    public long CardType;//银行卡类型
    public String PhoneNumber;
    public String CustomerName;
    public String CertifiId;//证件号
    public String AccountNumber;
}
