/*
 * Billboard query (msgType 0121) that sends queryFlag, type and num, with num under the key
 * currentNumber.
 */
package cn.com.ralvivan.base.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;
import cn.com.ralvivan.base.utils.StringUtils2;

public class QueryBillboardCmd extends BaseHttpCommand {

    private String queryFlag;
    private String type;
    private String num;
    private String page;

    /**
     * Leaves page null, so what convertSendMsg does with page depends on StringUtils2.isNull.
     */
    public QueryBillboardCmd(String queryFlag, String num, String type, Context context) {
        super();
        super.mContext = context;
        this.queryFlag = queryFlag;
        this.num = num;
        this.type = type;
    }

    public QueryBillboardCmd(String queryFlag, String num, String type, String page, Context context) {
        super();
        super.mContext = context;
        this.queryFlag = queryFlag;
        this.num = num;
        this.type = type;
        this.page = page;


    }

    public void convertSendMsg() throws Exception {
        header.put("msgType", "0121");
        body.put("queryFlag", queryFlag);
        body.put("currentNumber", num);
        body.put("type", type);
        // page is added only when StringUtils2.isNull(page) is false. Otherwise the key is absent
        // from the body rather than present with an empty value.
        if(!StringUtils2.isNull(page)){
        body.put("page", page);
        }

    }
}
