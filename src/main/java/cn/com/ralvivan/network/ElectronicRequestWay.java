/*
 * Builds and sends the app's JSON-over-HTTP calls: each query method fills a JSONObject body,
 * postQuery or getQuery wraps it with the header map from GetHeader into a JSONPostRequest or
 * GetRequest, and NetworkManager sends it asynchronously. The result later reaches the given
 * RequestResultHandler, tagged with the caller's what code. GetHeader fills one static map that
 * every call reuses and returns, so its keys persist from one call to the next. Any exception
 * thrown while building a request is printed and swallowed, so the handler gets no callback for
 * it.
 */
package cn.com.ralvivan.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.com.epsoft.zjessc.tools.ZjBiap;
import cn.com.ralvivan.base.utils.ApplicationUtil;
import cn.com.ralvivan.network.request.GetRequest;
import cn.com.ralvivan.network.request.JSONPostRequest;
import cn.com.ralvivan.orc_realname.util.DeviceUuidFactory;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import okhttp3.Request;

import org.json.JSONObject;

import dorrolia.model.Setting;

/**
 * 联网操作类集合
 */
public class ElectronicRequestWay {
    /**
     * One map shared by all calls: GetHeader overwrites its keys in place on each call and returns
     * this same object, so a key put here by other code stays until it is replaced.
     */
    protected static Map<String, String> header = new HashMap<>();


    // 构造访问头部
    public static Map<String, String> GetHeader(Context mContext) {
        // UserSp supplies the stored user token and login name for the header.
        UserSp sp = new UserSp(mContext);
        try {

            // If the package lookup throws, the fixed value "03" is sent as the version instead.
            final String version = getVersionName(mContext);
            header.put("version", version);
        } catch (Exception e1) {
            header.put("version", "03");
        }
        // Timestamp taken fresh for every request, in the format shown in getTradeTime.
        header.put("sendTime", getTradeTime());
        header.put("userToken", sp.getUserToken());
        // The log shows only whether a token exists; the token value itself is masked.
        LogUtil.e("111111111111111111111111111111111111", "Send: userToken=" + (sp.getUserToken() != null ? "***" : "null"));

        header.put("phonenum", sp.getUsername());// 设置登录名
        // A random 36-character UUID with its four hyphens removed leaves 32 hex characters,
        // giving each request a new trade number.
        String tradeNO = UUID.randomUUID().toString().replace("-", "");
        header.put("tradeNO", tradeNO);
        header.put("deviceType", "android");
        header.put("systemInfo", "android");
        header.put("appName", ApplicationUtil.getAppPackageName(mContext));
        header.put("appSign", ApplicationUtil.getAppSignatures(mContext));
        // Device identifier comes from DeviceUuidFactory for the given context.
        String deviceId = new DeviceUuidFactory(mContext).getDeviceUuid();
        header.put("deviceNum", deviceId);
        try {
            LogUtil.e("111111111111111111111111111111111111", "Send: msgType=" + header.get("msgType"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The caller gets the shared static map itself, not a copy made here.
        return header;
    }

    public static String getVersionName(Context context) throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        // Returns the integer versionCode, not the versionName string, as decimal text; for
        // example, versionCode 12 becomes "12".
        int version = packInfo.versionCode;
        return version + "";
    }

    //交易时间
    public static String getTradeTime() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
        // uses the device's default time zone and always yields 19 characters.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     *
     * @param URLName 接口字段
     * @param body 发送的主体
     * @param context 上下文
     * @param what 当前接口标志位
     * @param requestResultHandler 获取结果
     */
    public static void postQuery(String URLName, JSONObject body, Context context, int what,
            RequestResultHandler requestResultHandler) {
        try {
            // A null body throws here; the catch below only prints it, and the handler is never
            // called.
            JSONPostRequest jsonPostRequest = new JSONPostRequest(URLName, GetHeader(context),
                    body.toString());

            Request request = jsonPostRequest.createJSONPostRequest();
            NetworkManager.getInstance().asynSendRequest(request, what, requestResultHandler);// 注意，此处使用异步请求
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postQuery(String URLName,boolean isflag,JSONObject body, Context context, int what,
            RequestResultHandler requestResultHandler) {
        try {
            // Passes true to the four-argument JSONPostRequest constructor; apart from that, the
            // flow is the same as in the overload above.
            JSONPostRequest jsonPostRequest = new JSONPostRequest(URLName, GetHeader(context),
                    body.toString(),true);

            Request request = jsonPostRequest.createJSONPostRequest();
            NetworkManager.getInstance().asynSendRequest(request, what, requestResultHandler);// 注意，此处使用异步请求
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param URLName 接口字段
     * @param context 上下文
     * @param what 当前接口标志位
     * @param requestResultHandler 获取结果
     */
    public static void getQuery(String URLName, Context context, int what,
            RequestResultHandler requestResultHandler) {
        try {
            // A GET sends no body, only the same header map from GetHeader.
            GetRequest getRequest = new GetRequest(URLName, GetHeader(context));

            Request request = getRequest.createGetRequest();
            NetworkManager.getInstance().asynSendRequest(request, what, requestResultHandler);// 注意，此处使用异步请求
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //获取签名

    /**
     * @param idcard 身份证信息，没有的话传空字符串
     * @param name 姓名，没有的话传空字符串
     * @param area 地区编码，没有的话传空字符串
     * @param context 上下文
     * @param what 当前接口标志位
     * @param requestResultHandler 获取结果
     */
    public static void getSign(String idcard, String name, String area, Context context, int what,
            RequestResultHandler requestResultHandler) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Per the Javadoc, unknown values should be passed as empty strings, and they go into
            // the body unchanged.
            jsonObject.put("aac002", idcard);
            jsonObject.put("aac003", name);
            jsonObject.put("aab301", area);
            jsonObject.put("signNo", "");
            // The channel number is taken from a new Setting instance on each call.
            jsonObject.put("channelNo", new Setting().getChannelNo());
            jsonObject.put("busiSeq", "");
            jsonObject.put("aac067", "");
            jsonObject.put("historyFlag", "");
            jsonObject.put("returnUrl", "");
            jsonObject.put("isIndep", ZjBiap.getInstance().getMainUrl().equals(ZjBiap.getInstance().getMainUrl())  ? "0" : "1" );      //0 联盟平台调用，1独立平台调用

            postQuery("sign", jsonObject, context, what, requestResultHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取查询的URL
    public static void getQueryUrl(Context context, int what,
            RequestResultHandler requestResultHandler) {
        try {
            JSONObject jsonObject = new JSONObject();

            // Reads the stored "signNo" preference and sends it as qfh.
            jsonObject.put("qfh", SharedPreferencesTools.getPreferenceValue(context, "signNo", 2));
            postQuery("getQueryUrl", jsonObject, context, what, requestResultHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getYZM(String random, Context context, int what,
            RequestResultHandler requestResultHandler) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", random);
            postQuery("kaptcha", jsonObject, context, what, requestResultHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //下发社含卡信息接口

    /**
     * @param userId 用户身份ID
     * @param operateStatus 操作状态
     */

    public static void sendCardRecord(String userId, String operateStatus, String sbJson,
            Context context,
            int what,
            RequestResultHandler requestResultHandler) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("operateStatus", operateStatus);
            jsonObject.put("sbJson", sbJson);
            // This is the only call in this class that uses the postQuery overload with the extra
            // flag.
            postQuery("SBCard", true, jsonObject, context, what, requestResultHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param areaak 地区ID
     * @param sjgb 社区公司
     * @param month 查询月份
     * @param token　信息（图片token）
     * @param code　信息（图片识别后字符）
     * @param context 上下文
     * @param what 当前接口标志位
     * @param requestResultHandler 获取结果
     */
    public static void getDownloadURL(String areaak, String sjgb, String month, String token,
            String code, Context context, int what,
            RequestResultHandler requestResultHandler) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("areaak", areaak);
            jsonObject.put("qfh", SharedPreferencesTools.getPreferenceValue(context, "signNo", 2));
            jsonObject.put("sjgb", sjgb);
            // model is always sent as "1"; the other fields come from the caller or from the
            // stored signNo.
            jsonObject.put("model", "1");
            jsonObject.put("month", month);
            jsonObject.put("token", token);
            jsonObject.put("code", code);

            postQuery("downloadUrl", jsonObject, context, what, requestResultHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //生成在指定位数随机数
    public static String getRandom(int length) {
        // Appends length independent digits from 0 to 9 and keeps leading zeros, so length 4 can
        // give "0731"; a length of 0 or less returns an empty string.
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            val += String.valueOf(random.nextInt(10));
        }
        return val;
    }

}
