/*
 * Holds process-wide SDK state in static fields: the application context from init, the access
 * token, and a shared OkHttpClient created on first use and rebuilt on demand. getPacketID and
 * getDeviceInfo build identification data from that context, and return empty or partial values
 * when init has not run. Both client methods are synchronized, so getOkHttpClient cannot run while
 * okhttpClient is replacing the client.
 */
package com.selsarel.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 乘车码 SDK 的全局状态：应用上下文、访问令牌和共用的 OkHttpClient。
 * 使用前须在 Application 中调用 init。
 */
public class UcitySDK {
    private static Context appContext;
    /**
     * Starts as "" and setToken turns null into "", so getToken never returns null.
     */
    private static String token = "";
    private static OkHttpClient okHttpClient;

    public static void init(Context context) {
        // Keeping the application context instead of the caller's context means a stored activity
        // is never held alive.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 包校验值：包名 + ":" + 签名证书的 SHA-1（十六进制大写），供服务端校验调用方
     */
    public static String getPacketID() {
        if (appContext == null) {
            return "";
        }
        String packageName = appContext.getPackageName();
        StringBuilder sb = new StringBuilder(packageName).append(':');
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed. Its 20-byte SHA-1 adds 40 hex digits
            // after the colon; with no signatures the result is just the package name and ":".
            if (info.signatures != null && info.signatures.length > 0) {
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray());
                for (byte b : digest) {
                    sb.append(String.format("%02X", b));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static DeviceInfo getDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.deviceType = "Android";
        info.brand = Build.BRAND;
        info.model = Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        if (appContext != null) {
            // deviceId stays null when init has not run.
            info.deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return info;
    }

    /**
     * 未取得令牌时返回 ""
     */
    public static String getToken() {
        return token;
    }

    public static void setToken(String accessToken) {
        token = accessToken == null ? "" : accessToken;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // The first client is built by the same method that rebuilds it later.
            okhttpClient();
        }
        return okHttpClient;
    }

    /**
     * 重新创建 OkHttpClient（请求失败后调用），丢弃旧连接池中的连接
     */
    public static synchronized void okhttpClient() {
        if (okHttpClient != null) {
            // evictAll closes the idle pooled connections of the old client before it is replaced;
            // calls still running on that client carry on.
            okHttpClient.connectionPool().evictAll();
        }
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 初始化时上报的设备信息（Gson 序列化）
     */
    public static class DeviceInfo {
        public String deviceType;
        public String brand;
        public String model;
        public String osVersion;
        public String deviceId;
    }
}
