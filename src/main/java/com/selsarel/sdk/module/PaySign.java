/*
 * Wraps five payment-contract endpoints, each building a fresh Request that carries the stored
 * access token header and a JSON body of the given fields. The request is posted asynchronously,
 * so results reach the caller only through the listener. Query, revoke and set-master each send
 * just an openRecordGuid.
 */
package com.selsarel.sdk.module;

import com.selsarel.sdk.UcitySDK;
import com.selsarel.sdk.util.http.Request;

public class PaySign {

    /**
     * No fields are added, so the body is the empty JSON object "{}".
     */
    public static void GetPayList(Request.onRequestFinishListener onRequestFinishListener) {
        new Request(UcitySDK.getAppContext()).url("https://api.sdk-service.example/itps/api/qrcodesdk/pay/list")
                .addUcityToken().setOnRequestFinishListener(onRequestFinishListener)
                .post();
    }

    /**
     * Capitalized parameters map to lowercase keys; passing null for one of them removes that key
     * from the JSON object, so it is omitted from the body.
     */
    public static void SetPayContact(String PayChannel, String ReturnUrl, String PayInfo, Request.onRequestFinishListener onRequestFinishListener) {
        new Request(UcitySDK.getAppContext()).url("https://api.sdk-service.example/itps/api/qrcodesdk/pay/open")
                .addUcityToken()
                .addData("payChannel", PayChannel)
                .addData("returnUrl", ReturnUrl)
                .addData("payInfo", PayInfo)
                .setOnRequestFinishListener(onRequestFinishListener)
                .post();
    }

    /**
     * The token header is read from UcitySDK when the call is built, so a token stored later does
     * not affect a request already built.
     */
    public static void QueryPayContactSuccess(String openRecordGuid, Request.onRequestFinishListener onRequestFinishListener) {
        new Request(UcitySDK.getAppContext()).url("https://api.sdk-service.example/itps/api/qrcodesdk/pay/query")
                .addUcityToken()
                .addData("openRecordGuid", openRecordGuid)
                .setOnRequestFinishListener(onRequestFinishListener)
                .post();
    }

    /**
     * 解约记录
     * @param openRecordGuid
     * @param onRequestFinishListener
     */
    public static void SetPayRevoke(String openRecordGuid, Request.onRequestFinishListener onRequestFinishListener) {
        // Same request shape as the query call, differing only in endpoint path.
        new Request(UcitySDK.getAppContext()).url("https://api.sdk-service.example/itps/api/qrcodesdk/pay/revoke")
                .addUcityToken()
                .addData("openRecordGuid", openRecordGuid)
                .setOnRequestFinishListener(onRequestFinishListener)
                .post();
    }

    public static void SetMaster(String openRecordGuid, Request.onRequestFinishListener onRequestFinishListener) {
        new Request(UcitySDK.getAppContext()).url("https://api.sdk-service.example/itps/api/qrcodesdk/pay/setmaster")
                .addUcityToken()
                .addData("openRecordGuid", openRecordGuid)
                .setOnRequestFinishListener(onRequestFinishListener)
                .post();
    }

}
