/*
 * Static logging methods take a tag and a message, with an optional exception. Every body is
 * empty, so a call returns without writing anything.
 */
package cn.com.ralvivan.nfc_recharge.utils;

public final class LogUtil {

    private static final boolean DEBUG = false;

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, String msg, Exception ex) {
    }

    public static void v(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

}
