/*
 * Reads one entry of this app's manifest meta-data as a string. It returns an empty string when
 * the package lookup fails, there is no meta-data, or the key is absent.
 */
package cn.com.ralvivan.about_webview.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtil {

    public static String getMetaData(Context context, String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = appInfo.metaData == null ? null : appInfo.metaData.get(key);
            if (value != null) {
                // Values that are not strings are converted with toString, so an integer value 5
                // comes back as "5".
                return value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }


}
