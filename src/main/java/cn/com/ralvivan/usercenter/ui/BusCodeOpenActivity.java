/*
 * Screen where the user applies for the transport cloud card, with each server reply coming back
 * as a Message to mHandler. onCreate creates UserHttpManager with that handler and asks for the
 * account's auto-pay status. onResume blocks the screen until identity and green-account checks
 * pass. Submit needs the agreement box ticked and auto-pay already on, and then calls busregister.
 * busregister fills in missing name or ID through a login, reads the token cached for today and
 * calls the card SDK. SDK results go back through mHandler, which refreshes the token and retries,
 * shows errors, or opens AllCodeActivity after a successful submit. The field progressDialog is
 * the one spinner that every step shows or dismisses.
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
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_buscode.AllCodeActivity;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.DialogActivity;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;
import cn.jpush.android.api.JPushInterface;

import com.branenex.ningbo.IncreatorApply;
import com.branenex.ningbo.IncreatorCallback;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 申请交通云卡
 */
public class BusCodeOpenActivity extends BaseActivity {

    /**
     * Filled by the generated ViewBinder when ButterKnife.bind runs in onCreate, and set back to
     * null on unbind.
     */
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.titleLay)
    AutoRelativeLayout titleLay;
    @BindView(R.id.tv_buscode_msg)
    TextView tv_buscode_msg;
    @BindView(R.id.bt_submit)
    Button btn_submit;
    @BindView(R.id.cb_bucode)
    CheckBox cb_bucode;
    /**
     * Every request made through this manager replies by sending a Message to mHandler, so it must
     * be built with mHandler before any request is sent.
     */
    UserHttpManager manager;
    /**
     * Null until the first submit or password confirm, so every dismiss is guarded. It is not
     * cancelable, so only the handler cases and Failure close it.
     */
    private DialogActivity progressDialog;
    /**
     * Set from the date-keyed preference at the start of each busregister call and sent as the
     * SDK's token field.
     */
    private String buscode_register_token;
    private UserSp sp;
    private String account_balance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscode_open);
        ButterKnife.bind(this);
        // onResume reads sp, so it must be created here before the first resume.
        sp = new UserSp(this);
        manager = new UserHttpManager(this, mHandler);
        // The reply comes back as GA_INFO_QUERY and updates the stored auto-pay status that the
        // submit button checks. No spinner is shown for this request, which is why the handler
        // checks for null.
        manager.queryGaInfo(sp.getUsername());
    }

    @Override
    protected void onResume() {
        // This runs on every return to the foreground. If the user comes back from the
        // registration screens and the status still fails the check, the dialog appears again.
        super.onResume();
        //未实名认证
        if (sp.getIdentityStatus().equals("00") || sp.getIdentityStatus().equals("02") ) {
            final CommomDialog2 commomDialog = new CommomDialog2(BusCodeOpenActivity.this, "您还未实名登记",
                    R.style.alertStyle, new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    Intent toActiveIntent = new Intent();
                    sp.setUserAction("");
                    toActiveIntent.setClass(
                            BusCodeOpenActivity.this, RealNameRegisterActivity.class);
                    BusCodeOpenActivity.this.startActivity(toActiveIntent);
                }
            }, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            commomDialog.setTitle("请实名登记");
            commomDialog.show();
            commomDialog.setRightButton("去实名登记");
            commomDialog.setLeftButton("取消");


        } else if (!"00".equals(sp.getGreenAccountStatus())) {
            CommomDialog2 commomDialog = new CommomDialog2(BusCodeOpenActivity.this, "您的绿色账户未开通或者状态异常",
                    R.style.alertStyle, new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    Intent toActiveIntent = new Intent();
                    sp.setUserAction("");
                    toActiveIntent.setClass(
                            BusCodeOpenActivity.this, GreenAccountActivity.class);
                    BusCodeOpenActivity.this.startActivity(toActiveIntent);
                }
            }, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            commomDialog.setTitle("开通绿色账户");
            commomDialog.show();
            commomDialog.setRightButton("去开通");
            commomDialog.setLeftButton("取消");
        }
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so messages sent
     * from the SDK callback are handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Codes 0, 1 and 2 are sent only by busregister's SDK callback. The other cases are
            // replies sent by UserHttpManager.
            switch (what) {
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
                // token失效，重新获取
                case 1:
                    // Code 1 comes from retcode 9700. The spinner stays up, because the token
                    // refresh leads back into busregister.
                    initToken();
                    break;
                // 申请失败
                case 2:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The text is concatenated, so a null retmsg is shown as "null" rather than
                    // throwing.
                    Toast.makeText(BusCodeOpenActivity.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case RequestConstant.TYPE_LOGIN: {
                    // This is the login reply to busregister's fallback. Name and ID number are
                    // kept only when present, and then registration is retried.
                    UserInfo info = (UserInfo) msg.obj;
                    if (info.getIdNum() != null) {
                        SqApplication.idNum = (info.getIdNum());
                        sp.setIdnum(info.getIdNum());
                    }
                    if (info.getName() != null) {
                        sp.setRealname(info.getName());
                    }
                    busregister();
                    break;
                }
                // 用户登录请求返回码
                case RequestConstant.TYPE_USERINFO:
                    // This is the user-info reply, requested by initToken when no user id is
                    // stored. It stores the user id and then requests a token.
                    UserInfo userInfo = (UserInfo) msg.obj;
                    sp.setUserId(userInfo.getUserid());
                    initToken();
                    break;
                case RequestConstant.GA_INFO_QUERY:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    GaInfoBean bean = (GaInfoBean) msg.obj;
                    // A null status leaves the value stored earlier unchanged.
                    if (bean.getAutoPayStatus() != null) {
                        sp.setAutoPayStatus(bean.getAutoPayStatus());
                    }

                    break;
                case RequestConstant.BUSCODE_REGISTER_TOKEN:
                    // The token is cached under today's date as the key, so later calls on the
                    // same day reuse it without another request. On a later day the lookup uses a
                    // different key and does not find it.
                    SharedPreferencesTools.setPreferenceValue(
                            BusCodeOpenActivity.this,
                            Utils.getCurrentDate(),
                            "" + msg.obj,
                            2
                    );
                    // Retries registration now that a token is stored. A second 9700 would start
                    // another refresh.
                    busregister();
                    break;
                // This is the reply to submitStsState, sent after the SDK returns 9000.
                case RequestConstant.BUSCODE_SUBMIT_STS:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(BusCodeOpenActivity.this,"申请成功",Toast.LENGTH_SHORT).show();
                    // The 2000 ms delay keeps the success toast visible before the screen is
                    // replaced. The buttons are disabled before the delay starts.
                    btn_submit.setEnabled(false);
                    // Both buttons are disabled so the user cannot submit again or leave while the
                    // delayed switch to AllCodeActivity is pending.
                    btn_submit.setClickable(false);
                    backBtn.setClickable(false);
                    backBtn.setEnabled(false);
                    // Created on the main thread, so the Runnable runs on the UI thread and can
                    // start an activity.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Intent mainIntent = new Intent(BusCodeOpenActivity.this, AllCodeActivity.class);
                            BusCodeOpenActivity.this.startActivity(mainIntent);
                            BusCodeOpenActivity.this.finish();
                        }
                    }, 2000);
                    break;
                case RequestConstant.GA_AUTOPAY:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.showToast(BusCodeOpenActivity.this, "已开通免密支付", 2000);
                    // Submit only stops on "0", so after this the next tap on submit goes straight
                    // to registration. This reply does not register by itself.
                    sp.setAutoPayStatus("1");
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 获取交通云卡注册token
     */
    public void initToken() {
        // 先查询用户id
        if (StringUtils2.isNull(sp.getUserId())) {
            // The token request needs a user id, so user info is fetched instead (reply what 22).
            manager.userinfomation(sp.getUsername());
        } else {
            // The reply comes back as BUSCODE_REGISTER_TOKEN, which caches the token and calls
            // busregister again.
            manager.getBusCodeRegisterToken(sp.getUsername(), sp.getUserId());
        }

    }

    /**
     * Clicks arrive through the ViewBinder's debouncing listeners.
     */
    @OnClick({R.id.backBtn, R.id.tv_buscode_msg, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn://返回
                finish();
                break;
            case R.id.tv_buscode_msg:
                showOpenDialog();
                break;
            case R.id.bt_submit://提交申请

                // The agree button in showOpenDialog is another way to tick this box.
                if (!cb_bucode.isChecked()) {
                    Toast.makeText(this, "请先勾选同意协议", Toast.LENGTH_SHORT).show();
                } else {
                    // Only "0" leads to the auto-pay dialog; null or any other value goes on to
                    // register. The return means no spinner and no request when auto-pay is off.
                    // "同意" then continues to the password dialog with status "1".
                    if ("0".equals(sp.getAutoPayStatus())) {
                        new android.support.v7.app.AlertDialog.Builder(BusCodeOpenActivity.this).setTitle("提示").setMessage("使用交通云卡必须开通免密支付\n")
                                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        inputPwdDialog("1");
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setCancelable(false).create().show();
                        return;
                    }
                    // Shown before busregister because the login or token retries may take several
                    // server round trips before any reply dismisses it.
                    progressDialog = new DialogActivity(this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在处理...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    busregister();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示交通云卡开通及使用协议
     */
    private void showOpenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is shown before the custom layout is put on its window, because showing it
        // installs its own content, which would replace a layout set earlier.
        final AlertDialog dialog = builder.create();
        dialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.opendialog, null);
        Window window = dialog.getWindow();
        window.setContentView(view);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        // The agreement page is loaded from the same server base URL that RequestConst gives for
        // the app's requests.
        webView.loadUrl(RequestConst.getURL() + "/upload/news/static/jiaotongyunka.html");
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultFontSize(16);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        tv_title.setText("市民卡·交通云卡开通及使用协议");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Agreeing closes the dialog and ticks the box. Nothing in this dialog ever unticks it.
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (!cb_bucode.isChecked()) {
                    cb_bucode.setChecked(true);
                }
            }
        });
    }


    /**
     * 输入支付密码开通免密支付
     */
    public void inputPwdDialog(String autoStatus) {


        // autoStatus is passed unchanged to autoPayGa. The submit flow calls this with "1".
        final SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    //取消
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                    //确定
                    case R.id.tv_confirm:
                        String payPwd = builder.contentView.getText().toString().trim();
                        if (payPwd.isEmpty()) {
                            showResult("请输入支付密码");
                            return;
                        } else if (!payPwd.matches("\\d{6}$")) {
                            showResult("支付密码为6位数字");
                            return;
                        }
                        // The reply comes back as GA_AUTOPAY, which dismisses this spinner and
                        // records auto-pay as on.
                        progressDialog = new DialogActivity(BusCodeOpenActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("正在处理...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        manager.autoPayGa(sp.getUsername(), autoStatus, "500", payPwd);
                        // The password dialog closes right after the request is sent, leaving only
                        // the spinner on screen.
                        builder.dialog.dismiss();
                        break;
                    //忘记支付密码
                    case R.id.tv_forget_pwd:
                        Intent intent = new Intent();
                        intent.setClass(BusCodeOpenActivity.this, ResetPayPwdActivity.class);
                        // This extra is passed to ResetPayPwdActivity as a flag.
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }).show();
        // The task runs once, on the Timer's own thread, 200 ms after the dialog is shown. cancel
        // then stops the timer so its thread does not stay alive.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                builder.showKeyboard();
                timer.cancel();
            }
        }, 200);
    }



    /**
     * 交通云卡注册
     */
    public void busregister() {
        // 缺少姓名或身份证号时重新登录
        if (StringUtils2.isNull(sp.getRealname()) || StringUtils2.isNull(sp.getIdnum())) {
            // The login reply (what 3) leads back here. Exceptions are swallowed and the
            // method returns either way, so registration waits for that reply.
            try {
                String rid = JPushInterface.getRegistrationID(getApplicationContext());
                String userName = sp.getUsername();
                LogUtil.e("MainActivity", "userName:" + userName);
                String pwd = sp.getPassword(userName);
                manager.userLogin(userName, pwd, rid);
            } catch (Exception e) {
            }
            return;
        }

        // The key is today's date, so a token cached on an earlier day is not found here. The
        // value read is sent as the token field below.
        buscode_register_token = SharedPreferencesTools.getPreferenceValue(
                BusCodeOpenActivity.this,
                Utils.getCurrentDate(), 2);
        // The phone number, user id, ID number and name come from stored preferences. bizid,
        // acctype and certtype are fixed values.
        Map<String, String> map = new HashMap<String, String>();
        map.put("msisdn", sp.getUsername());// 设置用户号码
        map.put("userid", sp.getUserId());  //设置用户ID
        map.put("bizid", "31750006");       //设置BizId
        map.put("token", buscode_register_token); //设置token（按日期缓存的服务端token）
        map.put("acctype", "Y");         //设置账户类型
        map.put("certtype", "01");          //设置证件类型
        map.put("certno", sp.getIdnum());           //设置身份证号
        map.put("name", sp.getRealname());             //设置姓名
        JSONObject jsonObject = new JSONObject(map);

        IncreatorApply increatorApply = new IncreatorApply(BusCodeOpenActivity.this);

        // The SDK result arrives in Scuess or Failure. Scuess only sends messages to mHandler, and
        // Failure switches to the UI thread before changing any views. For example, retcode 9700
        // sends code 1, then initToken runs, the token reply is cached and busregister runs again.
        increatorApply.increatorApplyVirtualCard(jsonObject, new IncreatorCallback() {

            @Override
            public void Scuess(String s) {
                try {
                    // getString throws when retcode or retmsg is missing, and such replies end in
                    // the catch, which dismisses the progress dialog (what 0).
                    JSONObject object = new JSONObject(s);
                    String retcode = object.getString("retcode");
                    String retmsg = object.getString("retmsg");

                    // On "9000" the returned accid is saved as the bus card and the submit code is
                    // set to "01", then the status is sent to the server. The spinner stays up
                    // until BUSCODE_SUBMIT_STS arrives.
                    if ("9000".equals(retcode)) {
                        String acid = object.getString("accid");
                        sp.setBusCard(acid);
                        sp.setSubmitCode("01");
                        manager.submitStsState(sp.getUsername(),"01",sp.getBusCard());
                    } else if ("9700".equals(retcode)) {
                        // 此时进行主动更新token
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } else {
                        // Any other retcode shows retmsg as a toast and dismisses the spinner
                        // through code 2.
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = retmsg;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    System.out.print(e);
                    mHandler.sendEmptyMessage(0);
                }

            }
            @Override
            public void Failure(final String s) {
                // The SDK may call this off the main thread, so the dialog and toast calls run
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(s);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(BusCodeOpenActivity.this, s, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

}
