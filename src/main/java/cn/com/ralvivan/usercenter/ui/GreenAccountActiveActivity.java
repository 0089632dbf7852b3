/*
 * Shows an activated green account. Each onResume puts up a progress dialog that cannot be
 * cancelled and asks UserHttpManager for the account details. mHandler then gets the reply on the
 * main thread, dismisses the dialog, renders the balance and caches the auto-pay and account
 * status in UserSp. Two tabs swap a RechargeFragment and a RecordFragment inside R.id.content by
 * tag. The manage action reads the cached status and either sends the user to GreenAccountActivity
 * or opens GreenAccountManageActivity with the last parsed balance.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.CheckPermissionsActivity;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.fragment.RechargeFragment;
import cn.com.ralvivan.usercenter.ui.fragment.RecordFragment;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;

public class GreenAccountActiveActivity extends CheckPermissionsActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.manageTxt)
    TextView manageTxt;
    @BindView(R.id.rechargeTxt)
    TextView rechargeTxt;
    @BindView(R.id.recordTxt)
    TextView recordTxt;
    
    @BindView(R.id.gatabImg)
    ImageView firstgatabImg;
    @BindView(R.id.gatabImg2)
    ImageView secgatabImg;
    @BindView(R.id.view_background)
    View viewBackground;
    @BindView(R.id.ar_ga_actived)
    AutoRelativeLayout arGaActived;
    @BindView(R.id.tv_greenname)
    TextView tv_greenname;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    /**
     * Default instances; after recreation onCreate replaces rechargeFragment with the one the
     * FragmentManager restored under TAG_RECHARGE.
     */
    private RechargeFragment rechargeFragment = new RechargeFragment();
    private RecordFragment recordFragment = new RecordFragment();
    /**
     * These two tags are used both to add fragments and to look them up, so hideFragment only
     * hides fragments added under them.
     */
    private static final String TAG_RECHARGE = "recharge";
    private static final String TAG_RECORD = "record";
    private UserHttpManager httpManager;
    /**
     * Built on the first onResume and reused afterwards; every network reply path in mHandler
     * dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in onCreate and cleared in onDestroy while it still points at the finishing instance.
     */
    public static GreenAccountActiveActivity instance = null;
    /**
     * Balance after dividing the server amount by 100, so "1250" gives 12.5; it stays 0 until a
     * query succeeds and keeps its old value when amt is null.
     */
    public float gaBalance;
    /**
     * Set by the error message and not reset anywhere in this class.
     */
    public boolean isError;
    public UserSp sp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.greenaccountactived);
        ButterKnife.bind(this);
        instance = this;
        // The handler is passed in so each request's result comes back as a Message to mHandler,
        // not as a return value.
        httpManager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);
        // After a configuration change the manager already holds the old RechargeFragment; reusing
        // it keeps the field, which mHandler reads for rechargeBtn, pointing at the attached
        // instance, not a fresh one that never gets a view.
        Fragment restoredRecharge = getSupportFragmentManager().findFragmentByTag(TAG_RECHARGE);
        if (restoredRecharge instanceof RechargeFragment) {
            rechargeFragment = (RechargeFragment) restoredRecharge;
        }
        updateFragment(rechargeFragment, TAG_RECHARGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Created in a field initializer on the main thread, so messages run on the main looper and
     * can touch views directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case RequestConstant.GA_INFO_QUERY://绿色账户详情
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Assumes obj is a GaInfoBean; any other payload for this code throws
                    // ClassCastException.
                    GaInfoBean bean = (GaInfoBean) msg.obj;
                    String balance_str = bean.getAmt();
                    if (balance_str != null) {
                        // A non-numeric amt throws NumberFormatException here, before the balance
                        // or statuses are updated.
                        Float balance = Float.parseFloat(balance_str);
                        gaBalance = balance / 100;
                    }
                    // showBalance parses amt again on its own, so the label and gaBalance come
                    // from the same string but separate parses.
                    showBalance(bean);
                    if (bean.getAutoPayStatus() != null) {
                        sp.setAutoPayStatus(bean.getAutoPayStatus());
                    }
                    if (bean.getGreenStatus() != null) {
                        sp.setGreenAccountStatus(bean.getGreenStatus());
                    }
                    break;
                // Error path: "" + obj turns a null payload into the text "null" rather than
                // throwing.
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    isError = true;
                    // rechargeBtn stays null until the fragment has created its view, so the
                    // disable step is skipped if the error arrives earlier.
                    if (rechargeFragment.rechargeBtn != null) {
                        rechargeFragment.rechargeBtn.setEnabled(false);
                        rechargeFragment.rechargeBtn.setBackgroundColor(getResources().getColor(R.color.gray));
                    }
                    break;
                case RequestConstant.GA_RECHARGE://充值
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String amt = "" + msg.obj;
                    showResult("充值成功！");
                    // Puts a decimal point two characters from the right, so "12345" becomes
                    // 123.45; a string shorter than two characters throws
                    // StringIndexOutOfBoundsException.
                    Float amount = Float.parseFloat(amt.substring(0, amt.length() - 2) + "." + amt.substring(amt.length() - 2, amt.length()));
                    amt = String.format("%.2f", amount);
                    // Only the label changes here; gaBalance keeps the value from the last info
                    // query until the next onResume re-queries.
                    balanceTv.setText("￥" + amt);
                    break;
                // Message 131 only dismisses the progress dialog and changes nothing else.
                case 131: {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
                }
            }
        }
    };

    private void showBalance(GaInfoBean bean) {
        String balance_str = bean.getAmt();
        if (balance_str != null) {
            Float balance = Float.parseFloat(balance_str);
            balance = balance / 100;
            // "##0.00" always keeps two decimals and at least one integer digit, so 0.5 shows as
            // "0.50" and 1234.5 as "1234.50".
            DecimalFormat fnum = new DecimalFormat("##0.00");
            String balanceText = fnum.format(balance);
            balanceTv.setText("￥" + balanceText);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tv_greenname.setText("绿色账户");
        // The dialog is made non-cancelable once; later resumes only reset its message and show it
        // again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("获取绿色账户状态...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.setMessage("获取绿色账户状态...");
            progressDialog.show();
        }
        // Runs on every resume, including after returning from GreenAccountManageActivity, so the
        // balance and cached statuses are refreshed each time.
        httpManager.queryGaInfo(sp.getUsername());
    }

    private void updateFragment(Fragment targetFragment, String tag) {
        Fragment fragment;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Hiding every tagged fragment first leaves only the target visible after the transaction.
        hideFragment(fragmentTransaction);

        fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // The target instance is added only when no fragment holds the tag; otherwise the fragment
        // already in the manager is shown and targetFragment is ignored.
        if (fragment == null) {
            fragmentTransaction.add(R.id.content, targetFragment, tag);
        } else {
            fragmentTransaction.show(fragment);
        }
        // commitAllowingStateLoss lets the tab switch go through even after state has been saved,
        // at the cost of the change possibly not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction fTransaction) {
        // Local lookups by tag shadow the fields, so whatever fragments are actually attached get
        // hidden, even if they differ from the field instances.
        Fragment rechargeFragment = getSupportFragmentManager().findFragmentByTag(TAG_RECHARGE);
        Fragment recordFragment = getSupportFragmentManager().findFragmentByTag(TAG_RECORD);

        if (rechargeFragment != null) {
            fTransaction.hide(rechargeFragment);
        }
        if (recordFragment != null) {
            fTransaction.hide(recordFragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears RechargeFragment's static click flag on any returning result, whatever the
        // request or result code.
        RechargeFragment.isClicked = false;
    }

    @OnClick({R.id.backBtn, R.id.manageTxt, R.id.rechargeTxt, R.id.recordTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.manageTxt:
                // Any cached status other than "00", including null, counts as not activated and
                // shows the prompt instead of the manage screen.
                if (!"00".equals(sp.getGreenAccountStatus())) {//00激活
                    CommomDialog2 commomDialog = new CommomDialog2(this, R.style.alertStyle, "您未激活绿色账户", new CommomDialog2.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            Intent toActiveIntent = new Intent();
                            sp.setUserAction("");
                            toActiveIntent.setClass(GreenAccountActiveActivity.this, GreenAccountActivity.class);
                            GreenAccountActiveActivity.this.startActivity(toActiveIntent);
                        }
                    });
                    commomDialog.setTitle("激活绿色账户");
                    commomDialog.show();
                    commomDialog.setRightButton("去激活");
                    commomDialog.setLeftButton("取消");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, GreenAccountManageActivity.class);
                // Passes gaBalance, which is 0 if the info query has not returned yet.
                intent.putExtra("balance", gaBalance);
                startActivity(intent);
                break;
            case R.id.rechargeTxt:
                updateFragment(rechargeFragment, TAG_RECHARGE);
                firstgatabImg.setVisibility(View.VISIBLE);
                secgatabImg.setVisibility(View.GONE);
                break;
            case R.id.recordTxt:
                updateFragment(recordFragment, TAG_RECORD);
                firstgatabImg.setVisibility(View.GONE);
                secgatabImg.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * With type 1 the dialog gets the real-name retry text and both button listeners; any other
     * type shows the layout with no listeners set.
     */
    private void showActiveDialog_Exc(int type) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before its window content is replaced, so the inflated layout takes
        // the place of the builder's default content.
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.activedialog, null);
        window.setContentView(view);
        final TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        if (type == 1) {
            contentTv.setText("审核未通过，请重新提交实名信息");
            registerTv.setText("去实名");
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
                    Intent intent = new Intent();
                    intent.putExtra("phonenum", sp.getUsername());
                    intent.setClass(GreenAccountActiveActivity.this, RealNameRegisterActivity.class);
                    sp.setUserAction("");
                    startActivity(intent);
                }
            });
        }
        // Every dismissal, whether by either button or otherwise, finishes this activity,
        // including right after starting RealNameRegisterActivity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

    }
}
