/*
 * Sends message type 0407 with a phone number, a station code and a lock id, plus a fixed source
 * value.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 选择车辆时查询临时卡可借车辆
 */
public class ChooseBikeGAccountCmd extends BaseHttpCommand {

    private String phoneNum;
    private String stationCode;
    private String lockId;

    public ChooseBikeGAccountCmd(String phoneNum, String stationCode, String lockId, Context context) {
        this.mContext = context;
        this.phoneNum = phoneNum;
        this.stationCode = stationCode;
        this.lockId = lockId;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0407");
        body.put("phonenum", phoneNum);
        body.put("stationCode", stationCode);
        body.put("lockId", lockId);
        // source is always the constant "01" and is not a constructor argument.
        body.put("source", "01");
    }

}
