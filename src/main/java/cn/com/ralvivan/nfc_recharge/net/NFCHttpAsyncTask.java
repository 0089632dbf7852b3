/*
 * Runs one NFC POST off the main thread and reports back to an optional HttpReqListener.
 * onReqStart(opt) fires first. Exactly one of onReqSucceeded or onReqError follows, with the same
 * opt and URL. doInBackground posts params[0] as JSON through NFCOkHttpUtil. It passes its outcome
 * as a two-element array whose first item, "ok" or "error", decides the callback in onPostExecute.
 */
package cn.com.ralvivan.nfc_recharge.net;

import android.content.Context;
import android.os.AsyncTask;

import cn.com.ralvivan.base.network.HttpReqListener;
import cn.com.ralvivan.usercenter.utils.LogUtil;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * NFC服务的异步请求。应答 rspnMsg.sts 为 "000000" 时把 msgBody 交给 onReqSucceeded，否则把 rjctInfo 交给 onReqError。
 */
public class NFCHttpAsyncTask extends AsyncTask<String, Integer, String[]> {

    private static final String TAG = "NFCHttpAsyncTask";

    private String url;
    private int opt;
    private HttpReqListener listener;
    private Context context;

    public NFCHttpAsyncTask(String url, int opt, HttpReqListener listener, Context context) {
        this.url = url;
        this.opt = opt;
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onReqStart(opt);
        }
    }

    /**
     * 返回 {"ok", msgBody} 或 {"error", 错误信息}
     */
    @Override
    protected String[] doInBackground(String... params) {
        try {
            // opt is passed as the message type, which NFCOkHttpUtil only logs.
            Response response = new NFCOkHttpUtil(context).postString(String.valueOf(opt), url, params[0]);
            if (!response.isSuccessful()) {
                // Closes the body of a non-2xx response so its connection is released, because the
                // body is never read.
                response.body().close();
                return new String[]{"error", "网络连接不上或服务器异常！"};
            }
            String result = response.body().string();
            LogUtil.e(TAG, "response: " + result);
            // A reply missing msgBody or rspnMsg throws JSONException, which the catch turns into
            // the generic error.
            JSONObject msgBody = new JSONObject(result).getJSONObject("msgBody");
            JSONObject rspnMsg = msgBody.getJSONObject("rspnMsg");
            if ("000000".equals(rspnMsg.optString("sts"))) {
                return new String[]{"ok", msgBody.toString()};
            }
            // For any status other than "000000", the rejection text is returned. optString gives
            // "" when rjctInfo is absent.
            return new String[]{"error", rspnMsg.optString("rjctInfo")};
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"error", "网络连接不上或服务器异常！"};
        }
    }

    @Override
    protected void onPostExecute(String[] result) {
        super.onPostExecute(result);
        // Without a listener the result is dropped; onPreExecute has already skipped onReqStart
        // the same way.
        if (listener == null) {
            return;
        }
        if ("ok".equals(result[0])) {
            listener.onReqSucceeded(opt, url, result[1]);
        } else {
            listener.onReqError(opt, url, result[1]);
        }
    }
}
