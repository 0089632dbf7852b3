/*
 * Static entry point of the transit code SDK. Initialization, payment and registration calls go to
 * Initialize, PaySign and Register, while QR code, order, supplement, gate record and instruction
 * calls go through postWithToken. postWithToken sends a POST to BASE_URL plus a path and attaches
 * the user token. It builds its Request with the context from UcitySDK, which stays null until
 * UcitySDK.init has run.
 */
package com.selsarel.sdk;

import com.selsarel.sdk.module.Initialize;
import com.selsarel.sdk.module.PaySign;
import com.selsarel.sdk.module.Register;
import com.selsarel.sdk.util.http.Request;

/**
 * 乘车码 SDK 对外接口。结果在 OkHttp 的工作线程上回调，成功时 onSuccess 收到应答中的 Data。
 */
public class CommonApi {
    /**
     * Ends in a slash, so paths such as "qrcode/get" are appended without a slash of their own.
     */
    private static final String BASE_URL = "https://api.sdk-service.example/itps/api/qrcodesdk/";

    public static void InitSDK(String appID, String userID, String appScheme, String sign, Request.onRequestFinishListener listener) {
        Initialize.InitSDK(appID, userID, appScheme, sign, listener);
    }

    /**
     * 获取乘车二维码，Data 为 {TimeBeginBuild, EffectiveSeconds, ListQRCodeDetail[{Content, TimeInvalid}], Cache}
     */
    public static void GetQRCode(Request.onRequestFinishListener listener) {
        postWithToken("qrcode/get", listener);
    }

    public static void GetPayList(Request.onRequestFinishListener listener) {
        PaySign.GetPayList(listener);
    }

    public static void SetPayContact(String payChannel, String returnUrl, String payInfo, Request.onRequestFinishListener listener) {
        PaySign.SetPayContact(payChannel, returnUrl, payInfo, listener);
    }

    public static void SetPayRevoke(String openRecordGuid, Request.onRequestFinishListener listener) {
        PaySign.SetPayRevoke(openRecordGuid, listener);
    }

    public static void SetMaster(String openRecordGuid, Request.onRequestFinishListener listener) {
        PaySign.SetMaster(openRecordGuid, listener);
    }

    public static void GetAnnouncement(Request.onRequestFinishListener listener) {
        Register.GetAnnouncement(listener);
    }

    public static void UserRegister(String userName, String userId, String certificateType, String certificateNo, String mobilePhone,
                                    Request.onRequestFinishListener listener) {
        Register.UserRegister(userName, userId, certificateType, certificateNo, mobilePhone, listener);
    }

    public static void UserLogOut(Request.onRequestFinishListener listener) {
        Register.UserLogOut(listener);
    }

    /**
     * 扣费记录页面，Data 为 {Url}
     */
    public static void GetOrderList(Request.onRequestFinishListener listener) {
        postWithToken("order/list", listener);
    }

    /**
     * 行程补登页面，Data 为 {Url}
     */
    public static void GetSupplementList(Request.onRequestFinishListener listener) {
        postWithToken("order/supplement", listener);
    }

    /**
     * 过闸记录页面，Data 为 {Url}
     */
    public static void GetAcrossList(Request.onRequestFinishListener listener) {
        postWithToken("order/across", listener);
    }

    /**
     * 使用说明页面，Data 为 {Url}
     */
    public static void GetInstruction(Request.onRequestFinishListener listener) {
        postWithToken("instruction", listener);
    }

    /**
     * A new Request is built for each call, and the token and listener are attached before post
     * sends it.
     */
    private static void postWithToken(String path, Request.onRequestFinishListener listener) {
        new Request(UcitySDK.getAppContext()).url(BASE_URL + path)
                .addUcityToken().setOnRequestFinishListener(listener)
                .post();
    }
}
