/*
 * Sends the SDK initialization call as an asynchronous JSON POST. It carries app id, user id,
 * scheme and sign, a package-validation header from UcitySDK, and the device info serialized by
 * Gson into a JSON string nested as a single field. Unlike the other module calls, it adds no
 * ACCESS-TOKEN header.
 */
package com.selsarel.sdk.module;

import com.google.gson.Gson;
import com.selsarel.sdk.UcitySDK;
import com.selsarel.sdk.util.http.Request;

public class Initialize {
    public static void InitSDK(String appID, String userID, String appScheme, String sign, Request.onRequestFinishListener onRequestFinishListener){
        new Request(UcitySDK.getAppContext()).url("https://api.sdk-service.example/itps/api/qrcodesdk/init")
                .addData("appID", appID)
                .addData("userID", userID)
                .addData("appScheme", appScheme)
                .addData("sign", sign)
                .addHeader("X-Package-Validate", UcitySDK.getPacketID())
                .addData("deviceInfo",new Gson().toJson(UcitySDK.getDeviceInfo()))
                .setOnRequestFinishListener(onRequestFinishListener)
                .post();
    }

}
