/*
 * Lets the user manage a green account: open the pay-password screens, toggle password-free
 * payment, apply for account cancellation, upgrade the account after advanced real-name checks,
 * and open the withdrawal screens. onCreate builds UserHttpManager with mHandler and then requests
 * the cancellation days and the real-name status. Clicks send further requests through the same
 * manager. The handler dispatches the replies by msg.what: it fills the shared fields days and
 * personStatus, updates UserSp and the toggle icon, or starts the next activity. The progress
 * dialog is shared: the password dialog shows it, and the handler cases dismiss it.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.account_update.AccountFinishActivity;
import cn.com.ralvivan.account_update.AccountUpdateActivity;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.orc_realname.OrcIdRealNameActivity;
import cn.com.ralvivan.orc_realname.OrcRgActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 绿色账户管理界面 改密码，修改密码，重置密码
 */
public class GreenAccountManageActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;

    @BindView(R.id.modifyPayPwd)
    AutoRelativeLayout modifyPayPwd;
    @BindView(R.id.resetPayPwd)
    AutoRelativeLayout resetPayPwd;
    @BindView(R.id.auto_pay_btn)
    ImageView autoPayBtn;
    @BindView(R.id.securesettingImg)
    ImageView securesettingImg;
    @BindView(R.id.gesturesettingImg)
    ImageView gesturesettingImg;
    @BindView(R.id.tv_update_account)
    TextView tv_update_account;
    @BindView(R.id.tv_logoff_account)
    TextView tv_logoff_account;
    @BindView(R.id.v_update_line)
    View v_update_line;
    @BindView(R.id.withDraw)
    AutoRelativeLayout arl_withDraw;
    @BindView(R.id.withDraw_record)
    AutoRelativeLayout arl_withDraw_record;
    @BindView(R.id.ll_moresetting)
    LinearLayout ll_moresetting;
    @BindView(R.id.img_green_arrow)
    ImageView img_green_arrow;


    /**
     * Created on the first pay-password confirm and reused after that. Handler cases dismiss it
     * when a reply arrives. It is non-cancelable, so the user waits for that reply.
     */
    private ProgressDialog progressDialog;

    private UserSp sp;
    private UserHttpManager manager;
    /**
     * Amount sent with an auto-pay request, and saved to UserSp when the enable succeeds. The
     * toggle click resets it to 500, and onActivityResult can replace it with the stored amount.
     */
    private int amt = 500;
    /**
     * Last password read from the dialog after trimming and the six-digit check; it is passed to
     * autoPayGa.
     */
    private String payPwd;
    /**
     * Real-name status from the GETORCSTATUS reply. It stays null until a reply arrives and is set
     * to empty when the result code is not "000000". It picks the target screen of the upgrade
     * dialog's second button.
     */
    private String personStatus;
    /**
     * Cancellation period text from the ZXTS reply, spliced into the logoff dialog text. It reads
     * as "null" there if the dialog opens before the reply is parsed.
     */
    private String days;

    /**
     * Built with no Looper argument, so it runs on the thread that creates the activity, the main
     * thread. This lets every case update views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                //getDays
                case RequestConstant.ZXTS:
                    //关闭提示框
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    try {
                        JSONObject jsonBody = (JSONObject) msg.obj;
                        JSONArray recordJson = jsonBody.getJSONArray("record");
                        // Only the first element of the record array is read. An empty or missing
                        // array throws, the exception is only logged, and days keeps its earlier
                        // value.
                        JSONObject obj = recordJson.getJSONObject(0);
                        days = obj.getString("overallCodeValue");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //getInfo
                case RequestConstant.GETORCSTATUS:
                    try {
                        JSONObject paserObj = (JSONObject) msg.obj;
                        // Any result code other than "000000" stores an empty status instead of
                        // keeping the old one.
                        if ("000000".equals(paserObj.getString("getInfoResult"))) {
                            personStatus = paserObj.getString("personStatus");
                        } else {
                            personStatus = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // String concatenation turns any payload into text, so a null obj shows as
                    // "null" instead of throwing.
                    String result = "" + msg.obj;
                    showResult(result);
                    break;
                case RequestConstant.GA_AUTOPAY:
                    //关闭提示框
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // On a successful enable, the icon, the stored status "1" and the amount are
                    // updated together, so the next onCreate draws the same state.
                    autoPayBtn.setImageResource(R.drawable.auto_on);
                    sp.setAutoPayStatus("1");
                    sp.setAutoPayAmt("" + amt);
                    break;

                case RequestConstant.GA_AUTOPAY_CLOSE:
                    //关闭提示框
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showResult("已关闭免密支付");
                    autoPayBtn.setImageResource(R.drawable.autopay_off);
                    // The stored "0" makes the next toggle click send an enable request.
                    sp.setAutoPayStatus("0");
                    break;

                case RequestConstant.FINISHTACCOUNT:
                    //注销申请结果
                    try {
                        JSONObject paserObj = (JSONObject) msg.obj;
                        // On "000000" the finish screen opens with IsTKorZX set to "0", and this
                        // screen and the GreenAccountActiveActivity instance are both closed. Any
                        // other code shows the text from getInfoMsessage instead.
                        if ("000000".equals(paserObj.getString("getInfoResult"))) {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(GreenAccountManageActivity.this, AccountFinishActivity.class);
                            bundle.putString("IsTKorZX", "0");
                            intent.putExtras(bundle);
                            GreenAccountManageActivity.this.startActivity(intent);
                            finish();
                            GreenAccountActiveActivity.instance.finish();
                        } else {
                            showEnsureTipDialog(paserObj.getString("getInfoMsessage"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //查询系统参数
                case 12:
                    // Scans every parameter map, and the last entry keyed refund_sort wins:
                    // entries valued A then B leave B stored. When no entry matches, the value
                    // saved earlier stays.
                    List<Map<String, String>> sysParam = (List<Map<String, String>>) msg.obj;
                    for (int i = 0; i < sysParam.size(); i++) {
                        Map<String, String> sysmap = sysParam.get(i);
                        if ("refund_sort".equals(sysmap.get("sysParaKey"))) {
                            sp.setRefundSort(sysmap.get("sysParaValue"));
                        }
                    }
                    // The withdraw screen opens only when a refund sort is stored. Otherwise a
                    // toast says refunds are under maintenance.
                    if (!StringUtils2.isNull(sp.getRefundSort())) {
                        Intent intent = new Intent(GreenAccountManageActivity.this, WithdrawNewActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(GreenAccountManageActivity.this, "退款服务正在维护中....", ToastUtils.LENGTH_SHORT);
                    }

                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.greenaccountmanage);
        ButterKnife.bind(this);

        // Preferences must exist before the toggle icon is drawn. A stored "0" shows the off icon,
        // and any other value shows the on icon.
        sp = new UserSp(this);
        if (sp.getAutoPayStatus().equals("0")) {
            autoPayBtn.setImageResource(R.drawable.autopay_off);
        } else {
            autoPayBtn.setImageResource(R.drawable.auto_on);
        }

        // The manager must exist before the two startup requests. Their replies are handled by the
        // ZXTS and GETORCSTATUS cases of mHandler.
        manager = new UserHttpManager(this, mHandler);
        //获取注销天数
        manager.getDays();
        //获取高级实名认证状态 (case 65)
        manager.GetOrcStatus();


    }


    @OnClick({R.id.backBtn, R.id.modifyPayPwd, R.id.resetPayPwd, R.id.auto_pay_btn,
            R.id.tv_update_account, R.id.rl_more_setting_click, R.id.tv_logoff_account, R.id.withDraw,
            R.id.withDraw_record})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.modifyPayPwd:
                Intent intent_sec = new Intent(this, RefactPayPwdActivity.class);
                startActivity(intent_sec);
                break;

            case R.id.resetPayPwd:
                Intent intent_third = new Intent(this, ResetPayPwdActivity.class);
                startActivity(intent_third);
                break;
            case R.id.rl_more_setting_click:
                // Only INVISIBLE counts as collapsed, and any other state switches to INVISIBLE.
                // The panel therefore flips between INVISIBLE and VISIBLE and keeps its layout
                // space.
                if (ll_moresetting.getVisibility() == View.INVISIBLE) {
                    ll_moresetting.setVisibility(View.VISIBLE);
                    img_green_arrow.setImageResource(R.drawable.more);

                } else {
                    ll_moresetting.setVisibility(View.INVISIBLE);
                    img_green_arrow.setImageResource(R.drawable.icon_arrowdown);
                }
                break;
            case R.id.tv_logoff_account:
                // Confirming dismisses the dialog and sends the cancellation request. Its reply is
                // handled by the FINISHTACCOUNT case.
                showEnsureDialog("提示", "注销申请提交后，预计" + days + "后完成注销审批，在审批期账户将被冻结，无法使用账户相关功能（如租车、交通云卡等）", "申请注销", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ensureDialog.dismiss();
                        manager.FinishAccountCode();
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ensureDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_update_account:
                //判断用户是否高级认证
                if (!"10".equals(sp.getIdentityStatus())) {
                    showEnsureDialog("", "高级实名认证未完成，请先认证", "取消", view -> ensureDialog.dismiss(), "去认证", view -> {
                        if (StringUtils2.isNull(personStatus) || "10".equals(personStatus) || "5".equals(personStatus)) {
                            Intent intent = new Intent(this, OrcIdRealNameActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, OrcRgActivity.class);
                            intent.putExtra("rgstatus", personStatus);
                            startActivity(intent);
                        }
                        ensureDialog.dismiss();
                    });
                } else {
                    Intent intent = new Intent(this, AccountUpdateActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.auto_pay_btn:

                // A submit code of "01" stops the toggle here with a toast, before any dialog or
                // request.
                String sts = sp.getSubmitCode();
                if ("01".equals(sts)) {
                    ToastUtils.showToast(this, "请先关闭交通云卡功能", ToastUtils.LENGTH_SHORT);
                    break;
                }

                // Each toggle starts again from 500, overriding any amount loaded in
                // onActivityResult.
                amt = 500;
                boolean hasAutoPayStatus = false;
                if (sp.getAutoPayStatus() != null) {
                    hasAutoPayStatus = true;
                }
                // The argument is the status to request. A stored "0" sends "1" to enable, while
                // "1", any other value or null sends "0" to close.
                if (hasAutoPayStatus && sp.getAutoPayStatus().equals("0")) {

                    inputPwdDialog("1");
                } else {

                    inputPwdDialog("0");
                }
                break;

            case R.id.withDraw:
                manager.getSysParams();
                break;
            case R.id.withDraw_record:
                Intent intent_record = new Intent(this, WithdrawRecordActivity.class);
                startActivity(intent_record);
                break;

            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case IntentConstant.GAMANAGE_AUTOPAY:
                // Reads the amount saved in UserSp. Integer.parseInt throws NumberFormatException
                // if that string is not a whole number.
                amt = Integer.parseInt(sp.getAutoPayAmt());
                break;
        }

    }

    /**
     * Shows the pay-password dialog. On confirm it sends autoPayGa with the user name, autoStatus,
     * the current amt and the password. Back only dismisses the dialog, and forgot-password opens
     * the reset screen with the resetpaypwd extra.
     */
    public void inputPwdDialog(final String autoStatus) {
        final SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_forget_pwd:
                        Intent intent = new Intent();
                        intent.setClass(GreenAccountManageActivity.this, ResetPayPwdActivity.class);
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        payPwd = builder.contentView.getText().toString().trim();
                        // Empty or malformed input keeps the dialog open and shows a message.
                        // matches needs the whole trimmed text to be exactly six digits, so
                        // "123456" passes while "12345" or "12a456" fail.
                        if (payPwd.isEmpty()) {
                            showResult("请输入支付密码");
                            break;
                        }
                        if (!payPwd.matches("\\d{6}$")) {
                            showResult("支付密码为6位数字");
                            break;
                        }

                        //显示提示框
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(GreenAccountManageActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setMessage("正在处理...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        } else {
                            progressDialog.setMessage("正在处理...");
                            progressDialog.show();
                        }

                        manager.autoPayGa(sp.getUsername(), autoStatus, amt + "", payPwd);
                        builder.dialog.dismiss();
                        break;

                    default:
                        break;

                }
            }
        }).show();

        // Waits 200 ms after show() before asking for the keyboard. It then cancels the timer so
        // the timer's thread ends after this one run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                builder.showKeyboard();
                timer.cancel();
            }
        }, 200);

    }

}
