/*
 * Registers the JavaScript bridge handlers shared by the app's web pages and supplies upload
 * credentials for object storage. The three handlers answer a login check, merge user details into
 * the caller's own JSON, and jump to another in-app module on the main thread. getSTSTokenOfOSS
 * posts the user id and upload type to the backend, then passes the returned credentials, or a
 * failure, to the supplied callback. The UserSp and JumpAppUtil created in onFinishBindView2 are
 * used by these handlers, so that method must have run before any of them is invoked.
 */
package cn.com.ralvivan.about_webview.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvivan.about_webview.interfaces.STSTokenOfOSSCallbackInterface;
import cn.com.ralvivan.about_webview.jsbridge.BridgeHandler;
import cn.com.ralvivan.about_webview.jsbridge.BridgeWebView;
import cn.com.ralvivan.about_webview.jsbridge.CallBackFunction;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.entity.AppModuleDto;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.utils.JumpAppUtil;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.network.ElectronicRequestWay;
import cn.com.ralvivan.network.RequestResult;
import cn.com.ralvivan.network.RequestResultException;
import cn.com.ralvivan.network.RequestResultHandler;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于加载页面的类
 */
public class NBSMKWebViewFragment extends WebViewFragment {


    private UserSp sp;

    /**
     * Bound to the main looper so that work posted from bridge callbacks runs on the UI thread.
     */
    private Handler UIHandler = new Handler(Looper.getMainLooper());

    private JumpAppUtil jumpAppUtil;

    @Override
    protected void onFinishBindView2() {
        sp = new UserSp(getActivity());
        // The hosting activity must be an NBSMKPageBaseActivity, or this cast fails.
        jumpAppUtil = new JumpAppUtil((NBSMKPageBaseActivity) getActivity());
    }

    @Override
    protected void initRegisterHandler(BridgeWebView webView) {

        webView.registerHandler("isUserLogin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject resultJSON = new JSONObject();
                    // Only the value 2 counts as logged in, and any other value reports false.
                    resultJSON.put("isLogin", SqApplication.ISLOGIN == 2);
                    if (function != null) {
                        function.onCallBack(resultJSON.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("getUserInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // When data is empty, the page gets no callback at all.
                    if (!TextUtils.isEmpty(data)) {
                        // The page's own parameters are echoed back, with the three user fields
                        // added or overwritten.
                        JSONObject paramsJSON = new JSONObject(data);
                        // Only a page from the app's own server gets the user's details.
                        if (isOwnPage()) {
                            paramsJSON.put("Username", sp.getUsername());
                            paramsJSON.put("UserId", sp.getUserId());
                            paramsJSON.put("Realname", sp.getRealname());
                        }
                        if (function != null) {
                            function.onCallBack(paramsJSON.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerHandler("innerAppForward", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject paramsJSON = new JSONObject(data);
                        // fastjson maps the JSON fields onto AppModuleDto. Parsing with org.json
                        // first means malformed input throws here and is caught below.
                        AppModuleDto appModuleDto = JSON.parseObject(paramsJSON.toString(), AppModuleDto.class);
                        if (!StringUtils2.isNull(appModuleDto)) {
                            // Opening another module touches the UI, so it is posted to the main
                            // looper rather than run directly inside the bridge callback.
                            UIHandler.post(() -> jumpAppUtil.openApp(appModuleDto));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the backend for temporary OSS credentials and the object to upload to, for the given
     * upload type.
     */
    @Override
    public void getSTSTokenOfOSS(String uploadOSSType, STSTokenOfOSSCallbackInterface stsTokenOfOSSCallback) {
        try {
            JSONObject body = new JSONObject();
            body.put("userId", sp.getUserId());
            body.put("uploadOSSType", uploadOSSType);
            ElectronicRequestWay.postQuery("ossToken", body, getActivity(), 0, new RequestResultHandler() {
                @Override
                public void handleResultMessage(RequestResult result) {
                    try {
                        // All seven fields are read with getString, so a response missing any of
                        // them throws and is reported as a failure instead of passing on partial
                        // credentials.
                        JSONObject token = new JSONObject(result.responseBody.string());
                        stsTokenOfOSSCallback.onGetSTSTokenResponse(token.getString("accessKeyId"),
                                token.getString("accessKeySecret"), token.getString("securityToken"),
                                token.getString("expiration"), token.getString("endPoint"),
                                token.getString("bucket"), token.getString("objectKey"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        stsTokenOfOSSCallback.onGetSTSTokenFailure();
                    }
                }

                @Override
                public void handleException(RequestResultException exception) {
                    // Errors reported by the request layer also end in the failure callback, so
                    // the caller hears back whether the request succeeds or fails.
                    stsTokenOfOSSCallback.onGetSTSTokenFailure();
                }
            });
        } catch (JSONException e) {
            // Only a failure to build the request body lands here, and in that case the callback
            // is never called.
            e.printStackTrace();
        }
    }

}
