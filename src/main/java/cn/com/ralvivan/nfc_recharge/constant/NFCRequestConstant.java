/*
 * Supplies the single base address that NFC recharge requests are posted to.
 */
package cn.com.ralvivan.nfc_recharge.constant;

/**
 * NFC充值服务地址
 */
public class NFCRequestConstant {

    public static String getURL() {
        return "http://nfc.service.example:18080/NFCRecharge/ralvivan";
    }
}
