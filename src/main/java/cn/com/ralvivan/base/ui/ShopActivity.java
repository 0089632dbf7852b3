/*
 * Opens InfoDetailActivity's page under a fixed title, loading a static HTML path appended to the
 * server base address.
 */
package cn.com.ralvivan.base.ui;

import cn.com.ralvivan.base.constant.RequestConst;

/**
 * 商城：服务端静态页面
 */
public class ShopActivity extends InfoDetailActivity {

    @Override
    protected String getPageTitle() {
        return "商城";
    }

    @Override
    protected String getPageUrl() {
        return RequestConst.getURL() + "/upload/news/static/shop.html";
    }
}
