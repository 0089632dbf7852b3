/*
 * Drives an OAuth login through the WeChat open SDK. login sends an authorization request, and a
 * callback from outside this class passes the outcome to callBackFromWXEntryActivity. The returned
 * code is then exchanged for an access token, and the token for user info, over two background
 * HTTP GETs. Each constructor stores the new instance in the WeiXinLoginActionHelper singleton so
 * that callback can locate it. removeListener clears that slot, the listener and the SDK binding
 * when the callback reports failure or after the HTTP steps finish. The listener runs on a worker
 * thread and receives the user-info JSON, or null when the token request fails.
 */
package cn.com.ralvivan.aboutloginpayshare.login.weixin;

import android.widget.Toast;

import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.BaseLoginActivity;
import cn.com.ralvivan.weixin.LogUtils;
import cn.com.ralvivan.weixin.ToastUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinLoginAction {

    private final String TAG = WeiXinLoginAction.class.getSimpleName();

    public interface WXUserInfoListener {
        void onReceiveWXUserInfo(JSONObject resultInfo);
    }

    /**
     * Set by login and read from the worker threads; once removeListener nulls it, later results
     * are dropped silently.
     */
    private WXUserInfoListener wxUserInfoListener;

    /**
     * Both are kept only to build the token-exchange URL in getAccessToken.
     */
    private String WX_APPID = null;
    private String WX_APPSECRET = null;

    private IWXAPI api = null;


    /**
     * Constructing a new instance replaces whatever instance the helper held, so only the most
     * recent one receives the callback.
     */
    public WeiXinLoginAction(BaseActivity context, String WX_appid, String WX_secret) {
        WX_APPID = WX_appid;
        WX_APPSECRET = WX_secret;

        api = WXAPIFactory.createWXAPI(context, WX_appid, true);

        api.registerApp(WX_appid);

        WeiXinLoginActionHelper.getInstance().weiXinLoginActionInstance = this;

    }


    /**
     * Same setup as the BaseActivity constructor, for login screens.
     */
    public WeiXinLoginAction(BaseLoginActivity context, String WX_appid, String WX_secret) {
        WX_APPID = WX_appid;
        WX_APPSECRET = WX_secret;

        api = WXAPIFactory.createWXAPI(context, WX_appid, true);

        api.registerApp(WX_appid);

        WeiXinLoginActionHelper.getInstance().weiXinLoginActionInstance = this;

    }

    public IWXAPI getWXApiInstance() {
        return api;
    }

    public boolean isWXAppInstalled() {
        // Returns false instead of throwing when no API object exists.
        return api != null ? api.isWXAppInstalled() : false;
    }


    /**
     * The listener is stored before the request is sent so the later callback can reach it. When
     * the app is missing, only a toast is shown, and the listener and the helper slot stay set.
     */
    public void login(BaseActivity context, final WXUserInfoListener wxUserInfoListener) {

        this.wxUserInfoListener = wxUserInfoListener;

        if (null != api) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.showToast(context, "未安装微信", Toast.LENGTH_SHORT);
            } else {
                SendAuth.Req req = new SendAuth.Req();
                // The userinfo scope is requested because getUserInfo later reads the profile with
                // the resulting token; the state string is sent as is.
                req.scope = "snsapi_userinfo";
                req.state = "wx_login_duzun";
                api.sendReq(req);
            }
        } else {

            // With no API object nothing can be sent, so the state is cleared immediately.
            removeListener();

        }

    }

    /**
     * Overload for BaseLoginActivity with identical behaviour.
     */
    public void login(BaseLoginActivity context, final WXUserInfoListener wxUserInfoListener) {

        this.wxUserInfoListener = wxUserInfoListener;

        if (null != api) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.showToast(context, "未安装微信", Toast.LENGTH_SHORT);
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_login_duzun";
                api.sendReq(req);
            }
        } else {

            removeListener();

        }

    }

    /**
     * Ends a login. It drops the listener, detaches the SDK and empties the helper slot, so
     * callbacks no longer reach this instance and the helper stops referencing it.
     */
    private void removeListener() {

        wxUserInfoListener = null;
        if (null != api) {
            api.detach();
        }

        WeiXinLoginActionHelper.getInstance().weiXinLoginActionInstance = null;

    }

    // 微信登录回调调用
    public void callBackFromWXEntryActivity(int type, String code) {
        // 登录成功并且获取code

        if (1 == type) {

            // Only type 1 is treated as success with a code. Any other type ends the flow without
            // notifying the listener, unlike a failed token request.
            getAccessToken(code);

        } else {

            removeListener();

        }

    }

    // 通过code获取access_token（OAuth2.0）
    public void getAccessToken(String code) {

        try {
            // 拼接请求地址
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid=" + WX_APPID + "&secret=" + WX_APPSECRET + "&code=" + code + "&grant_type=authorization_code";

            final String urlParams = url;

            // 因为是同步网络请求，所以必须放到子线程中
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // syncGet yields null on a non-200 status, a network error or an unparsable
                    // body. That null is delivered to the listener as the failure signal before
                    // cleanup.
                    JSONObject resut = (JSONObject) syncGet(urlParams);

                    // 请求失败时结束登录流程
                    if (null == resut) {
                        if (null != wxUserInfoListener) {
                            wxUserInfoListener.onReceiveWXUserInfo(null);
                        }
                        removeListener();
                        return;
                    }

                    // 分析返回结果

                    String accessToken = resut.optString("access_token");
                    // Missing fields become empty strings through optString, and the user-info
                    // request is still made with them.
                    String openID = resut.optString("openid");

                    // getUserInfo starts another thread, so this worker ends right after the call.
                    getUserInfo(accessToken, openID);

                }
            });
            // 开始执行子线程
            thread.start();

        } catch (Exception e) {

            LogUtils.d(TAG, "WX getAccessToken Fail", e);
            removeListener();

        }

    }

    // 通过access_token调用接口获取用户个人信息
    public void getUserInfo(String accessToken, String openID) {
        try {
            // 获取用户信息的地址
            String urlParams = "https://api.weixin.qq.com/sns/userinfo?" + "access_token=" + accessToken + "&openid=" + openID;

            final String url= urlParams;


            // 同步网络请求，放入子线程
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {

                        // A null result here is also passed to the listener. Because exceptions
                        // thrown by the listener are caught, removeListener still runs afterwards.
                        JSONObject resut = (JSONObject) syncGet(url);

                        if (null != wxUserInfoListener) {
                            wxUserInfoListener.onReceiveWXUserInfo(resut);
                        }

                    } catch (Exception e) {
                        LogUtils.d(TAG, "WX JSONException Fail", e);
                    }

                    // Cleanup runs after delivery, so the listener sees the result before the
                    // helper slot is cleared.
                    removeListener();

                }
            });
            // 开始执行子线程
            thread.start();
        } catch (Exception e) {
            LogUtils.d(TAG, "WX getUserInfo Fail", e);

            removeListener();

        }

    }


    /**
     * Performs a blocking GET with a five-second connect timeout and the default read timeout. It
     * reads the whole body into memory, decodes it as UTF-8 and parses it as a JSON object. Any
     * non-200 status or exception gives null. It blocks on network I/O, so callers here invoke it
     * only from worker threads.
     */
    public static Object syncGet(String urlParams) {
        HttpURLConnection httpURLConnection = null;
        JSONObject resultObj = null;
        try {

            URLWrapper urlWrapper = new URLWrapper(urlParams);

            Map<String, String > requestPropertyMap = new HashMap<>();
            requestPropertyMap.put("Charset", "UTF-8");

            httpURLConnection = urlWrapper.openConnection("GET",
                    5 * 1000, null,
                    requestPropertyMap,
                    null, null, null
            );
            // If openConnection returned null, this throws a NullPointerException, and the generic
            // catch turns that into a null result.
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();
                // 下面对获取到的输入流进行读取
                BufferedInputStream bis = new BufferedInputStream(inputStream);
                // 利用字节输出流，将数据读入内存
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Copies the body in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                byte[] arr = new byte[1024];
                int len;
                while ((len = bis.read(arr)) != -1) {

                    bos.write(arr, 0, len);
                    bos.flush();

                }
                bos.close();
                // The full byte array is decoded at once, so a multi-byte UTF-8 character split
                // across two chunks is still decoded correctly.
                String value = bos.toString("utf-8");

                resultObj = new JSONObject(value);

            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnect runs on both the success and the failure paths whenever a connection was
            // created.
            if (null != httpURLConnection) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return resultObj;
    }




}
