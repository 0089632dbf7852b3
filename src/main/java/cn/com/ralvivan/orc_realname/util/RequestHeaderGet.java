/*
 * Builds the common header map sent with requests: the app version code, the local send time, the
 * stored user token and username, a fresh random trade number, a fixed device type, and the app's
 * package name and signatures. getHeader calls the two static helpers below, and each call yields
 * a new map with a new tradeNO.
 */
package cn.com.ralvivan.orc_realname.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.com.ralvivan.base.utils.ApplicationUtil;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RequestHeaderGet {
    public static Map<String, String> getHeader(Context mContext) {
        Map<String, String> header = new HashMap<String, String>();
        UserSp sp = new UserSp(mContext);
        try {
            String version = getVersionName(mContext);
            header.put("version", version);
        } catch (Exception e) {
            // Any failure while reading the package info falls back to the fixed value "03".
            header.put("version", "03");
        }
        header.put("sendTime", getTradeTime());
        header.put("userToken", sp.getUserToken());
        LogUtil.e("111111111111111111111111111111111111", "Send: userToken=***");
        header.put("phonenum", sp.getUsername());
        // A UUID string has 36 characters, so dropping its four dashes leaves 32 hex digits.
        String tradeNO = UUID.randomUUID().toString().replace("-", "");
        header.put("tradeNO", tradeNO);
        header.put("deviceType", "android");
        header.put("appName", ApplicationUtil.getAppPackageName(mContext));
        header.put("appSign", ApplicationUtil.getAppSignatures(mContext));
        return header;
    }

    /**
     * 获取当前程序的版本号
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String getVersionName(Context context) throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(context
                .getPackageName(), 0);
        // The integer versionCode, not versionName, is returned as its decimal string, so 12
        // becomes "12".
        int version = packInfo.versionCode;
        return version + "";
    }

    public static String getTradeTime() {
        // A new formatter is made on each call, so no instance is shared between threads; it uses
        // the default time zone and a 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }
}
