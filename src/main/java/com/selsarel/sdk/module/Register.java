/*
 * Wraps user-registration endpoints: announcement, real-name authorization, registration lookup
 * and logout. Each call builds a fresh token-bearing Request and posts JSON asynchronously,
 * delivering the unwrapped Data or an error through the listener. Only the authorization call
 * sends fields.
 */
package com.selsarel.sdk.module;

import com.selsarel.sdk.UcitySDK;
import com.selsarel.sdk.util.http.Request;

public class Register {

    /**
     * Sends an empty "{}" body with only the token header.
     */
    public static void GetAnnouncement(Request.onRequestFinishListener onRequestFinishListener) {
        new Request(UcitySDK.getAppContext()).url("https://api.sdk-service.example/itps/api/qrcodesdk/announcement")
                .addUcityToken().setOnRequestFinishListener(onRequestFinishListener)
                .post();
    }

    /**
     * The userId parameter is sent under key "userID"; a null argument drops its key, because
     * JSONObject.put with null removes the mapping.
     */
    public static void UserRegister(String userName, String userId, String certificateType, String certificateNo, String mobilePhone, Request.onRequestFinishListener onRequestFinishListener) {
        new Request(UcitySDK.getAppContext()).url("https://api.sdk-service.example/itps/api/qrcodesdk/user/auth")
                .addUcityToken()
                .addData("userName", userName)
                .addData("userID", userId)
                .addData("certificateType", certificateType)
                .addData("certificateNo", certificateNo)
                .addData("mobilePhone", mobilePhone)
                .setOnRequestFinishListener(onRequestFinishListener)
                .post();
    }

    /**
     * Like the announcement call, the body is empty and identity comes only from the ACCESS-TOKEN
     * header.
     */
    public static void QueryRegInfo(Request.onRequestFinishListener onRequestFinishListener) {
        new Request(UcitySDK.getAppContext()).url("https://api.sdk-service.example/itps/api/qrcodesdk/user/queryreginfo")
                .addUcityToken().setOnRequestFinishListener(onRequestFinishListener)
                .post();
    }

    public static void UserLogOut(Request.onRequestFinishListener onRequestFinishListener) {
        new Request(UcitySDK.getAppContext()).url("https://api.sdk-service.example/itps/api/qrcodesdk/user/revoke")
                .addUcityToken().setOnRequestFinishListener(onRequestFinishListener)
                .post();
    }
}
