package cn.com.ralvivan.base.utils;

/**
 * 包名与签名工具，实现与 nfc_recharge.utils.ApplicationUtil 相同，沿用其方法。
 */
public class ApplicationUtil extends cn.com.ralvivan.nfc_recharge.utils.ApplicationUtil {
}
