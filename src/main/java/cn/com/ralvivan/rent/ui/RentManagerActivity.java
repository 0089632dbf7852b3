/*
 * Shows a user's rent records split into a finished and an unfinished tab, each backed by a
 * fragment swapped into fl_rent_task_container. onCreate starts a query through RentHttpManager
 * behind a spinner; mHandler receives the result, sorts records by rent status into finishedList
 * and unfinishedList, highlights the matching tab and hands the list to its fragment in
 * updateFragment. The unfinished fragment calls back through modifyList to trigger a fresh query,
 * or through putExtra to open RentPayActivity, whose PAY_REVERT result also triggers
 * recordListCheck. arFinished stays disabled while a query is outstanding.
 */
package cn.com.ralvivan.rent.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.biz.Connectivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.rent.biz.RentHttpManager;
import cn.com.ralvivan.rent.constant.HttpTradeConstant;
import cn.com.ralvivan.rent.entity.RentRecord;
import cn.com.ralvivan.rent.ui.fragment.RentOrderFinishedFragment;
import cn.com.ralvivan.rent.ui.fragment.RentOrderUnFinishFragment;
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class RentManagerActivity extends RentBaseActivity implements RentOrderUnFinishFragment.OnIntentDeliverListener,RentOrderUnFinishFragment.OnPayCompletedListener {
    /**
     * Static and only ever set to 1 in this class; updateFragment passes the unfinished list to
     * its fragment only while it equals 1.
     */
    public static int TAG = 1;
    /**
     * Points at the latest created instance; onDestroy clears it only if it still refers to this
     * one, so destroying an older instance does not wipe a newer one.
     */
    public static RentManagerActivity instance = null;
    @BindView(R.id.ar_finished)
    public AutoRelativeLayout arFinished;
    @BindView(R.id.ar_unfinished)
    AutoRelativeLayout arUnfinished;
    private ProgressDialog progressDialog;
    private Connectivity.ConnectivityChangeReceiver cr;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    /**
     * Set to 2 once a query succeeds.
     */
    public int currentNumber = 1;
    @Override
    public int layoutId() {
        return R.layout.activity_rent_manager;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // Runs from the base onCreate before this class's onCreate body continues, so only bound
        // views may be used here, not manager or sp.
        tvTitleText.setText("租车管理");
        tvRightTitleText.setText("服务");

        // Starts with the unfinished tab highlighted until the query result picks a tab.
        hideAllView();
        tvUnfinished.setTextColor(getResources().getColor(R.color.orange));
        viewUnfinished.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Any extras at all set the login state to 2; their contents are not read.
        if (intent != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                SqApplication.ISLOGIN = 2;
            }
        }

        // mHandler is a field initializer, so it already exists here; query results arrive on it.
        manager = new RentHttpManager(this, mHandler);

        sp = new UserSp(this);
        ButterKnife.bind(this);
        // On a fresh creation progressDialog is still null, so the first branch runs and the
        // spinner is made non-cancelable.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在处理...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.setMessage("正在处理...");
            progressDialog.show();
        }

        // Queries with the stored username and the fixed argument "1"; the answer is handled in
        // mHandler.
        manager.rentRecordQuery(sp.getUsername(), "1");
        // Disabled until the handler answers, so the finished tab can't be opened mid-query; both
        // handler cases enable it again.
        arFinished.setEnabled(false);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private RentHttpManager manager;
    private RentOrderUnFinishFragment unFinishFragment = new RentOrderUnFinishFragment();
    private RentOrderFinishedFragment finishFragment = new RentOrderFinishedFragment();
    /**
     * Initial capacities only; both lists are cleared and refilled on each successful query.
     */
    private ArrayList<RentRecord> unfinishedList = new ArrayList<RentRecord>(2);
    private ArrayList<RentRecord> finishedList = new ArrayList<RentRecord>(10);


    @OnClick({R.id.iv_back, R.id.tv_right_title_text, R.id.ar_unfinished, R.id.ar_finished})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ar_finished:
                hideAllView();
                tvFinished.setTextColor(getResources().getColor(R.color.orange));
                viewFinished.setVisibility(View.VISIBLE);
                RentManagerActivity.TAG = 1;
                // No tag and no back stack, so switching tabs replaces the current fragment and
                // Back leaves the activity.
                updateFragment(finishFragment, null, false);

                break;
            case R.id.ar_unfinished:
                hideAllView();
                tvUnfinished.setTextColor(getResources().getColor(R.color.orange));
                viewUnfinished.setVisibility(View.VISIBLE);
                RentManagerActivity.TAG = 1;
                updateFragment(unFinishFragment, null, false);
                break;
            case R.id.iv_back:

                finish();
                break;
            case R.id.tv_right_title_text:

                Intent intent = new Intent(this, RentManagerMoreActivity.class);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    /**
     * Does nothing after onDestroy. Before replacing, injects the matching list into the fragment;
     * lists are shared by reference, so later refills of the same object are visible to the
     * fragment.
     */
    private void updateFragment(Fragment fragment, String tag, boolean addToBackStack) {
        if (!isDestroy) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

            if (fragment instanceof RentOrderFinishedFragment) {
                ((RentOrderFinishedFragment) fragment).recordList = finishedList;

            } else if (fragment instanceof RentOrderUnFinishFragment) {
                if (RentManagerActivity.TAG == 1) {
                     ((RentOrderUnFinishFragment) fragment).unfinishedList = unfinishedList;
                    // An empty list makes the fragment refresh its unfinished view itself, since
                    // no records will be drawn.
                    if (unfinishedList.size() == 0) {
                        ((RentOrderUnFinishFragment) fragment).updateUnfinished();
                    }

                }
            }

            fragmentTransaction.replace(R.id.fl_rent_task_container, fragment, tag);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(null);
            }
            if (!isDestroy) {
                // commitAllowingStateLoss lets the swap go through even if a query result arrives
                // after state is saved, at the cost of that swap not being restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @BindView(R.id.view_finished)
    View viewFinished;
    @BindView(R.id.view_unfinished)
    View viewUnfinished;
    @BindView(R.id.tv_unfinished)
    TextView tvUnfinished;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.fl_rent_task_container)
    FrameLayout flRentTaskContainer;

    /**
     * Resets both tabs to gray with their underline invisible; every caller then highlights
     * exactly one.
     */
    private void hideAllView() {
        tvUnfinished.setTextColor(getResources().getColor(R.color.gray_text));
        viewUnfinished.setVisibility(View.INVISIBLE);
        tvFinished.setTextColor(getResources().getColor(R.color.gray_text));
        viewFinished.setVisibility(View.INVISIBLE);
    }

    /**
     * 接收子Fragment的unfinishedList，清空后重新查询租车记录
     * @param unfinishedList
     */
    @Override
    public void modifyList(ArrayList<RentRecord> unfinishedList) {
        // Clears the caller's list before adopting it, so the fragment holding the same list sees
        // it empty at once; the handler later refills this same object.
        unfinishedList.clear();
        this.unfinishedList = unfinishedList;
        recordListCheck();
    }

    /**
     * 携带未完成的租车记录跳转到支付页面
     * @param unfinishedList
     */
    @Override
    public void putExtra(ArrayList<RentRecord> unfinishedList) {
        LogUtil.e("RentManagerActivity", "byActivity");
        Intent intent = new Intent();
        intent.setClass(this, RentPayActivity.class);
        intent.putParcelableArrayListExtra("bean",unfinishedList);
        // The request code REVERT_PAY is not checked on return. onActivityResult looks only at the
        // result code.
        startActivityForResult(intent, IntentConstant.REVERT_PAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // Result code PAY_REVERT from any started activity empties the unfinished list and
            // queries again.
            case IntentConstant.PAY_REVERT:
                LogUtil.e("RentManager", "modifyByActivity");
                unfinishedList.clear();
                recordListCheck();
                break;
        }
    }

    /**
     * 显示进度框并重新查询租车记录
     */
    public void recordListCheck() {
        // Same guard and spinner setup as onCreate; here the dialog normally exists already and is
        // just shown again.
        arFinished.setEnabled(false);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在处理...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.setMessage("正在处理...");
            progressDialog.show();
        }

        manager.rentRecordQuery(sp.getUsername(), "1");
    }

    private UserSp sp;


    private boolean isDestroy = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // 租车记录查询成功
                case HttpTradeConstant.RENTRECORDQUERY: {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    finishedList.clear();
                    unfinishedList.clear();
                    currentNumber = 2;
                    // Unchecked cast; the query side must post an ArrayList<RentRecord> as
                    // msg.obj.
                    ArrayList<RentRecord> recordList = (ArrayList<RentRecord>) msg.obj;
                    // With no records both lists stay empty and no fragment is swapped in; only
                    // the finished tab is enabled again.
                    if(recordList.size()==0){

                        arFinished.setEnabled(true);
                        break;
                    }
                    for (int i = 0; i < recordList.size(); i++) {
                        // Status "01" goes to finishedList; "00", "02" and "03" go to
                        // unfinishedList; any other status is dropped. For statuses 01, 00 and 05
                        // each list gets one record and the 05 record is left out.
                        if (recordList.get(i).getRentStatus().equals("01")) {
                            finishedList.add(recordList.get(i));
                        } else if (recordList.get(i).getRentStatus().equals("00") || recordList.get(i).getRentStatus().equals("02") || recordList.get(i).getRentStatus().equals("03")) {
                            unfinishedList.add(recordList.get(i));
                        }
                        TAG = 1;
                    }
                    // Any unfinished record wins the tab choice; in the example above the
                    // unfinished tab is shown.
                    if (unfinishedList.size()>0) {
                        hideAllView();
                        tvUnfinished.setTextColor(getResources().getColor(R.color.orange));
                        viewUnfinished.setVisibility(View.VISIBLE);
                        updateFragment(unFinishFragment, null, false);
                    } else {
                        hideAllView();
                        tvFinished.setTextColor(getResources().getColor(R.color.orange));
                        viewFinished.setVisibility(View.VISIBLE);

                        updateFragment(finishFragment, null, false);
                    }

                    arFinished.setEnabled(true);
                    break;
                }

                // 服务出错
                case HttpTradeConstant.MSG_SERVER_ERROR: {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    arFinished.setEnabled(true);
                    // String concatenation turns a null obj into the text "null" instead of
                    // throwing.
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);

                    break;
                }



                default:
                    break;
            }
        }

        ;
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops updateFragment from committing fragments for results that arrive after
        // destruction.
        isDestroy = true;
        if (instance == this) {
            instance = null;
        }
    }

}
