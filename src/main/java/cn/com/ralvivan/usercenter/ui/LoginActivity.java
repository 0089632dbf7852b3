/*
 * Runs the login screen, which offers four ways in: password, SMS code, the one-key login SDK and
 * WeChat. Clicks and SDK callbacks check the input and call UserHttpManager or GuZhangHttpManager,
 * and both managers post their replies back to mHandler. mHandler saves the returned profile in
 * UserSp and in static application fields. It then sends the user on to real-name registration,
 * password setup, or back to the caller with result 1. The fields userName, pwd, unionid,
 * fastlogin and isNeedOtherLoginType carry state from the click or callback that started a request
 * to the handler branch that processes the reply.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_login.FlashLoginModel;
import cn.com.ralvivan.about_login.MyActivityManager;
import cn.com.ralvivan.about_me.SettingPwdActivity;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.ui.BaseLoginActivity;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.utils.AppStatusUtil;
import cn.com.ralvivan.base.utils.ConfigUtils;
import cn.com.ralvivan.base.utils.LoginEvent;
import cn.com.ralvivan.base.utils.ScreenUtil;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.guzhangshengbao.biz.GuZhangHttpManager;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCUserInfo;
import cn.com.ralvivan.usercenter.bean.AppInfoBean;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.TimeButton1;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.robin.lazy.sms.SmsObserver;
import com.robin.lazy.sms.SmsResponseCallback;
import com.robin.lazy.sms.VerificationCodeSmsFilter;
import com.zhy.autolayout.AutoLinearLayout;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登陆
 *
 */

public class LoginActivity extends BaseLoginActivity implements SmsResponseCallback {
    /**
     * Set in onCreate; onDestroy clears it only if it still points to this activity, so a newer
     * instance is not cleared by an older one being destroyed.
     */
    public static LoginActivity instance = null;// 登录Activity的实例
    public static int HandlerWhat_WEIXIN=102;
    /**
     * Both managers are built in initEvent with mHandler, so every network reply from them arrives
     * in mHandler.handleMessage on the main thread.
     */
    private UserHttpManager operation;
    private GuZhangHttpManager guZhangHttpManager;
    @BindView(R.id.tv_gotocode)
    TextView tv_gotocode;
    /**
     * Captured when the send-code or login button is clicked and read again in mHandler when the
     * reply arrives, so they hold what was typed at request time.
     */
    private String userName;
    private String pwd;
    private String yzm;
    private  String questionStatus;
    private UserSp sp;
    private boolean isRememberPwdChecked;
    //flag为A00009时进入，返回时需打开主页
    private boolean fromUHM;
    /**
     * Push registration id from JPush, sent with every login request (password, code, one-key and
     * WeChat).
     */
    String rid;
    /**
     * Filled by the WeChat branch (what 900) and passed to BindMobileActivity when a normal-mode
     * login fails with the U00025 prefix.
     */
    String unionid = "" ;
    @BindView(R.id.registerTxt)
    TextView registerTxt;
    @BindView(R.id.forgetPwdTxt)
    TextView forgetPwdTxt;
    @BindView(R.id.pwdImg)
    ImageView pwdImg;
    @BindView(R.id.finishBtn)
    Button finishBtn;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.pwdinputEdt)
    EditText pwdinputEdt;
    @BindView(R.id.scroll_login)
    ScrollView scroll_login;
    @BindView(R.id.userInputEdt)
    EditText userInputEdt;
    @BindView(R.id.codeinputEdt)
    EditText codeinputEdt;
    @BindView(R.id.iv_showpwd)
    ImageView ivShowpwd;
    @BindView(R.id.loginLay)
    AutoLinearLayout loginLay;
    @BindView(R.id.ll_loginvaile)
    LinearLayout ll_loginvaile;
    @BindView(R.id.rel_login_root)
    LinearLayout rel_login_root;
    @BindView(R.id.rl_loginbz)
    RelativeLayout rl_loginbz;
    @BindView(R.id.ll_codevaile)
    LinearLayout ll_codevaile;
    @BindView(R.id.tv_sendcode)
    TimeButton1 tv_sendcode;//手机验证码按钮
    /**
     * Toggled by the eye icon; false at start to match setPwdVisibility(false) in onCreate.
     */
    private boolean isShowPwd = false;

    /**
     * Set to false by the login button and true by a successful one-key callback. mHandler uses it
     * to choose which dialogs to show and whether to close the SDK auth page.
     */
    private boolean fastlogin;

    private SmsObserver smsObserver;//短信监听的工具类
    private ViewTreeObserver.OnGlobalLayoutListener OnglobalLayoutListener;//监听界面高度使用

    /**
     * Sets up views, listeners, the push id, SMS auto-fill and the intent-driven branches, then
     * sets how the send-code button reacts to typing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        buildSoftKeyboardListener();//监听键盘弹起
        ButterKnife.bind(this);
        // Publishes this instance through the static field before anything else can read it.
        instance=this;
        initEvent();

        // Starts the form scrolled to the top.
        scroll_login.fullScroll(ScrollView.FOCUS_UP);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_loginbz.getLayoutParams();
        // Makes the form fill the screen minus a 45dp bar. For example, a 1920px-high screen at
        // density 3 gives 1920 − 135 = 1785px.
        layoutParams.height = ScreenUtil.getScreenHeight(this) - ScreenUtil.dp2px(this,45);
        rl_loginbz.setLayoutParams(layoutParams);

        // Needed so that onLoingAuthExit receives LoginEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        //JPush, 做推送,获取Registrationid, 标识推送的唯一标识
        rid = JPushInterface.getRegistrationID(getApplicationContext());
        System.out.println("rid="+rid);
        Log.e("rid", "rid="+rid);
        //短信自动读取工具类
        smsObserver=new SmsObserver(this, this, new VerificationCodeSmsFilter(getResources().getString(R.string.sms_filternumber)));
        // Starts watching incoming SMS; matching codes come back through onCallbackSmsContent, and
        // onDestroy stops the watcher.
        smsObserver.registerSMSObserver();

        setPwdVisibility(false);

        Intent loginIntent = getIntent() ;
        // Both extras may be absent; the checks below treat null and empty as "no action".
        String tag = loginIntent.getStringExtra("tag");
        String flag = loginIntent.getStringExtra("flag");

        // When tag equals "tag", registration opens at once with request code 194, whose result
        // onActivityResult handles.
        if (!TextUtils.isEmpty(tag)) {
            if ("tag".equals(tag)) {
                Intent registerIntent = new Intent();
                registerIntent.setClass(this, RegisterActivity.class);
                startActivityForResult(registerIntent,194);
            }
        }

        if (!StringUtils2.isNull(flag)) {
            if ("A00009".equals(flag)) {
                fromUHM = true;
            }
        }


       // A stored value of "0" hides the switch to code login, so only password mode can be
       // reached from this screen.
       if ("0".equals(sp.getMsgCodeLoginNum())){
           tv_gotocode.setVisibility(View.GONE);
       }else {
           tv_gotocode.setVisibility(View.VISIBLE);
       }

        //短信验证码按钮，倒计时3分钟
        tv_sendcode.setLenght(3*60*1000);
        // The send-code button starts disabled and is enabled only by the watcher below.
        tv_sendcode.setClickable(false);
        tv_sendcode.setEnabled(false);
        userInputEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Enables sending only at exactly 11 characters, the length the phone regex needs;
                // any other length greys the button and disables it again.
                if(userInputEdt.length()==11){
                    tv_sendcode.setTextColor(getResources().getColor(R.color.orange));
                    tv_sendcode.setClickable(true);
                    tv_sendcode.setEnabled(true);
                }else{
                    tv_sendcode.setTextColor(getResources().getColor(R.color.grey));
                    tv_sendcode.setClickable(false);
                    tv_sendcode.setEnabled(false);
                }
            }
        });
    }

    /**
     * 监听整个布局高度变化
     */
    private void initGlobalListen() {
        //首先获取layout的最外层view，像这样
        final View myLayout = getWindow().getDecorView();
        //然后再设置监听
        OnglobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int statusBarHeight;
            @Override
            public void onGlobalLayout() {
                // Fires on every layout pass of the root view; it only logs a keyboard height and
                // changes no layout.
                Rect r = new Rect();
                rel_login_root.getWindowVisibleDisplayFrame(r);

                int screenHeight = myLayout.getRootView().getHeight();
                // The root height minus the visible frame height is the space taken by the
                // keyboard plus the status bar. For example, 1920 − 1000 = 920.
                int heightDiff = screenHeight - (r.bottom - r.top);
                // A difference above 100px is treated as the keyboard being up. When the
                // reflection below succeeds it replaces statusBarHeight anyway; when it fails, the
                // value from the last pass is kept.
                if (heightDiff > 100) { // 说明键盘是弹出状态
                    statusBarHeight=0;
                }
                // Reads the platform's internal status bar dimension through reflection; any
                // failure is caught and only printed.
                try {
                    // 通过java反射获取手机的状态栏高度
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int resId = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = getResources().getDimensionPixelSize(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //总高度差减去状态栏高度，即键盘高度
                int real_keyboard_height = heightDiff - statusBarHeight;

                Log.e("键盘","keyboard height(单位像素) = " + real_keyboard_height);

            }
        };
        // Registered on rel_login_root; onDestroy removes the same listener object.
        rel_login_root.getViewTreeObserver().addOnGlobalLayoutListener(
                OnglobalLayoutListener);
    }

    /**
     * Scrolls the form 200px down while the keyboard is shown so the inputs stay visible, and back
     * to the top when it hides.
     */
    @Override
    protected void onSoftkeyboardChange(boolean isShow, View focusView, int navigationBarHeight) {
        super.onSoftkeyboardChange(isShow, focusView, navigationBarHeight);
        if(!isShow){
            scroll_login.scrollTo(0,0);
        }else {
            scroll_login.scrollTo(0,200);
        }
    }

    /**
     * Builds the HTTP managers and UserSp, then fills the inputs from saved credentials.
     */
    private void initEvent() {
        operation = new UserHttpManager(this, mHandler);
        guZhangHttpManager = new GuZhangHttpManager(this, mHandler);
        sp = new UserSp(this);
        boolean isRememberName = sp.getRememberUsername();
        boolean isRememberPwd = sp.getRememberPwd();
        if(isRememberName) {
            userInputEdt.setText(sp.getUsername());
        }
        if(isRememberPwd){
            // The password is looked up by the saved username, so it only fills in when a password
            // was stored for that account.
            pwdinputEdt.setText(sp.getPassword(sp.getUsername()));
        }
        ivShowpwd.setVisibility(View.VISIBLE);
    }

    /**
     * Handles only request 194, the registration started from onCreate; other request and result
     * codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 194:
                switch (resultCode) {
                    case 195:
                        // Passes result 195 up to this activity's caller as 198 and closes the
                        // login screen.
                        setResult(198);
                        finish();
                        break;
                    case 196:
                        // After registration, a user who came here to rent a bike or recharge a
                        // card and whose identity status is "00" or "02" goes to real-name
                        // registration; everyone else returns 197 to the caller.
                        if (sp.getUserAction().equals("rentbike")|| sp.getUserAction().equals("cardrecharge")) {
                            if (sp.getIdentityStatus().equals("00") || sp.getIdentityStatus().equals("02")) {
                                Intent intent = new Intent();
                                intent.putExtra("phonenum",sp.getUsername());
                                // Clears the pending action so real-name registration is not
                                // triggered again on a later login.
                                sp.setUserAction("");
                                intent.setClass(this, RealNameRegisterActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                setResult(197);
                                finish();
                            }
                        }else {
                            setResult(197);
                            finish();
                        }
                        break;
                }

                break;
        }
    }

    /**
     * Single click handler for all bound views, dispatching on the view id.
     */
    @OnClick({R.id.tv_sendcode,R.id.finishBtn,R.id.tv_gotocode,R.id.backBtn,R.id.registerTxt,R.id.forgetPwdTxt,R.id.iv_showpwd,
              R.id.login_btn_mobile,R.id.login_btn_wx })
    public void onClick(View view) {

        if (view.getId() == R.id.tv_sendcode) { //获取验证码
            // StringUtils2.isNull is given the Editable; this branch trims the number before
            // checking, unlike the login branch.
            if(StringUtils2.isNull(userInputEdt.getText())){
                showEnsureTipDialog("用户名不能为空");
                return;
            } else {
                userName = userInputEdt.getText().toString().trim();
                // Accepts 11 digits beginning with 1 followed by 3–9. For example, "13812345678"
                // passes and "12812345678" fails.
                if (!userName.matches("^1[3456789][0-9]{9}$")) {
                    // Tells the countdown button not to start, so a bad number does not lock the
                    // button for 180000 ms (3 × 60 × 1000).
                    tv_sendcode.setCanStart(false);
                    showEnsureTipDialog("手机号码格式不对");
                    return;
                }
                // Type "2" requests a login code. The countdown is allowed only after the request
                // is sent, and mHandler's failure branch stops it again.
                operation.getValiCode(userName,"2");//验证码类型（2登录）
                tv_sendcode.setCanStart(true);
            }

        } else if(view.getId() == R.id.finishBtn) { //登陆
            if(StringUtils2.isNull(userInputEdt.getText())){
                showEnsureTipDialog("用户名不能为空");
                return;
            } else if (ll_loginvaile.getVisibility() == View.VISIBLE && StringUtils2.isNull(pwdinputEdt.getText())) {
                showEnsureTipDialog("密码不能为空");
                return;
            } else if (ll_codevaile.getVisibility() == View.VISIBLE && StringUtils2.isNull(codeinputEdt.getText())){
                showEnsureTipDialog("验证码不能为空");
                return;
            } else{
                // Not trimmed here, so a leading or trailing space makes the phone regex fail.
                userName =userInputEdt.getText().toString();
                pwd =pwdinputEdt.getText().toString();
                yzm = codeinputEdt.getText().toString();

                if (!userName.matches("^1[3456789][0-9]{9}$")) {
                    showEnsureTipDialog("手机号码格式不对");
                    return;
                }
                // In password mode, the password must be 6–10 letters and digits mixing both
                // kinds, or exactly six digits. For example, "abc123" and "123456" pass, while
                // "abcdef" and "1234567" fail.
                if ( ll_loginvaile.getVisibility() == View.VISIBLE &&
                        !pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$") && !pwd.matches("\\d{6}$") ) {
                    showEnsureTipDialog("密码格式不对");
                    return;
                }
                // The loading dialog is hidden by mHandler when a success or failure message
                // arrives.
                rotateImageLoadingDialog.show();
                // Marks a manual login so failures show this screen's own dialogs, not the ones
                // drawn over the SDK auth page.
                fastlogin = false;
                if (ll_loginvaile.getVisibility() == View.VISIBLE){
                    Log.e("registrationId4", "registrationId=======" + rid);
                    operation.userLogin(userName, pwd,rid);
                }else{
                    System.out.print("rid2 ==" + rid);
                    operation.userYzmLogin(userName,yzm,rid);
                }
            }
        } else if (view.getId() == R.id.tv_gotocode) {
            // Swaps the password row and the code row, and updates the link text and icon to match
            // the mode now showing.
            if (ll_loginvaile.getVisibility() == View.VISIBLE){
                ll_loginvaile.setVisibility(View.GONE);
                ll_codevaile.setVisibility(View.VISIBLE);
                tv_gotocode.setText("使用密码登录");
                pwdImg.setImageResource(R.drawable.verifynum);

            }else {
                ll_loginvaile.setVisibility(View.VISIBLE);
                ll_codevaile.setVisibility(View.GONE);
                tv_gotocode.setText("使用验证码登录");
                pwdImg.setImageResource(R.drawable.pwd);
            }
        } else if(view.getId() == R.id.backBtn) { //返回
            // When started with flag A00009, going back opens MainActivity before this screen
            // closes.
            if (fromUHM) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            finish();
        } else if(view.getId() == R.id.forgetPwdTxt) { //忘记密码
            // Clears the typed password before leaving for password recovery.
            pwdinputEdt.setText("");
            Intent pwdIntent = new Intent();
            pwdIntent.setClass(this, ForgetActivity.class);
            startActivity(pwdIntent);
        } else if(view.getId() == R.id.registerTxt) { //立即注册
            Intent registerIntent = new Intent();
            registerIntent.setClass(this, RegisterActivity.class);
            startActivity(registerIntent);
        } else if (view.getId() == R.id.iv_showpwd) {
            // Flips the stored state and applies it, so the icon and the input type stay in step.
            isShowPwd = !isShowPwd;
            setPwdVisibility(isShowPwd);
        }else if (view.getId() == R.id.login_btn_mobile) {
            startOneKeyLogin();
        }else if (view.getId() == R.id.login_btn_wx) {
            // WxButton comes from the base class and receives mHandler; the unionid reply is
            // handled in case 900.
            WxButton(view,this,mHandler);
        }
    }

    //恢复闪验登录页面 UI
    public void restoreLoginPageUI(){
        //恢复状态栏颜色
        AppStatusUtil.modifyStatusbarColor(this, headBackgroundGrayColor);
        // Shows the form again after the auth page was laid over it.
        rel_login_root.setVisibility(View.VISIBLE);
    }

    //隐藏登录页面UI，主要用于闪验登录时
    public void hiddenLoginPageUI(){
        //隐藏登录页面UI
        rel_login_root.setVisibility(View.GONE);
        //设置状态栏为透明
        AppStatusUtil.modifyStatusbarColor(this,0);
    }

    /**
     * True when the user left one-key login for another method. onLoingAuthExit then restores this
     * screen instead of finishing it.
     */
    private boolean isNeedOtherLoginType=false;

    /**
     * Opens the SDK auth page with the UI from ConfigUtils. The first listener reports whether the
     * page opened and the second reports the login result.
     */
    public void startOneKeyLogin() {
        // The theme gets shanYanCallbackListener, so an "other login method" tap on the auth page
        // reaches this activity.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getUiConfig(getApplicationContext(), shanYanCallbackListener));
        //一键登录接口，所有UI在ConfigUtils里配置
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                System.out.println("getInitStatus:" + code + " " + result);
                // Code 1000 here means the auth page opened, so the form underneath is hidden and
                // the status bar made transparent.
                if (code == 1000) {
                    //拉起授权页成功，隐藏登录页面重点UI，设置状态栏透明
                    hiddenLoginPageUI();
                }
            }
        }, new OneKeyLoginListener() {
            /**
             * code: 返回码
             * result: 登录结果
             */
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // Results are handled only while the SDK auth activity is still present; otherwise
                // this screen is shown again for another method.
                if(SqApplication.isLoginAuthActivityExist){
                    isNeedOtherLoginType = false;
                    if (1000 == code) {
                        Log.d("LoginActivity.class", "⼀键登录成功");
                        fastlogin = true;
                        // The SDK result string is parsed into FlashLoginModel; nothing is sent if
                        // parsing gives null.
                        FlashLoginModel flashLoginModel=JSON.parseObject(result,FlashLoginModel.class);
                        if(flashLoginModel!=null){
                            operation.LoginShanYan(flashLoginModel, rid);
                        }
                    } else if (1011 == code) {
                        Log.d("LoginActivity.class", "点击返回，⽤户取消免密登录");
                    } else {
                        ToastUtils.showToast(LoginActivity.this, "登录失败，请使用其他登录方式", ToastUtils.LENGTH_SHORT);
                    }
                }else {
                    isNeedOtherLoginType = true;
                    restoreLoginPageUI();
                }
            }
        });

    }

    /**
     * Runs when the user picks another login method on the auth page: it sets the flag, shows this
     * screen and closes the auth page.
     */
    private ConfigUtils.ShanYanCallbackListener shanYanCallbackListener = new ConfigUtils.ShanYanCallbackListener() {
        @Override
        public void onLoginOtherTypeClick() {

            isNeedOtherLoginType = true;
            //切换到其他登录方式，恢复登录页面UI
            restoreLoginPageUI();
            //调用闪验SDK中关闭授权⻚⾯的函数
            OneKeyLoginManager.getInstance().finishAuthActivity();
        }
    };

    /**
     * On the first back press (repeat count 0) this does the same as the back button, opening
     * MainActivity first when fromUHM is set.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fromUHM) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Main-thread receiver for every reply from the two HTTP managers and for the WeChat callback;
     * cases 0 and 256 and TYPE_LOGIN return, while 900 and unknown codes break.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // Failure message; msg.obj is turned into a string, and known error prefixes get
                // special dialogs.
                case 0:
                    rotateImageLoadingDialog.hidde();
                    // Concatenating with "" turns a null obj into "null" instead of throwing.
                    String errMsg = msg.obj + "";
                    // Stops a running countdown, so a failed request lets the user ask for a new
                    // code right away.
                    if(tv_sendcode.isCanStart()){
                        tv_sendcode.stopTimer();
                    }
                    // In normal mode the dialogs attach to this activity; in one-key mode they
                    // attach to MyActivityManager's current activity, which can be the SDK auth
                    // page on top.
                    if (!fastlogin) { //普通登录
                        if(errMsg.startsWith("U00023")){//该手机号未注册，请注册
                            // Messages are expected as "code:text", and only the text after the
                            // first colon is shown. For example, "U00023:abc" shows "abc".
                            showEnsureDialog(errMsg.split(":")[1], "确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent registerIntent = new Intent();
                                            registerIntent.setClass(LoginActivity.this,
                                                    RegisterActivity.class);
                                            startActivity(registerIntent);
                                            ensureDialog.dismiss();
                                        }
                                    });
                        }else if(errMsg.startsWith("U00025")){//未绑定从而登录失败，弹出框,确定后前往绑定手机号界面
                            showShanYanEnsureDialog(MyActivityManager.getInstance().getCurrentActivity(),errMsg.split(":")[1], "确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(LoginActivity.this,BindMobileActivity.class);
                                            // Passes the unionid from the last WeChat reply, which
                                            // is still "" if WeChat was not used.
                                            intent.putExtra("unionId",unionid);
                                            startActivity(intent);
                                            ensureDialog.dismiss();
                                        }
                                    });
                        } else {
                            showEnsureTipDialog(errMsg);
                        }
                    } else { // 一键登录
                        if(errMsg.startsWith("U00023")){//该手机号未注册，请注册
                            showShanYanEnsureDialog(MyActivityManager.getInstance().getCurrentActivity(),errMsg.split(":")[1], "确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Leaves one-key mode before going to registration: it
                                            // sets the flag, shows this screen again and closes
                                            // the auth page.
                                            isNeedOtherLoginType = true;
                                            //切换到其他登录方式，恢复登录页面UI
                                            restoreLoginPageUI();
                                            //调用闪验SDK中关闭授权⻚⾯的函数
                                            OneKeyLoginManager.getInstance().finishAuthActivity();
                                            Intent registerIntent = new Intent();
                                            registerIntent.setClass(LoginActivity.this,
                                                    RegisterActivity.class);
                                            startActivity(registerIntent);
                                            ensureDialog.dismiss();
                                        }
                                    });
                        }else if(errMsg.startsWith("U00025")){//未绑定 从而登录失败 弹出窗 前往绑定手机号
                            showShanYanEnsureDialog(MyActivityManager.getInstance().getCurrentActivity(),errMsg.split(":")[1], "确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(LoginActivity.this,BindMobileActivity.class);
                                            startActivity(intent);
                                            ensureDialog.dismiss();
                                        }
                                    });
                        }  else {
                            // Other errors are shown as-is, code prefix included, over the current
                            // activity.
                            showShanYanEnsureTipDialog(MyActivityManager.getInstance().getCurrentActivity(),errMsg);
                        }

                    }
                    return;
                // Success reply carrying a raw JSONObject; any exception in parsing or saving is
                // caught and printed, which leaves the remaining steps undone.
                case 256: //登录成功
                    rotateImageLoadingDialog.hidde();
                    try {
                        JSONObject resultJSON = (JSONObject) msg.obj;

                        // A missing key gives "", so the profile and the app list come from
                        // fastjson parsing an empty string.
                        UserInfo info = JSON.parseObject(resultJSON.optString("userInfo",""), UserInfo.class);
                        List<AppInfoBean> list = JSON.parseArray(resultJSON.optString("appInfo","")
                                , AppInfoBean.class);
                        // Takes the state of the entry with appId "01". An empty list sets "01",
                        // and a list without such an entry leaves the stored rent status as it
                        // was.
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if ("01".equals(list.get(i).getAppId())) {
                                    LogUtil.e("USERLOGIN", "I got it");
                                    sp.setRentStatus(list.get(i).getState());
                                }
                            }

                        } else {
                            sp.setRentStatus("01");
                        }
                        // getString throws JSONException when commissionStatus is absent, which
                        // sends control to the catch.
                        String commissionStatus = resultJSON.getString("commissionStatus");

                        sp.setCommissionStatus(commissionStatus);

                        if (!StringUtils2.isNull(resultJSON.get("hasPwd"))) {
                            // Cast to Boolean, so hasPwd must arrive as a JSON boolean.
                            sp.setHasPwd((Boolean) resultJSON.get("hasPwd"));
                        }

                        if(userName != null||pwd != null) {
                            sp.setUsername(userName);
                            SqApplication.userName = userName;
                            sp.setRememberPwd(isRememberPwdChecked);
                            sp.setPassword(userName, pwd);
                        }


                        if("Y".equals(info.getBindingWechat())){
                            sp.setWXBindBoolean(true);
                        }else {
                            sp.setWXBindBoolean(false);
                        }

                        sp.setUsername(info.getPhonenum());
                        // Value 2 marks the application as logged in; the result intent's isLogin
                        // flag is computed from it.
                        SqApplication.ISLOGIN = 2;
                        sp.setLogin(true);
                        sp.setCountInviteProxy(info.getCountInviteProxy());
                        sp.setUserId(info.getUserid());
                        NFCUserInfo.phoneNum = sp.getUsername();
                        NFCUserInfo.isLogin = true;
                        sp.setGreenAccountStatus(info.getGreenStatus());
                        sp.setIdentityStatus(info.getIdentityStatus());
                        sp.setQuestionStatus(info.getQuestionStatus());
                        sp.setIdnum(info.getIdNum());
                        sp.setMyInviteCode(info.getInviteCode());
                        if (info.getIdNum() != null) {
                            SqApplication.idNum = info.getIdNum();
                        }
                        if (info.getName() != null) {
                            sp.setRealname(info.getName());
                        }
                        if (info.getPortraitUrl() != null) {
                            sp.setIconUri(sp.getUsername(),info.getPortraitUrl());
                        }

                        /*不管是从哪里启动登录注册界面，都先提示实名制确认*/
                        if ("00".equals(info.getIdentityStatus())) {
                            // Identity "00" shows a non-blocking dialog that offers real-name
                            // registration; this activity stays open and sets no result.
                            CommomDialog2 commomDialog = new CommomDialog2(
                                    LoginActivity.this,
                                    R.style.alertStyle, "您还未实名登记",
                                    new CommomDialog2.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean doConfirm) {
                                            dialog.dismiss();
                                            Intent toActiveIntent = new Intent();
                                            sp.setUserAction("");
                                            toActiveIntent
                                                    .setClass(
                                                            LoginActivity.this,
                                                            RealNameRegisterActivity.class);
                                            startActivity(toActiveIntent);
                                        }
                                    });
                            commomDialog.setTitle("请实名登记");
                            commomDialog.show();
                            commomDialog.setRightButton("去实名登记");
                            commomDialog.setLeftButton("取消");
                        } else {
                            if("Y".equals(sp.getIsNewUser())){//第一次快捷登录
                              /*不管是从哪里启动登录注册界面，如果是第一次登录，都立即提示设置密码*/
                                Intent intent = new Intent(LoginActivity.this, SettingPwdActivity.class);
                                intent.putExtra("phonenum", sp.getUsername());
                                startActivity(intent);
                                finish();
                            }else{//不是第一次快捷登录
                                // Reads the new-user flag stored by an earlier reply, since this
                                // case does not write it.
                                if (sp.getUserAction().equals("rentbike")
                                        || sp.getUserAction().equals("cardrecharge")) {
                                    if (sp.getIdentityStatus().equals("00")
                                            || sp.getIdentityStatus().equals("02")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("phonenum", sp.getUsername());
                                        sp.setUserAction("");
                                        intent.setClass(LoginActivity.this,
                                                RealNameRegisterActivity.class);
                                        startActivity(intent);
                                        finish();
                                        return;
                                    }
                                }
                                // Normal exit: result 1 carries the typed userName and the login
                                // flag back to the caller.
                                Intent intent = new Intent();
                                intent.putExtra("userName", userName);
                                intent.putExtra("isLogin", SqApplication.ISLOGIN==2);
                                setResult(1, intent);
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                case 900:
                    JSONObject jsonObject = null;//微信登录是 返回的unionid
                    // WeChat callback data; getString throws if unionid or openid is missing, and
                    // then no login request is sent.
                    try {
                        jsonObject = (JSONObject) msg.obj;
                        unionid = jsonObject.getString("unionid");//登录成功 通过unionid 调用后台接口
                        jsonObject.getString("openid");
                        // The unionid is kept in the field first so that a later U00025 failure
                        // can pass it on to binding.
                        guZhangHttpManager.WxLogin(unionid,rid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Success reply carrying a ready UserInfo. It writes the same stored fields as
                // case 256 and also saves the new-user flag.
                case RequestConstant.TYPE_LOGIN:
                    rotateImageLoadingDialog.hidde();
                    UserInfo info = (UserInfo) msg.obj;

                    // As in case 256, the typed credentials are saved before the username is
                    // replaced with the server's phone number.
                    if(userName != null|| pwd != null) {

                        sp.setUsername( userName);
                        SqApplication.userName = userName;
                        sp.setRememberPwd(isRememberPwdChecked);
                        sp.setPassword(userName, pwd);
                    }
                    sp.setUsername( info.getPhonenum());
                    SqApplication.userName = info.getPhonenum();
                    sp.setIsNewUser(info.getIsNewUser());
                    SqApplication.ISLOGIN = 2;

                    sp.setLogin(true);
                    String greenAccountStatus = info.getGreenStatus();
                    String identityStatus = info.getIdentityStatus();
                    questionStatus=info.getQuestionStatus();
                    sp.setCountInviteProxy(info.getCountInviteProxy());
                    sp.setUserId(info.getUserid());
                    NFCUserInfo.phoneNum = sp.getUsername();
                    NFCUserInfo.isLogin = true;
                    sp.setGreenAccountStatus(greenAccountStatus);
                    sp.setIdentityStatus(identityStatus);
                    sp.setQuestionStatus(questionStatus);
                    sp.setIdnum(info.getIdNum());
                    if("Y".equals(info.getBindingWechat())){
                        sp.setWXBindBoolean(true);
                    }else {
                        sp.setWXBindBoolean(false);
                    }
                    sp.setCommissionStatus(info.getCommissionStatus());
                    sp.setMyInviteCode(info.getInviteCode());
                    info.getCome();
                    info.getPayPwdInit();
                    if (info.getIdNum()!=null){
                        SqApplication.idNum=info.getIdNum();
                    }
                    if (info.getName()!=null){
                        sp.setRealname(info.getName());
                    }
                    if (info.getPortraitUrl()!=null){
                        sp.setIconUri(sp.getUsername(),info.getPortraitUrl());
                    }
                    // Identity "00" only shows the dialog; the auth page and this activity stay
                    // open.
                    if ("00".equals(identityStatus)) {
                        CommomDialog2 commomDialog = new CommomDialog2(
                                LoginActivity.this,
                                R.style.alertStyle, "您还未实名登记",
                                new CommomDialog2.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean doConfirm) {
                                        dialog.dismiss();
                                        Intent toActiveIntent = new Intent();
                                        sp.setUserAction("");
                                        toActiveIntent
                                                .setClass(
                                                        LoginActivity.this,
                                                        RealNameRegisterActivity.class);
                                        startActivity(toActiveIntent);
                                    }
                                });
                        commomDialog.setTitle("请实名登记");
                        commomDialog.show();
                        commomDialog.setRightButton("去实名登记");
                        commomDialog.setLeftButton("取消");
                    } else {
                        if("Y".equals(sp.getIsNewUser())){//第一次登录
                            Intent intent = new Intent(LoginActivity.this, SettingPwdActivity.class);
                            intent.putExtra("phonenum", sp.getUsername());
                            startActivity(intent);
                            // After a one-key login, the SDK auth page is closed along with this
                            // activity so it does not stay on top.
                            if (fastlogin) {
                                OneKeyLoginManager.getInstance().finishAuthActivity();
                            }
                            finish();
                        } else {
                            if (sp.getUserAction().equals("rentbike")
                                    || sp.getUserAction().equals("cardrecharge")) {
                                if (sp.getIdentityStatus().equals("00")
                                        || sp.getIdentityStatus().equals("02")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("phonenum",sp.getUsername());
                                    sp.setUserAction("");
                                    intent.setClass(LoginActivity.this,
                                            RealNameRegisterActivity.class);
                                    startActivity(intent);
                                    if (fastlogin) {
                                        OneKeyLoginManager.getInstance().finishAuthActivity();
                                    }
                                    finish();
                                    return;
                                }
                            }

                            // The caller gets result 1 with the typed userName, which is null
                            // after a one-key login because no name was typed.
                            Intent intent = new Intent();
                            intent.putExtra("userName", userName);
                            intent.putExtra("isLogin", SqApplication.ISLOGIN==2);
                            setResult(1, intent);
                            if (fastlogin) {
                                OneKeyLoginManager.getInstance().finishAuthActivity();
                            }
                            finish();
                        }
                    }

                    return;
                default:
                    break;
            }
        }

    };
    /**
     *
     * 实名审核未通过时，提示重新提交实名信息
     *
     */
    private void showActiveDialog(int i) {
        // Shows a dialog for a failed real-name review. Only i == 1 fills the text and sets button
        // handlers; any dismissal ends the activity with result 1.
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.activedialog, null);
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        if (i == 1){
            contentTv.setText("审核未通过，请重新提交实名信息");
            registerTv.setText("去实名");
            cancelTv.setText("取消");
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            registerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("phonenum",sp.getUsername());
                    sp.setUserAction("");
                    intent.setClass(LoginActivity.this, RealNameRegisterActivity.class);
                    // Closes the dialog, which fires the dismiss listener, then starts real-name
                    // registration and finishes.
                    startActivity(intent);finish();
                }
            });
        }
        // Runs on every dismissal, including both buttons, so closing the dialog always returns
        // result 1 with the login flag.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent();
                intent.putExtra("userName", userName);
                intent.putExtra("isLogin", SqApplication.ISLOGIN==2);
                setResult(1, intent);
                finish();
            }
        });
    }

    /**
     * Starts the given login intent from any page and sets the enter and stay animations for the
     * transition.
     */
    public static void openLoginActivity(NBSMKPageBaseActivity context, Intent intent){
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.activity_quickenter,R.anim.activity_stay);
    }

    /**
     * Delivered on the main thread. Type 1 events restore this screen when the user switched
     * methods and the activity is still alive; otherwise it closes with the close animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoingAuthExit(LoginEvent loginEvent){
        if(loginEvent!=null){
            if(loginEvent.type==1){

                if(isNeedOtherLoginType && !isFinishing() && !isDestroyed()){
                    restoreLoginPageUI();
                }else{
                    finish();
                    overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
                }
            }
        }
    }

    /**
     * Undoes what onCreate and initGlobalListen set up: the EventBus subscription, the SMS
     * watcher, the static instance and the layout listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (smsObserver != null) {
            smsObserver.unregisterSMSObserver();
        }
        // Clears the static reference only when it is this instance, so a newer LoginActivity
        // keeps its reference.
        if (instance == this) {
            instance = null;
        }
        rel_login_root.getViewTreeObserver().removeOnGlobalLayoutListener(OnglobalLayoutListener);
    }


    /**
     * 设置密码的可见与隐藏
     */
    private void setPwdVisibility(boolean pwdVisibility) {
        // Switches between visible and masked text input, and changes the eye icon to match.
        if (pwdVisibility){
            ivShowpwd.setImageResource(R.drawable.showpwd_on);
            pwdinputEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    |InputType.TYPE_CLASS_TEXT);
        }else {
            ivShowpwd.setImageResource(R.drawable.showpwd_off);
            pwdinputEdt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor at the end after the input type changes, so typing goes on after the
        // existing text.
        pwdinputEdt.setSelection(pwdinputEdt.getText().length());
    }


    /**
     * SmsObserver calls this with a code that passed the filter; it fills the code field, which
     * the login button reads in code mode.
     */
    @Override
    public void onCallbackSmsContent(String content) {
        codeinputEdt.setText(content);
    }
}
