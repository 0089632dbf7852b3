/*
 * Sends message type 0408 with a phone number, a station code, a lock id, a code, an order number,
 * a trade id and a bike id, all stored by the constructor.
 */
package cn.com.ralvivan.rent.util.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 租车
 */
public class RentWithGAccountCmd extends BaseHttpCommand {

    private String phonenum;
    private String stationCode;
    private String lockId;
    private String code;
    private String orderNo;
    private String tradeId;
    private String bikeId;


    /**
     * Seven String parameters in a row mean a misordered call compiles; their order matches the
     * order of the keys in the body.
     */
    public RentWithGAccountCmd(String phonenum, String stationCode, String lockId, String code, String orderNo, String tradeId, String bikeId, Context context) {
        this.mContext = context;
        this.phonenum = phonenum;
        this.stationCode = stationCode;
        this.lockId = lockId;
        this.code = code;
        this.orderNo = orderNo;
        this.tradeId = tradeId;
        this.bikeId = bikeId;
    }

    @Override
    public void convertSendMsg() throws Exception {

        header.put("msgType", "0408");
        body.put("phonenum", phonenum);
        body.put("stationCode", stationCode);
        body.put("lockId", lockId);
        // The field code is sent under the key captcha.
        body.put("captcha", code);
        body.put("orderNo", orderNo);
        body.put("tradeId", tradeId);
        body.put("bikeId", bikeId);
    }

}
