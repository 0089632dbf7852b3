/*
 * Sends a WeChat Pay request through the WeChat open SDK and hands the result to a listener. The
 * constructor creates and registers the IWXAPI, then stores this instance in WeiXinPayActionHelper
 * so the pay entry activity can find it. Either pay overload stores the listener and sends the
 * request. callBackFromWXPayEntryActivity reports the result by error code, then clears the
 * listener, detaches the API and removes this instance from the helper. The calls must come in
 * order: construct, pay, then the callback.
 */
package cn.com.ralvivan.aboutloginpayshare.pay.weixin;

import cn.com.ralvivan.base.ui.BaseActivity;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */

public class WeiXinPayAction {

    /**
     * Listener for the pending payment. pay sets it and the callback clears it, so a result that
     * arrives with no payment pending reaches no listener.
     */
    private WeiXinPayListener weiXinPayListener;

    private IWXAPI api;

    public WeiXinPayAction(BaseActivity context, String WX_appid) {
        api = WXAPIFactory.createWXAPI(context, WX_appid, true);
        api.registerApp(WX_appid);
        // A later construction replaces this reference, so only the newest instance receives
        // results.
        WeiXinPayActionHelper.getInstance().weiXinPayAction = this;
    }

    /**
     * 微信支付，具体的微信签名方式按照自己的需求算
     */
    public void pay(PayReq req, WeiXinPayListener weiXinPayListener) {
        this.weiXinPayListener = weiXinPayListener;
        api.sendReq(req);
    }

    /**
     * 微信支付，具体的微信签名方式按照自己的需求算
     */
    public void pay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String packageValue, String sign, String extData, WeiXinPayListener weiXinPayListener) {
        this.weiXinPayListener = weiXinPayListener;
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = packageValue;
        req.sign = sign;
        req.extData = extData;
        api.sendReq(req);
    }

    /**
     * 由WXPayEntryActivity调这个方法
     */
    public void callBackFromWXPayEntryActivity(int type, int code, String errorString) {
        // ERR_OK goes to onSuccess, ERR_USER_CANCEL goes to onCancel, and any other code goes to
        // onError.
        if (weiXinPayListener != null) {
            if (code == BaseResp.ErrCode.ERR_OK) {
                weiXinPayListener.onSuccess(code, errorString);
            } else if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
                weiXinPayListener.onCancel(code, errorString);
            } else {
                weiXinPayListener.onError(code, errorString);
            }
        }
        // Cleared so that a repeated callback cannot report the same payment twice.
        weiXinPayListener = null;

        if (api != null) {
            api.detach();
        }
        WeiXinPayActionHelper.getInstance().weiXinPayAction = null;
    }

    /**
     * 检查客户端是否支持微信支付
     */
    public boolean checkSupportedPay() {
        // True only when the installed WeChat reports an API level at or above the SDK's pay
        // threshold, or false when no API exists.
        if (api != null && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 微信支付的结果回调
     */
    public interface WeiXinPayListener {
        void onSuccess(int errCode, String msg);

        void onCancel(int errCode, String msg);

        void onError(int errCode, String msg);
    }

}
