/*
 * Version-check message (msgType 0601) that sends the package name and version code passed in,
 * plus the signature read from the context. deviceType and appSign also appear in the header that
 * BaseHttpCommand fills.
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.base.utils.ApplicationUtil;

public class AppVersionUpdateCmd extends BaseHttpCommand {

    private String versionCode;
    private String appName;
    private Context context;


    public AppVersionUpdateCmd() {
        super();
    }

    /**
     * mContext and context receive the same value here, while the no-arg constructor leaves both
     * null.
     */
    public AppVersionUpdateCmd(String appName, String versionCode, Context mContext) {

        super.mContext = mContext;
        this.appName = appName;
        this.versionCode = versionCode;
        this.context = mContext;

    }

    public void convertSendMsg() throws Exception {
        header.put("msgType", "0601");
        body.put("appPackageName", appName);
        body.put("deviceType", "android");
        body.put("appSign", ApplicationUtil.getAppSignatures(context));
        body.put("appVersionCode", versionCode);

    }
}
