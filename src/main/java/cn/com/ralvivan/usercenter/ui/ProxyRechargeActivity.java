/*
 * Shows the user's commission, last and this month's amounts, and a paged record list, and opens
 * the withdrawal screen. Each onResume sends a record query and an info query through
 * UserHttpManager, which holds mHandler, and shows a non-cancelable progress dialog. The replies
 * are handled as messages on that handler. The dialog is dismissed once both a record and an info
 * message have been handled, or at once on a failure message. Pulling up the list requests the
 * page in currentNumber, and each non-empty page advances it and is appended to listShow.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.bean.ProxyInfoBean;
import cn.com.ralvivan.usercenter.bean.ProxyRecordBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.ui.adapter.proxyRecordAdapter;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProxyRechargeActivity extends BaseActivity {

    @BindView(R.id.commissionTv)
    TextView commissionTv;
    @BindView(R.id.recordLv)
    PullToRefreshListView recordLv;
    @BindView(R.id.lastmonth_moneyTv)
    TextView lastmonth_moneyTv;
    @BindView(R.id.thismonth_moneyTv)
    TextView thismonth_moneyTv;

    private UserSp sp;
    private UserHttpManager manager;

    /**
     * Every record page received so far, in arrival order; this is the list the adapter shows.
     */
    private ArrayList<ProxyRecordBean> listShow = new ArrayList<>();
    private proxyRecordAdapter mAdapter ;
    /**
     * Page number sent with the next record query. It starts at 1 and grows by one only when a
     * page comes back non-empty, so after an empty reply the same page is requested again.
     */
    private int currentNumber;
    private ProgressDialog progressDialog;
    /**
     * Commission formatted with two decimals and passed on to WithdrawBankActivity; it is null
     * until an info message has been handled.
     */
    private String amount;

    private static final int WHAT_FAIL = 0;
    private static final int ProxyRecord_Success = 34;
    private static final int ProxyInfo = 36;

    /**
     * Set by the record and info messages. When both are true the dialog is dismissed and both are
     * reset.
     */
    private boolean recGet, infoGet;
    private DecimalFormat df;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // On failure the dialog and any pull-up spinner stop. msg.obj is turned into text
                // by string concatenation, so a null obj shows as "null".
                case WHAT_FAIL:
                    if(progressDialog != null){
                        progressDialog.dismiss();
                    }
                    if(null != recordLv){
                        recordLv.onRefreshComplete();
                    }
                    String errMsg = msg.obj+"";
                    showResult(errMsg);
                    break;
                case ProxyRecord_Success:
                    if(null != recordLv){
                        recordLv.onRefreshComplete();
                    }
                    ArrayList<ProxyRecordBean> list = (ArrayList<ProxyRecordBean>) msg.obj;
                    // An empty page still calls setAdapter and sets recGet, so the dialog can
                    // close, but currentNumber stays the same.
                    if(list.size() > 0){
                        currentNumber++;
                        listShow.addAll(list);
                    }
                    setAdapter();
                    recGet = true;
                    break;
                case ProxyInfo:
                    // The three amounts arrive as strings in hundredths; each is divided by 100
                    // and formatted "0.00", so "12345" shows as "123.45 元". A non-numeric string
                    // makes parseDouble throw.
                    ProxyInfoBean proxyInfoBean = (ProxyInfoBean) msg.obj;
                    amount = proxyInfoBean.getAmount();
                    double amtA = Double.parseDouble(amount)/100;
                    amount = df.format(amtA);

                    commissionTv.setText(amount + " 元");

                    infoGet = true;
                    double tdbd = Double.parseDouble(proxyInfoBean.getTdb())/100;
                    String tdb = df.format(tdbd);
                    lastmonth_moneyTv.setText(tdb + " 元");
                    double reserveld = Double.parseDouble(proxyInfoBean.getReserve1())/100;
                    String reservel = df.format(reserveld);
                    thismonth_moneyTv.setText(reservel + " 元");
                    break;
            }
            // Checked after every message, so whichever of the two replies is handled second
            // closes the dialog.
            if(recGet & infoGet){
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
                recGet = false;
                infoGet = false;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_recharge);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        manager = new UserHttpManager(this, mHandler);
        listShow.clear();
        currentNumber = 1;
        initView();
        // df is read only in the ProxyInfo branch, whose message follows a query sent from
        // onResume, and onResume runs after onCreate.
        df = new DecimalFormat("0.00");
    }

    private void initView() {
        // Only pull-from-end is enabled, and the three labels below are set for that end's loading
        // layout.
        recordLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        recordLv.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        recordLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        recordLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        recordLv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
        recordLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                manager.proxyRecordQuery(sp.getUsername(), currentNumber+"");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are cleared before the two queries go out, so the dialog waits for this
        // round's replies.
        recGet = infoGet = false;
        manager.proxyRecordQuery(sp.getUsername(), currentNumber+"");
        manager.proxyInfoQuery(sp.getUsername());
        // The dialog is built once and reused on later resumes; only its message is set again
        // before showing it.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在处理...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }else{
            progressDialog.setMessage("正在处理...");
            progressDialog.show();
        }
    }

    /**
     * withDraw passes amount under the key "commission"; the value is null if no info reply has
     * been handled yet.
     */
    @OnClick({R.id.withDraw,R.id.backBtn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.withDraw:
                Intent intent = new Intent(this, WithdrawBankActivity.class);
                intent.putExtra("commission",amount);
                startActivity(intent);
                break;
            case R.id.backBtn:
                finish();
                break;
        }
    }

    /**
     * Cuts the first eight characters into groups of 4, 2 and 2 joined by dots, so "abcdefgh"
     * gives "abcd.ef.gh"; input shorter than 8 characters makes substring throw.
     */
    private String getTextTime(String time){
        String year = time.substring(0, 4);
        String month = time.substring(4,6);
        String day = time.substring(6, 8);
        return year + "." + month +"."+ day;
    }
    /**
     * Creates the adapter on the first call and later hands the same listShow to it, so the list
     * view's adapter is set only once.
     */
    private void setAdapter(){
        if(mAdapter == null){
            mAdapter = new proxyRecordAdapter(this, listShow);
            recordLv.setAdapter(mAdapter);
        }else{
            mAdapter.setList(listShow);
        }
    }
}
