/*
 * Paged service-station query under the same msgType 0109 as ServiceStationCmd. It adds type and
 * region parameter keys plus currentPage and pageSize, all held as Strings.
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class ServiceStationNewCmd extends BaseHttpCommand {
    private String typeParameterKey;
    private String regionParameterKey;
    private String siteOrg;
    private String siteClass;
    private String iLongitude;//经度
    private String iLatitude;//纬度
    private String currentPage;
    private String pageSize;

    public ServiceStationNewCmd() {
        super();
    }

    /**
     * siteOrg and siteClass are not parameters here, so they keep their null default and Gson
     * leaves them out of the body.
     */
    public ServiceStationNewCmd(String typeParameterKey, String regionParameterKey, String iLongitude, String iLatitude, String currentPage, String pageSize, Context mContext) {
        super();
        super.mContext = mContext;
        this.typeParameterKey = typeParameterKey;
        this.regionParameterKey = regionParameterKey;
        this.iLongitude = iLongitude;
        this.iLatitude = iLatitude;
        // Paging values are Strings, so currentPage "1" with pageSize "20" are sent as quoted JSON
        // strings, not numbers.
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    public void convertSendMsg() throws Exception {
        header.put("msgType", "0109");
        body.put("typeParameterKey", typeParameterKey);
        body.put("regionParameterKey", regionParameterKey);
        body.put("siteOrg", siteOrg);
        body.put("siteClass", siteClass);
        body.put("iLongitude", iLongitude);
        body.put("iLatitude", iLatitude);
        body.put("currentPage", currentPage);
        body.put("pageSize", pageSize);
    }
}
