// Stand-in for the Zhejiang e-social-security card SDK: the card service cannot be reached from here, so startSdk answers through its callback (on the main looper) that the service is unavailable.
package cn.com.epsoft.zjessc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.com.epsoft.zjessc.callback.SdkCallBack;
import cn.com.epsoft.zjessc.tools.ZjEsscException;

public class ZjEsscSDK {

    private static final String CODE_UNAVAILABLE = "-1";

    public static void startSdk(Activity activity, String idcard, String name, String url, String signNo,
                                final SdkCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(false);
                callBack.onError(CODE_UNAVAILABLE, new ZjEsscException("电子社保卡服务暂不可用"));
            }
        });
    }
}
