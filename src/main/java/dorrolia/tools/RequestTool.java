/*
 * Asks the server for a sign through ElectronicRequestWay.postQuery. The request JSON holds the
 * caller's values plus the channel number from Setting. Each path ends on the main thread in one
 * of two outcomes: the sign is passed to callback, or onFail shows a message. Errors while
 * building the request, reading the reply or on the network all end in onFail, so callback only
 * ever sees non-empty signs.
 */
package dorrolia.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.ralvivan.network.ElectronicRequestWay;
import cn.com.ralvivan.network.RequestResult;
import cn.com.ralvivan.network.RequestResultException;
import cn.com.ralvivan.network.RequestResultHandler;

import org.json.JSONObject;

import dorrolia.base.BaseActivity;
import dorrolia.model.Setting;

/**
 * 电子社保卡签发凭条（sign）接口
 */
public class RequestTool {

    /**
     * Request code handed to postQuery for this call.
     */
    private static final int GETSIGN = 0x1;

    public interface SignCallback {
        void onSign(String sign);
    }

    /**
     * Requests a sign for the SDK. The sign is handed to callback on the main thread; on failure
     * the progress of a dorrolia page is hidden and the reason shown.
     *
     * @param isIndep "0" 联盟平台调用，"1" 独立平台调用
     */
    public static void getSign(final Context context, String aac002, String aac003, String aab301, String signNo,
                               String busiSeq, String aac067, String historyFlag, String returnUrl, String qrCode,
                               String isIndep, final SignCallback callback) {
        // Created first so that even a failure while building the JSON is reported on the main
        // thread.
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("aac002", aac002);
            jsonObject.put("aac003", aac003);
            jsonObject.put("aab301", aab301);
            jsonObject.put("signNo", signNo);
            jsonObject.put("channelNo", new Setting().getChannelNo());
            jsonObject.put("busiSeq", busiSeq);
            jsonObject.put("aac067", aac067);
            jsonObject.put("historyFlag", historyFlag);
            jsonObject.put("returnUrl", returnUrl);
            jsonObject.put("qrCode", qrCode);
            jsonObject.put("isIndep", isIndep);

            ElectronicRequestWay.postQuery("sign", jsonObject, context, GETSIGN, new RequestResultHandler() {
                @Override
                public void handleResultMessage(RequestResult requestResult) {
                    String sign = null;
                    String errMsg = "获取签发凭条失败";
                    try {
                        // If reading or parsing the body throws, sign stays null and the default
                        // message is kept.
                        JSONObject object = new JSONObject(requestResult.responseBody.string());
                        sign = object.optString("body", "");
                        // The server's errMsg replaces the default text only when it is non-empty.
                        if (!TextUtils.isEmpty(object.optString("errMsg", ""))) {
                            errMsg = object.optString("errMsg");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Copied into final locals because the lambda below can capture only
                    // effectively final values.
                    final String result = sign;
                    final String message = errMsg;
                    uiHandler.post(() -> {
                        // A reply whose body is missing or empty counts as a failure; for example,
                        // {"body":"","errMsg":"x"} shows the toast x.
                        if (!TextUtils.isEmpty(result)) {
                            callback.onSign(result);
                        } else {
                            onFail(context, message);
                        }
                    });
                }

                @Override
                public void handleException(RequestResultException exception) {
                    uiHandler.post(() -> onFail(context, "网络异常，请稍后再试"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            uiHandler.post(() -> onFail(context, "获取签发凭条失败"));
        }
    }

    private static void onFail(Context context, String message) {
        // Only a BaseActivity has its progress indicator hidden; any other context just gets the
        // toast.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgress(false);
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
