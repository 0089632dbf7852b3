/*
 * Fills a paged FAQ request. Catalog, keywords and page are stored as strings and written into the
 * body under message type "0107" when convertSendMsg runs.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class FAQListCmd extends BaseHttpCommand {
    private String catalog;
    private String keywords;
    private String page;

    /**
     * Sets no field itself, so catalog, keywords and page are still null when convertSendMsg reads
     * them.
     */
    public FAQListCmd() {

    }

    public FAQListCmd(String catalog, String keywords, String page, Context mContext) {
        super();
        this.mContext = mContext;
        this.catalog = catalog;
        this.keywords = keywords;
        this.page = page;
    }

    @Override
    public void convertSendMsg() throws Exception {
        header.put("msgType", "0107");
        body.put("catalog", catalog);
        body.put("keywords", keywords);
        body.put("page", page);
    }
}
