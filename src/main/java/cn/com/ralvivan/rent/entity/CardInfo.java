/*
 * Immutable pair of card number and card type, set once in the constructor and only read
 * afterwards.
 */
package cn.com.ralvivan.rent.entity;

/**
 * 类说明：
 * 开通租车功能时绑定的卡信息
 */
public class CardInfo {
    private String cardNo;
    private String cardType;

    public CardInfo(String cardNo, String cardType) {
        this.cardNo = cardNo;
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }
}
