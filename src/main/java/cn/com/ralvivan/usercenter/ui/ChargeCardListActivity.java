/*
 * Lists the user's charge-card orders in a pull-to-refresh list with pages, and lets the user
 * cancel an order after entering a six-digit payment password. Every request goes through
 * UserHttpManager, and every reply arrives on mHandler. Page results are added to listAll, which
 * the adapter displays. A successful cancel marks the row at clickNum as cancelled. Pull-down
 * starts again from page 1, and pull-up asks for the next page. currentNum tracks the last page
 * requested, and is rolled back when a pull-up request fails.
 */
package cn.com.ralvivan.usercenter.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.usercenter.bean.ChargeCardBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.ChargeCardListAdpter;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 订单查询列表
 */
public class ChargeCardListActivity extends NBSMKPageBaseActivity {

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.busopen_Lv)
    PullToRefreshListView listView;

    ChargeCardListAdpter mAdapter;
    UserSp sp;
    UserHttpManager manager;
    /**
     * Position of the row whose cancel was last requested; set when an item is clicked and read
     * when the cancel success dialog is confirmed.
     */
    private int clickNum = 0;

    /**
     * Holds all pages loaded so far; the adapter is given this same list, so it is cleared and
     * appended to in place.
     */
    private ArrayList<ChargeCardBean> listAll = new ArrayList<>();
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;

            // BDCHARGELIST brings one page of orders, BDCHARGECANCEL confirms a cancel, and what 0
            // carries an error object shown as text.
            switch (what) {
                case RequestConstant.BDCHARGELIST:
                    cancelLoadingDialog();
                    if (listView != null) {
                        listView.onRefreshComplete();
                    }
                    ArrayList<ChargeCardBean> list = (ArrayList<ChargeCardBean>) msg.obj;

                    // An empty page adds nothing, so the list keeps what it had, and the pull-up
                    // still ends through onRefreshComplete above.
                    if (list.size() > 0) {
                        listAll.addAll(list);
                    }

                    // The adapter and its item click listener are created only on the first page;
                    // later pages just pass listAll back through setRecords.
                    if (mAdapter == null) {
                        mAdapter = new ChargeCardListAdpter(ChargeCardListActivity.this, listAll,sp);
                        mAdapter.setModeOnItemClickListener(new ChargeCardListAdpter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int Position) {
                                clickNum = Position;
                                inputPwdDialog(Position);
                            }
                        });

                        listView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setRecords(listAll);
                    }

                    break;
                case RequestConstant.BDCHARGECANCEL:
                    cancelLoadingDialog();
                    // The row status changes only when the user confirms the success dialog. It
                    // becomes "R" with the text shown, then the adapter redraws.
                    DialogsHelper.showNewEnsureDialog(ChargeCardListActivity.this, "撤销成功", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 修改状态
                            listAll.get(clickNum).setTransStatus("R");
                            listAll.get(clickNum).setTransStatusMsg("已撤销");
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                case 0:
                    cancelLoadingDialog();
                    // Undoes the page increment of a failed pull-up. For example, with pages 1 and
                    // 2 loaded, a pull-up asks for page 3; on error currentNum goes back to 2, so
                    // the next pull-up asks for page 3 again.
                    if (listView.isRefreshing()
                            && listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                        currentNum = currentNum - 1;
                    }
                    listView.onRefreshComplete();
                    String errMsg = msg.obj + "";
                    DialogsHelper.showEnsureTipDialog(ChargeCardListActivity.this, errMsg);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(ChargeCardListActivity.this, R.layout.activity_bdcharge_card_list);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("订单查询");
        sp = new UserSp(this);
        manager = new UserHttpManager(this, mHandler);
        // Page 1 is requested here; the refresh listeners set in initData take over the paging
        // after that.
        manager.BDChargeList(sp.getUsername(), "1");
        initData();
    }

    /**
     * Starts at 1 to match the first request in onFinishBindView.
     */
    private int currentNum = 1;

    private void initData() {
        // BOTH allows pull-down to reload and pull-up to load more; the labels below apply only to
        // the pull-up end.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Clears the loaded rows before the request, so the page 1 reply is the only
                // content once it arrives.
                if (listAll != null) {
                    listAll.clear();
                }

                currentNum = 1;
                manager.BDChargeList(sp.getUsername(), "" + 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentNum = currentNum + 1;
                manager.BDChargeList(sp.getUsername(), "" + currentNum);
            }
        });

    }



    private String payPwd;

    /**
     * Opens the payment password dialog for the row at position; only a valid password leads to a
     * cancel request, and the reply arrives on mHandler as BDCHARGECANCEL or as an error.
     */
    public void inputPwdDialog(final int position) {


        final SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);

        builder.create(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_forget_pwd:   //忘记密码
                        Intent intent = new Intent();
                        intent.setClass(ChargeCardListActivity.this, ResetPayPwdActivity.class);
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_confirm:   //确定
                        // The text is trimmed and must be non-empty and exactly six digits, since
                        // matches tests the whole string: "123456" passes, while "12345" and
                        // "12a456" show a tip and keep the dialog open.
                        payPwd = builder.contentView.getText().toString().trim();
                        if (payPwd.isEmpty()) {
                            DialogsHelper.showEnsureTipDialog(ChargeCardListActivity.this, "请输入支付密码");
                        } else if (!payPwd.matches("\\d{6}$")) {
                            DialogsHelper.showEnsureTipDialog(ChargeCardListActivity.this, "支付密码为6位数字");
                        } else {
                            showLoadingDialog();
                            // The cancel request is keyed by the card number of the chosen row,
                            // and the loading dialog stays up until mHandler receives the reply.
                            manager.BDCancel(sp.getUsername(), payPwd, listAll.get(position).getCardNo());
                            builder.dialog.dismiss();
                        }
                        break;
                    case R.id.iv_back:   //取消
                        builder.dialog.dismiss();
                        break;
                }
            }
        }).show();

    }


}
