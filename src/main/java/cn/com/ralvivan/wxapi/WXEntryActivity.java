/*
 * Receives WeChat's login callback. Each incoming intent, whether it creates or relaunches the
 * activity, goes to the IWXAPI held by the current WeiXinLoginAction, which then calls onReq or
 * onResp. onResp reports an auth result to that action as status 1 with the code, or as 0 with
 * null, and then finishes. If there is no action or API, or the intent cannot be handled, the
 * activity finishes at once.
 */
package cn.com.ralvivan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.ralvivan.aboutloginpayshare.login.weixin.WeiXinLoginAction;
import cn.com.ralvivan.aboutloginpayshare.login.weixin.WeiXinLoginActionHelper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信授权登录的结果由微信客户端送到这里，再交给发起登录的WeiXinLoginAction
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest intent rather
        // than the one that created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        WeiXinLoginAction loginAction = WeiXinLoginActionHelper.getInstance().weiXinLoginActionInstance;
        // When handleIntent returns false, no onReq or onResp call follows, so finishing here
        // keeps an empty activity from staying open.
        if (loginAction == null || loginAction.getWXApiInstance() == null
                || !loginAction.getWXApiInstance().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WeiXinLoginAction loginAction = WeiXinLoginActionHelper.getInstance().weiXinLoginActionInstance;
        // Only SendAuth responses are forwarded, and the cast to SendAuth.Resp below depends on
        // this type check; other responses just close the activity.
        if (loginAction != null && baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                loginAction.callBackFromWXEntryActivity(1, ((SendAuth.Resp) baseResp).code);
            } else {
                loginAction.callBackFromWXEntryActivity(0, null);
            }
        }
        finish();
    }
}
