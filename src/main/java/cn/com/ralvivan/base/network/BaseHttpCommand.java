/*
 * Builds the request string for one protocol message. toSendString fills the instance's header map
 * with app, user, device and timing fields, then calls the subclass's convertSendMsg to add
 * msgType and the body fields. getBody then wraps both maps as msgHeader and msgBody, serializes
 * them with Gson and URL-encodes the JSON. Because header and body live on the instance, a second
 * toSendString overwrites the same keys and draws a new tradeNO and sendTime. mContext must be
 * assigned before toSendString runs; the subclass constructors that take a Context do this.
 */
package cn.com.ralvivan.base.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.com.ralvivan.base.utils.ApplicationUtil;
import cn.com.ralvivan.orc_realname.util.DeviceUuidFactory;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

//*************************************************
// HTTP的编码、解码、处理基类
//*************************************************
public abstract class BaseHttpCommand {
    private static final String TAG = "BaseHttpCommand";

    protected Map<String, Object> body = new HashMap<>();
    protected Map<String, String> header = new HashMap<>();
    protected Context mContext;

    /**
     * Subclasses put msgType into header and their own fields into body. It runs after the common
     * header fields are set, so any header key it writes replaces theirs.
     */
    abstract public void convertSendMsg() throws Exception;

    protected HashMap<String, Object> buildParamMap() {
        HashMap<String, Object> innermap = new HashMap<>();
        innermap.put("msgHeader", header);
        innermap.put("msgBody", body);
        return innermap;
    }

    public String getBody() {
        Gson gson = new Gson();
        String json = gson.toJson(buildParamMap());
        LogUtil.e(TAG, "send json data:" + json);
        String str = null;
        try {

            // URL-encoding as UTF-8 turns, for example, {"a":1} into %7B%22a%22%3A1%7D. If the
            // charset were rejected, the method returns null.
            str = URLEncoder.encode(json, "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getVersionName(Context context) throws Exception {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        // Returns the package's versionCode as a decimal string, so 12 becomes "12".
        return packInfo.versionCode + "";
    }

    public String toSendString() {
        UserSp userSp = new UserSp(mContext);

        // Any failure while looking up the package info falls back to version "03".
        try {
            String version = getVersionName(mContext);
            header.put("version", version);
        } catch (Exception e) {
            header.put("version", "03");
        }

        header.put("sendTime", getTradeTime());


        header.put("userToken", userSp.getUserToken());

        header.put("phonenum", userSp.getUsername());
        // A fresh 32-character hex UUID on each call, so each encoded message carries its own
        // tradeNO.
        String tradeNO = UUID.randomUUID().toString().replace("-", "");
        header.put("tradeNO", tradeNO);

        header.put("deviceType", "android");
        header.put("systemInfo", "android");

        header.put("appName", ApplicationUtil.getAppPackageName(mContext));
        header.put("appSign", ApplicationUtil.getAppSignatures(mContext));

        //设备唯一识别号
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(mContext);
        String deviceNum = deviceUuidFactory.getDeviceUuid();
        header.put("deviceNum", deviceNum);

        // Exceptions from convertSendMsg are only printed. The message is still encoded and
        // returned with whatever header and body entries were set before the failure.
        try {
            convertSendMsg();
            LogUtil.e("111111111111111111111111111111111111", "Send: msgType=" + header.get("msgType"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getBody();

    }

    public String getTradeTime() {
        // Uses local time in the device's default zone at second precision, giving a 19-character
        // string in the pattern yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return sdf.format(curDate);
    }
}
