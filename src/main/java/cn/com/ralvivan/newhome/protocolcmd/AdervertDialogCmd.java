/*
 * Builds a message-type 0247 request whose body holds only the device UUID under deviceNum. The
 * header, body and mContext are inherited from BaseHttpCommand, and the constructor sets mContext
 * so the UUID lookup can use it.
 */
package cn.com.ralvivan.newhome.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.orc_realname.util.DeviceUuidFactory;
import cn.com.ralvivan.usercenter.utils.UserSp;

public class AdervertDialogCmd extends BaseHttpCommand {
    private UserSp sp;
    private String currentNumber;
    private String keyword;

    public AdervertDialogCmd(Context mContext) {
        this.mContext = mContext;
        sp = new UserSp(mContext);
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0247");
        String deviceId = new DeviceUuidFactory(mContext).getDeviceUuid();
        body.put("deviceNum", deviceId);
    }
}
