/*
 * Shows a paged list of announcements that grows when the user pulls up at the bottom, and opens a
 * tapped entry's URL in a web page screen. onCreate asks PublicHttpManager for page currentNumber,
 * and the manager reports back through mHandler. Each result page is appended to infoList and
 * pushed to one adapter. The same infoList also backs the item click lookup, so list rows and
 * click positions stay in step.
 */
package cn.com.ralvivan.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.constant.BillboardConstant;
import cn.com.ralvivan.base.entity.InfoBean;
import cn.com.ralvivan.base.ui.adapter.BillboardAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Desc: 公告列表.
 */

public class BillboardListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.billboardLv)
    PullToRefreshListView billboardLv;
    @BindView(R.id.backBtn)
    ImageView backBtn;

    /**
     * Created when the first result page arrives and reused after that, so later pages refresh it
     * instead of replacing it.
     */
    private BillboardAdapter mAdapter;
    private PublicHttpManager manager;
    private ArrayList<InfoBean> infoList = new ArrayList<InfoBean>();
    /**
     * Next page to request, 1-based, so the first call asks for page 1.
     */
    private int currentNumber = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billboardpage);
        ButterKnife.bind(this);
        manager = new PublicHttpManager(this, mHandler);
        billboardLv.setOnItemClickListener(this);
        manager.queryBillboardList("01", String.valueOf(currentNumber),
                "00");
        rotateImageLoadingDialog.show();
        // Only the pull-up gesture is enabled, so loading is driven by onPullUpToRefresh and the
        // empty pull-down callback is not the load path.
        billboardLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        billboardLv.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        billboardLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        billboardLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        billboardLv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        billboardLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> pullToRefreshBase) {
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> pullToRefreshBase) {
                // Requests whatever page currentNumber holds now. An empty page does not advance
                // it, so the same page is asked for again.
                manager.queryBillboardList("01", "" + currentNumber, "00");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is shifted down by one before indexing infoList, so list position 1 maps to
        // index 0.
        Intent intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(this, "详情", infoList.get(position - 1).getInfoURL());
        startActivity(intent);
    }

    @OnClick(R.id.backBtn)
    public void onClick() {
        finish();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BillboardConstant.BILLBOARDLIST_QUERY:
                    rotateImageLoadingDialog.hidde();
                    if (billboardLv != null) {
                        billboardLv.onRefreshComplete();
                    }
                    // Example: with currentNumber at 1, a page of 10 entries moves it to 2 and the
                    // next pull-up asks for page 2. An empty page leaves it at 1.
                    ArrayList<InfoBean> addList = (ArrayList<InfoBean>) msg.obj;
                    if (addList.size() > 0) {
                        currentNumber++;
                    }
                    infoList.addAll(addList);
                    if (mAdapter == null) {
                        mAdapter = new BillboardAdapter(BillboardListActivity.this, infoList);
                        billboardLv.setAdapter(mAdapter);
                    } else {
                        // Passes the whole accumulated list, not only addList.
                        mAdapter.invalidate(infoList);
                    }
                    break;
                case BillboardConstant.MSG_SERVER_ERROR:
                    rotateImageLoadingDialog.hidde();
                    if (billboardLv != null) {
                        billboardLv.onRefreshComplete();
                    }
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of throwing.
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;
            }
        }
    };
}
