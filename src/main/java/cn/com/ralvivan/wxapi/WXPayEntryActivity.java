/*
 * Receives WeChat's payment callback. onCreate builds its own IWXAPI from the WX_APP_ID metadata,
 * and each intent is passed to it. onResp reports a pay result to the pending WeiXinPayAction, if
 * one is set, and also answers the pending web callback stored in
 * InnerRegisterHandler.WXPayCallback with a JSON result. The activity finishes after a response,
 * on any request, or when the intent cannot be handled.
 */
package cn.com.ralvivan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.ralvivan.about_webview.jsapi.InnerRegisterHandler;
import cn.com.ralvivan.about_webview.jsbridge.CallBackFunction;
import cn.com.ralvivan.about_webview.util.MetaDataUtil;
import cn.com.ralvivan.aboutloginpayshare.pay.weixin.WeiXinPayAction;
import cn.com.ralvivan.aboutloginpayshare.pay.weixin.WeiXinPayActionHelper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付结果由微信客户端送到这里：交给WeiXinPayAction的监听，
 * 或以{"result":"success"|"cancel"|"fail"}回复网页的framework_payWithWX
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Stays null when creation in onCreate fails, and handleIntent then finishes straight away.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception here is only logged, which leaves api null.
            api = WXAPIFactory.createWXAPI(this, MetaDataUtil.getMetaData(this, "WX_APP_ID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The native action and the web callback are checked independently, so both can be
            // notified for the same response.
            WeiXinPayAction payAction = WeiXinPayActionHelper.getInstance().weiXinPayAction;
            if (payAction != null) {
                payAction.callBackFromWXPayEntryActivity(baseResp.getType(), baseResp.errCode, baseResp.errStr);
            }
            CallBackFunction wxPayCallback = InnerRegisterHandler.WXPayCallback;
            if (wxPayCallback != null) {
                // The static field is cleared before replying, so a given web callback is answered
                // at most once even if another pay response arrives.
                InnerRegisterHandler.WXPayCallback = null;
                try {
                    JSONObject resultJSON = new JSONObject();
                    // ERR_OK maps to "success" and ERR_USER_CANCEL to "cancel"; every other code
                    // becomes "fail".
                    if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                        resultJSON.put("result", "success");
                    } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        resultJSON.put("result", "cancel");
                    } else {
                        resultJSON.put("result", "fail");
                    }
                    wxPayCallback.onCallBack(resultJSON.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        finish();
    }
}
