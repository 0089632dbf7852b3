/*
 * Immutable holder for the parsed 8050 response. CommonMethods.parseEWalletCardData builds it, and
 * CommonMethods.getField58 reads it back to assemble the wallet recharge request.
 */
package cn.com.ralvivan.nfc_recharge.bean;

/**
 * 电子钱包圈存初始化（8050）返回：余额（元）、联机交易序号（十进制）、密钥版本、算法标识、伪随机数、MAC1
 */
public class CardPreRechargeData {

    /**
     * Balance in yuan as produced by parseEWalletCardData, e.g. "50.0" for card value 0x1388 fen.
     */
    private String balance;
    /**
     * Decimal string such as "10"; getField58 turns it back into four hex digits, "000A".
     */
    private String onlineTradeNum;
    private String keyVersion;
    private String algorithmId;
    private String randomNum;
    private String mac1;

    public CardPreRechargeData(String balance, String onlineTradeNum, String keyVersion, String algorithmId, String randomNum, String mac1) {
        this.balance = balance;
        this.onlineTradeNum = onlineTradeNum;
        this.keyVersion = keyVersion;
        this.algorithmId = algorithmId;
        this.randomNum = randomNum;
        this.mac1 = mac1;
    }

    public String getBalance() {
        return balance;
    }

    public String getOnlineTradeNum() {
        return onlineTradeNum;
    }

    public String getKeyVersion() {
        return keyVersion;
    }

    public String getAlgorithmId() {
        return algorithmId;
    }

    public String getRandomNum() {
        return randomNum;
    }

    public String getMac1() {
        return mac1;
    }
}
