/*
 * Stores and reads settings in one private preferences file, with every value passed in and out as
 * text. The type code decides whether a value is kept as a boolean or as a string, and both
 * methods open the file through getPreferences. A key should be read with the same type it was
 * written with, because SharedPreferences throws ClassCastException when a string entry is read as
 * a boolean.
 */
package cn.com.ralvivan.usercenter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.ralvivan.usercenter.constant.Constants;

/**
 * 读写 "prefs" 中的设置，值一律以文本进出。type 取 Constants.TYPE_*：布尔型以 "true"/"false" 存取，
 * TYPE_FIRSTSTART_BOOLEAN 未存过时为 "true"，TYPE_BOOLEAN 未存过时为 "false"；文本型未存过时为 ""。
 */
public class SharedPreferencesTools {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getPreferenceValue(Context context, String key, int type) {
        SharedPreferences sp = getPreferences(context);
        switch (type) {
            case Constants.TYPE_BOOLEAN:
                return String.valueOf(sp.getBoolean(key, false));
            case Constants.TYPE_FIRSTSTART_BOOLEAN:
                return String.valueOf(sp.getBoolean(key, true));
            default:
                return sp.getString(key, "");
        }
    }

    public static void setPreferenceValue(Context context, String key, String value, int type) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        switch (type) {
            case Constants.TYPE_BOOLEAN:
            case Constants.TYPE_FIRSTSTART_BOOLEAN:
                // Boolean.parseBoolean gives true only for "true" in any letter case, so null, ""
                // or "yes" are stored as false.
                editor.putBoolean(key, Boolean.parseBoolean(value));
                break;
            default:
                editor.putString(key, value);
                break;
        }
        // apply updates the in-memory copy at once, so getPreferenceValue sees the new value
        // immediately, and writes to disk in the background.
        editor.apply();
    }
}
