/*
 * Builds the common RequestHead for an NFC request. The message type comes from the caller. The
 * other fields are filled from the app version, the current send time, the stored user token and
 * username, a fresh trade number, the device type, the package name and the app signatures.
 */
package cn.com.ralvivan.nfc_recharge.net;

import android.content.Context;

import cn.com.ralvivan.nfc_recharge.bean.RequestHead;
import cn.com.ralvivan.nfc_recharge.utils.ApplicationUtil;
import cn.com.ralvivan.orc_realname.util.RequestHeaderGet;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.UUID;

/**
 * NFC报文头
 */
public class MessageUtil {

    public static RequestHead getHeader(String msgType, Context context) {
        RequestHead head = new RequestHead();
        UserSp sp = new UserSp(context);
        head.setMsgType(msgType);
        try {
            // If reading the version name throws for any reason, the header falls back to the
            // fixed version "03".
            head.setVersion(RequestHeaderGet.getVersionName(context));
        } catch (Exception e) {
            head.setVersion("03");
        }
        head.setSendTime(RequestHeaderGet.getTradeTime());
        head.setUserToken(sp.getUserToken());
        head.setPhonenum(sp.getUsername());
        // A random UUID with its hyphens removed gives a 32-character hex string, so every header
        // gets its own trade number.
        head.setTradeNO(UUID.randomUUID().toString().replace("-", ""));
        head.setDeviceType("android");
        head.setAppName(ApplicationUtil.getAppPackageName(context));
        head.setAppSign(ApplicationUtil.getAppSignatures(context));
        return head;
    }
}
