/*
 * Lists the user's lost-card orders and loads a static help page into a WebView. Each onResume
 * shows the spinner and requests the list. The handler then swaps in the returned list and shows
 * either the ListView or the empty-state layout. GSJG sends a release request for one row and
 * records its position. When the success reply arrives, that row is marked as released locally
 * without reloading. progressDialog is shared by onResume, GSJG and the handler.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.bean.GsInfoBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.GsOrderListAdpter;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.ArrayList;
import java.util.List;

public class GSOrderListActivity extends BaseActivity {

    /**
     * Built once when the class loads, by appending a fixed page path to RequestConst.getURL().
     */
    private static final String URL = RequestConst.getURL() + "/upload/news/static/guashituikuan.html";


    @BindView(R.id.lv_gs_order)
    ListView lv_gs_order;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.webView)
    WebView webView;

    GsOrderListAdpter gsOrderListAdpter;
    /**
     * Starts empty so the adapter has a list before the first reply. The handler later replaces
     * it.
     */
    List<GsInfoBean> gsInfoBeanList = new ArrayList<>();
    UserHttpManager manager;
    UserSp sp;
    /**
     * Index of the row whose release is pending, set by GSJG and read when the success reply
     * arrives. Only one is tracked, so a second call before the first reply overwrites it.
     */
    int positon;
    public ProgressDialog progressDialog;
    @BindView(R.id.rl_gs_order_no)
    RelativeLayout rl_gs_order_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gs_order_list);
        ButterKnife.bind(this);
        manager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);
        gsOrderListAdpter = new GsOrderListAdpter(this, gsInfoBeanList);
        lv_gs_order.setAdapter(gsOrderListAdpter);
        setWebView();
    }

    public void setWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(URL);
        // Every link the page opens is loaded in this same WebView. Returning true stops the
        // system from handing the URL to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                return true;
            }
        });

        //设置支持javascript脚本
        android.webkit.WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在处理，请稍等...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.setMessage("正在处理，请稍等...");
            progressDialog.show();
        }
        manager.GsCardList(sp.getUsername());
    }

    /**
     * Reuses or creates the same non-cancellable spinner as onResume, so the user cannot start
     * another action until a reply dismisses it.
     */
    public void GSJG(String cardNo, String cardType, int position) {
        this.positon = position;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在处理，请稍等...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.setMessage("正在处理，请稍等...");
            progressDialog.show();
        }
        manager.GsApplyCardGo(cardNo, sp.getUsername(), sp.getIdnum(), cardType, "11");
    }

    @OnClick({R.id.backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.GS_CARDLIST:    // 挂失列表
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Clearing empties only the old list object. The field then points at the
                    // reply's list, which reaches the adapter through setRecords.
                    if (gsInfoBeanList.size() > 0) {
                        gsInfoBeanList.clear();
                    }
                    gsInfoBeanList = (List<GsInfoBean>)msg.obj;
                    // On an empty reply setRecords is skipped, and the hidden ListView keeps the
                    // cleared old list.
                    if(gsInfoBeanList.size() == 0){
                        rl_gs_order_no.setVisibility(View.VISIBLE);
                        lv_gs_order.setVisibility(View.GONE);
                    }else{
                        rl_gs_order_no.setVisibility(View.GONE);
                        lv_gs_order.setVisibility(View.VISIBLE);
                        gsOrderListAdpter.setRecords(gsInfoBeanList);
                    }
                    break;
                case RequestConstant.GS_APPLYCARDGO:    // 解挂成功
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showResult("解挂成功");
                    // Marks the pending row locally with order state "解挂" and lossStatus "9".
                    // notifyDataSetChanged redraws it only if the adapter holds this same list
                    // object.
                    gsInfoBeanList.get(positon).setOrder_state("解挂");
                    gsInfoBeanList.get(positon).setLossStatus("9");
                    gsOrderListAdpter.notifyDataSetChanged();
                    break;
                case 0:     // 错误信息
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // A null msg.obj shows as the text "null".
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;

            }
        }
    };
}
