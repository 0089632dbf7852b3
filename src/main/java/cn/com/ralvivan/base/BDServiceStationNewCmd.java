/*
 * Builds a message of type "0114" from six caller-supplied strings: recharge type key, region key,
 * longitude, latitude, page number and page size. The constructor stores them, and convertSendMsg
 * copies them unchanged into the body.
 */
package cn.com.ralvivan.base;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

/**
 * 网点查询类
 */
public class BDServiceStationNewCmd extends BaseHttpCommand {

    private String boardRechargeTypeKey, regionParameterKey, iLongitude, iLatitude, currentPage, pageSize;

    /**
     * Leaves all six fields and the context unset.
     */
    public BDServiceStationNewCmd() {

    }

    public BDServiceStationNewCmd(String boardRechargeTypeKey, String regionParameterKey, String iLongitude, String iLatitude, String currentPage, String pageSize, Context mContext) {
        this.mContext = mContext;
        this.boardRechargeTypeKey = boardRechargeTypeKey;
        this.regionParameterKey = regionParameterKey;
        this.iLongitude = iLongitude;
        this.iLatitude = iLatitude;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0114");
        body.put("boardRechargeTypeKey", boardRechargeTypeKey);
        body.put("regionParameterKey", regionParameterKey);
        body.put("iLongitude", iLongitude);//经度
        body.put("iLatitude", iLatitude);//纬度
        body.put("currentPage", currentPage);//页数
        body.put("pageSize", pageSize);//大小
    }
}
