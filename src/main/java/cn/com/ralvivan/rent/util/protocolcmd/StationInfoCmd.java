/*
 * Sends message type 0406 with the phone number and location code read from a
 * StationInfoQueryBean.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.rent.entity.StationInfoQueryBean;

/**
 * 租车查询租车点信息
 */
public class StationInfoCmd extends BaseHttpCommand {
    private StationInfoQueryBean bean;

    public StationInfoCmd(StationInfoQueryBean bean, Context context) {
        this.mContext = context;
        this.bean =bean;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0406");
        body.put("phonenum", bean.getPhonenum());
        // The bean's location code goes out under the key stationCode. The bean is read only here,
        // so a null bean throws NullPointerException at this point.
        body.put("stationCode", bean.getLocationCode());

    }

}
