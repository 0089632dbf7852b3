/*
 * Saves and reads strings and ints in a private preferences file named by NAME, opening it through
 * prefs on each call. Writes use apply, so a following get sees the value at once while the disk
 * write happens later.
 */
package com.branenex.ningbo.RsaUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 乘车码数据的本地存储（SharedPreferences）。
 */
public class SharePerfUtils {
    private static final String NAME = "increator_qrcode";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // A key written here must be read with getString; reading it with getInt throws
        // ClassCastException.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * 未保存过时返回 ""
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * 未保存过时返回 0
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}
