/*
 * Passes a debug message together with an exception to Android's Log.d.
 */
package cn.com.ralvivan.weixin;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String msg, Exception e) {
        Log.d(tag, msg, e);
    }
}
