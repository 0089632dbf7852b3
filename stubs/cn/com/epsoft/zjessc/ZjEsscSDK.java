// Stand-in for the Zhejiang e-social-security card SDK: the card service's own pages cannot be had here, so startSdk
// answers through its callback (on the main looper) with the action it was asked for: the main page issues the card
// ("001"), the worker validation ("006") and the scan validation ("005") validate it; the sign the app got from its
// backend becomes the card's signNo. Without a sign it answers with an error.
package cn.com.epsoft.zjessc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.epsoft.zjessc.callback.SdkCallBack;
import cn.com.epsoft.zjessc.tools.ZjBiap;
import cn.com.epsoft.zjessc.tools.ZjEsscException;

public class ZjEsscSDK {

    public static void startSdk(Activity activity, final String idcard, final String name, final String url,
                                final String signNo, final SdkCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(false);
                if (TextUtils.isEmpty(signNo) || TextUtils.isEmpty(idcard) || TextUtils.isEmpty(name)) {
                    callBack.onError("-1", new ZjEsscException("签发凭条无效"));
                    return;
                }
                String action = ZjBiap.getInstance().getWorkerValidate().equals(url) ? "006"
                        : ZjBiap.getInstance().getScanValidateUrl().equals(url) ? "005" : "001";
                try {
                    JSONObject result = new JSONObject();
                    result.put("actionType", action);
                    result.put("signNo", signNo);
                    result.put("aab301", "330200");
                    result.put("aac002", idcard);
                    result.put("aac003", name);
                    callBack.onResult(result.toString());
                } catch (JSONException e) {
                    callBack.onError("-1", new ZjEsscException(e.getMessage()));
                }
            }
        });
    }
}
