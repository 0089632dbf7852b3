/*
 * Submits an application under message type "0701". It carries a phone number, an address, two
 * photo values and an invite code.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class ProxyApplySubmitCmd extends BaseHttpCommand {

    private String phoneNum = "";
    private String address = "";
    private String idf = "";
    private String idb = "";
    private String inviteProxy = "";

    /**
     * photo1 is kept as idf and photo2 as idb, so argument order decides which body key each photo
     * lands in.
     */
    public ProxyApplySubmitCmd(String phoneNum, String address, String photo1, String photo2,
                               String inviteProxy, Context mContext) {
        super();
        this.mContext = mContext;
        this.phoneNum = phoneNum;
        this.address = address;
        this.idf = photo1;
        this.inviteProxy = inviteProxy;
        this.idb = photo2;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0701");

        body.put("phoneNum", phoneNum);
        body.put("address", address);
        body.put("idf", idf);
        body.put("idb", idb);
        // The inviteProxy field is sent under the key otherInviteCode.
        body.put("otherInviteCode", inviteProxy);
    }
}
