/*
 * Lets a user who has the bike rental service turned on switch it off, after a confirmation, a
 * pending-trade check and a six-digit pay password. The button image follows the rent status kept
 * in UserSp, where "00" means opened and "01" means closed. That status is read in onCreate and
 * again in every onResume. Requests go through RentHttpManager, built with mHandler, so every
 * reply comes back as a message to that handler. The handler updates the stored status and
 * dismisses the matching progress dialog. After a close it opens BikeShutDownActivity and finishes
 * both this screen and RentManagerActivity's instance.
 */
package cn.com.ralvivan.rent.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.rent.biz.RentHttpManager;
import cn.com.ralvivan.rent.constant.HttpTradeConstant;
import cn.com.ralvivan.usercenter.ui.ResetPayPwdActivity;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

public class RentManagerMoreActivity extends RentBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.bike_service_btn)
    Button bikeServiceBtn;
    private RentHttpManager manager;
    /**
     * progressDialog covers the open request and is dismissed on RENT_HAS_OPENED; pdWaiting covers
     * the close request and is created once, then reused for later attempts.
     */
    private ProgressDialog progressDialog, pdWaiting;
    private UserSp sp;
    /**
     * Holds the last password typed into the password dialog; it is set just before it is sent
     * with the close request.
     */
    private String payPwd;

    @Override
    public int layoutId() {
        return R.layout.activity_rent_manager_more;
    }

    /**
     * Nothing is loaded here; the status shown on screen is read from UserSp in onCreate and
     * onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitleText.setText("更多");
        tvRightTitleText.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The manager gets this activity's handler, so server replies arrive as mHandler messages
        // on the main thread rather than as return values.
        manager = new RentHttpManager(this, mHandler);
        sp=new UserSp(this);
        // "00" is the value mHandler stores after a successful open, so only that value shows the
        // on image; any other value shows the off image.
        if (sp.getRentStatus().equals("00")) {
            bikeServiceBtn.setBackgroundResource(R.drawable.auto_on);
        } else {
            bikeServiceBtn.setBackgroundResource(R.drawable.autopay_off);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated here so the image matches the stored status again when the user comes back from
        // another screen, such as the password reset screen.
        if (sp.getRentStatus().equals("00")) {
            bikeServiceBtn.setBackgroundResource(R.drawable.auto_on);
        } else {
            bikeServiceBtn.setBackgroundResource(R.drawable.autopay_off);
        }
    }

    @OnClick({R.id.bike_service_btn, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bike_service_btn:
                // Only an opened service reacts to the button; with any other status the click
                // does nothing. Type 1 asks the user to confirm closing.
                if (sp.getRentStatus().equals("00")) {
                    showActiveDialog(1);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case HttpTradeConstant.RENT_HAS_OPENED:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    sp.setRentStatus("00");
                    bikeServiceBtn.setBackgroundResource(R.drawable.auto_on);
                    showResult("自行车已开通");
                    break;
                // Concatenating with "" turns msg.obj into text, so a null obj is shown as "null"
                // instead of throwing.
                case HttpTradeConstant.MSG_SERVER_ERROR:
                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;
                // CLOSE_SUCCESS and CLOSERENTACCOUNT are handled identically: status becomes "01"
                // and the shutdown screen replaces this one.
                case HttpTradeConstant.CLOSE_SUCCESS://关闭应用
                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }
                    sp.setRentStatus("01");
                    Intent closeIntent = new Intent();
                    closeIntent.setClass(RentManagerMoreActivity.this, BikeShutDownActivity.class);
                    startActivity(closeIntent);
                    finish();
                    // The static instance is finished too, so pressing back from the shutdown
                    // screen does not return to the management screen of a closed service.
                    if (RentManagerActivity.instance != null) {
                        RentManagerActivity.instance.finish();
                    }
                    break;
                case HttpTradeConstant.CLOSERENTACCOUNT:
                    if (pdWaiting != null) {
                        pdWaiting.dismiss();
                    }
                    sp.setRentStatus("01");
                    Intent closeIntent1 = new Intent();
                    closeIntent1.setClass(RentManagerMoreActivity.this, BikeShutDownActivity.class);
                    startActivity(closeIntent1);
                    finish();
                    if (RentManagerActivity.instance != null) {
                        RentManagerActivity.instance.finish();
                    }
                    break;
            }
        }
    };

    /**
     * Type 1 confirms closing, type 2 blocks closing because of an unfinished trade, and type 3
     * offers to open the service; any other type leaves an empty dialog. The dialog is shown
     * before its window content is replaced, so the inflated layout is what stays on screen.
     */
    private void showActiveDialog(final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.activedialog, null);
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        if (type == 1) {
            contentTv.setText("每月开通关闭应用超过两次，本月将无法开通应用，确定关闭应用？");
            registerTv.setText("确定");
            cancelTv.setText("取消");
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            registerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // A bike status of "00", "02" or "03" in SqApplication counts as an unfinished
                    // trade and leads to the type 2 notice. Any other value, including null, goes
                    // on to the password prompt. For example, "02" blocks, while "01" asks for the
                    // password.
                    if ("00".equals(SqApplication.bikeStatus) || "02".equals(SqApplication.bikeStatus) || "03".equals(SqApplication.bikeStatus)) {
                        showActiveDialog(2);
                    } else {
                        inputPwdDialog();
                    }
                }
            });
        } else if (type == 2) {
            contentTv.setText("您有未完成的交易，请先还车并支付");
            registerTv.setText("确定");
            cancelTv.setText("取消");
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            registerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (type == 3) {
            contentTv.setText("自行车应用未开通");
            registerTv.setText("去开通");
            cancelTv.setText("取消");
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            registerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showOpenDialog();
                }
            });
        }
    }

    /**
     * Shows the pay-password dialog; confirm validates the input and sends the close request,
     * forget-password opens the reset screen, and back just dismisses.
     */
    public void inputPwdDialog() {
        final SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_confirm:
                        // Trimmed, so surrounding spaces neither count toward the six digits nor
                        // make an empty entry look filled.
                        payPwd = builder.contentView.getText().toString().trim();
                        if (payPwd.isEmpty()) {
                            showResult("请输入支付密码");
                        } else if (!payPwd.matches("\\d{6}$")) {
                            ToastUtils.showToast(RentManagerMoreActivity.this, "支付密码为6位数字", ToastUtils.LENGTH_SHORT);
                            showResult("支付密码为6位数字");
                        } else {
                            // The spinner is not cancelable, so it stays up until a handler case
                            // for the close reply or MSG_SERVER_ERROR dismisses it.
                            if (pdWaiting == null) {
                                pdWaiting = new ProgressDialog(RentManagerMoreActivity.this);
                                pdWaiting.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                pdWaiting.setMessage("正在处理，请稍等...");
                                pdWaiting.setCancelable(false);
                                pdWaiting.show();
                            } else {
                                pdWaiting.setMessage("正在处理，请稍等...");
                                pdWaiting.show();
                            }
                            // The result is not returned here; the close outcome arrives later in
                            // mHandler as CLOSE_SUCCESS, CLOSERENTACCOUNT or MSG_SERVER_ERROR.
                            manager.closeRentGAccount(sp.getUsername(), payPwd);
                            builder.dialog.dismiss();
                        }
                        break;
                    case R.id.tv_forget_pwd:
                        Intent intent = new Intent();
                        intent.setClass(RentManagerMoreActivity.this, ResetPayPwdActivity.class);
                        // The extra tells ResetPayPwdActivity which mode it was opened in.
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                }
            }
        }).show();
    }

    /**
     * Shows the service agreement from the app's assets. Accepting it either sends the open
     * request or, when the green account status is not "00", shows the type 1 dialog again.
     */
    private void showOpenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.opendialog, null);
        Window window = dialog.getWindow();
        window.setContentView(view);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/licenses.html");
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView tv = (TextView) view.findViewById(R.id.tv_title);
        tv.setText("自行车开通协议");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (!sp.getGreenAccountStatus().equals("00")) {
                    showActiveDialog(1);
                } else {
                    // Kept in progressDialog so the RENT_HAS_OPENED case can dismiss it when the
                    // open succeeds.
                    progressDialog = ProgressDialog.show(RentManagerMoreActivity.this, "", getString(R.string.progressdialog));
                    // The "01" argument is passed with the user name to request opening the bike
                    // service.
                    manager.openBikeGetInfo(sp.getUsername(), "01");//自行车开通
                }
            }
        });
    }
}
