/*
 * Builder-style wrapper over OkHttp that collects a url, headers and JSON fields, then posts the
 * JSON through the shared client obtained from UcitySDK. Responses pass through makeResponse,
 * which unwraps a Code/Message/Data envelope and stores any returned AccessToken as the SDK token.
 * Failures reach onFailure with -1 for build or transport errors, -2 for addData errors, -3 for
 * unparseable JSON, the HTTP status for non-200 replies, or the server Code. A listener must be
 * set before post(), and before any addData that can fail, since every failure path calls it
 * directly.
 */
package com.selsarel.sdk.util.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selsarel.sdk.UcitySDK;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {

    private Context context;
    private String url;
    /**
     * Starts empty, so posting without data sends "{}".
     */
    private JSONObject jsonObject = new JSONObject();
    private boolean isAddToken = false;
    /**
     * Headers accumulate here across addHeader calls; post() adds the url, the "model" header and
     * the body.
     */
    private okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
    public interface onRequestFinishListener{
        void onSuccess(Object data);
        void onFailure(int errCode,String msg);
    }
    private onRequestFinishListener listener;
    /**
     * OkHttp runs these callbacks on its dispatcher threads, so listener methods are not called on
     * the Android main thread.
     */
    private okhttp3.Callback callback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            Log.e("UTAG_onFailure", "url:" + url + "\nerr:" + e.getMessage());
            String msg = e.getMessage();
            // Any non-empty message, "timeout" included, is replaced by the generic network text;
            // a null or empty message is passed through unchanged.
            if (!TextUtils.isEmpty(msg)) {
                switch (msg) {
                    case "timeout":
                    default:
                        msg = "数据请求失败，请检查网络";
                }
            }
            listener.onFailure(-1, msg);
            // Every failure path in this class except the catch in post() calls
            // UcitySDK.okhttpClient() after notifying the listener; success paths never do.
            UcitySDK.okhttpClient();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            makeResponse(response);
        }
    };


    /**
     * Constructors without a listener need setOnRequestFinishListener or post(listener) before
     * sending.
     */
    public Request(Context context) {
        this.context = context;
    }

    public Request(Context context, onRequestFinishListener onRequestFinishListener) {
        this.context = context;
        this.listener = onRequestFinishListener;
    }

    public Request(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public Request(Context context, String url, onRequestFinishListener onRequestFinishListener) {
        this.context = context;
        this.url = url;
        this.listener = onRequestFinishListener;
    }

    public Request(Context context, String url, JSONObject jsonObject, onRequestFinishListener onRequestFinishListener) {
        this.context = context;
        this.url = url;
        this.jsonObject = jsonObject;
        this.listener = onRequestFinishListener;
    }

    /**
     * Reads the token at call time; calling this twice adds a second ACCESS-TOKEN header instead
     * of replacing the first.
     */
    public Request addUcityToken(){
        addHeader("ACCESS-TOKEN", UcitySDK.getToken());
        isAddToken = true;
        return this;
    }

    public Request url(String url) {
        this.url = url;
        return this;
    }

    public Request addHeader(String name, String value) {
        this.builder.addHeader(name, value);
        return this;
    }

    public Request setOnRequestFinishListener(onRequestFinishListener onRequestFinishListener) {
        this.listener = onRequestFinishListener;
        return this;
    }

    /**
     * Replaces any listener set earlier, then sends.
     */
    public void post(onRequestFinishListener onRequestFinishListener) {
        this.listener = onRequestFinishListener;
        post();
    }

    /**
     * Replaces the whole body, discarding fields added before; a null here makes post() throw on
     * toString, which is reported as -1.
     */
    public void setData(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * JSONObject.put throws for a null key or a NaN/infinite number; the -2 failure is reported at
     * once, yet the chain continues and a later post() still sends.
     */
    public Request addData(String key, Object val) {
        try {
            this.jsonObject.put(key, val);
        } catch (JSONException e) {
            this.listener.onFailure(-2, e.getMessage());
            UcitySDK.okhttpClient();
            e.printStackTrace();
        }
        return this;
    }

    public void post() {
        try {
            okhttp3.Request request;
            builder.url(url);
            builder.addHeader("model", "Android");
            // FormBody.create resolves to the inherited RequestBody.create, so the body is the raw
            // JSON text with an application/json type, not form-encoded.
            request = builder.post(FormBody.create(MediaType.parse("application/json"), jsonObject.toString())).build();
            // The call is asynchronous, and post() returns before any listener call. A null or
            // malformed url throws above and is reported to the listener with errCode -1.
            UcitySDK.getOkHttpClient().newCall(request).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailure(-1, e.getMessage());
        }
    }

    /**
     * Only HTTP 200 bodies are parsed; a 200 body with no "Code" key reaches neither listener
     * method.
     */
    private void makeResponse(Response response) throws IOException {
        if (response.code() == 200) {
            try {
                // string() reads the body fully and closes it, so it can be read only once.
                String json = response.body().string();
                Log.e("UTAG_onResponse", url);
                JSONObject object = new JSONObject(json);
                if (object.has("Code")) {
                    int code = object.getInt("Code");
                    // A missing "Message" throws JSONException and is reported as -3, even when
                    // Code is 200.
                    String msg = object.getString("Message");
                    if (code == 200) {
                        // Data is checked only when it is an object holding AccessToken. The
                        // token is stored only if Data.AccessToken is non-blank after trimming,
                        // and it is stored untrimmed.
                        if (object.opt("Data") instanceof JSONObject && ((JSONObject) object.get("Data")).has("AccessToken")) {
                            JSONObject jsonData = (JSONObject) object.get("Data");
                            if (jsonData.getString("AccessToken").trim().length() > 0)
                                UcitySDK.setToken(jsonData.getString("AccessToken"));
                        }
                        // Data is passed through as parsed (object, array, string or
                        // JSONObject.NULL); a missing Data key throws and becomes -3.
                        listener.onSuccess(object.get("Data"));
                    } else {
                        // The exact-message check runs before the code mapping: code 9010 with
                        // this message gives the card-number text, and without it gives the
                        // bind-card text. Unlisted codes such as 4203 get the generic system-error
                        // text.
                        if (msg.equals("AUTOPAYOPEN FAILD!CARD NOT SUPPORT")) {
                            msg = "银行卡号错误";
                        } else {
                            switch (code) {
                                case 9000:
                                    msg = "证件信息错误";
                                    break;
                                case 9010:
                                    msg = "绑卡错误";
                                    break;
                                case 9020:
                                    msg = "二维码生成错误";
                                    break;
                                case 9030:
                                    msg = "用户授权信息错误";
                                    break;
                                case 9031:
                                    msg = "用户订单异常";
                                    break;
                                default:
                                    msg = "系统错误，请稍后再试！";
                                    break;
                            }
                        }
                        listener.onFailure(code, msg);
                        UcitySDK.okhttpClient();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFailure(-3, e.getMessage());
                UcitySDK.okhttpClient();
            }
        } else {
            // For example, a 500 reply passes 500 and its reason phrase; the response is closed
            // because its body is never read.
            listener.onFailure(response.code(), response.message());
            UcitySDK.okhttpClient();
            Log.e("UTAG_onFailure", "\nurl:" + url + "\nerr:" + response.code() + "," + response.message());
            response.close();
        }
    }
}
