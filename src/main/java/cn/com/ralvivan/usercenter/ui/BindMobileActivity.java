/*
 * Lets a user who arrived with a third-party unionId bind a mobile number and log in, either by
 * typing an SMS code or through the one-key authorization page opened by startOneKeyLogin. Both
 * paths send a request through UserHttpManager, which reports back to mHandler: what 0 carries an
 * error string and RequestConstant.TYPE_LOGIN carries a UserInfo. On success the profile is
 * written to UserSp and to static fields, and then the activity either prompts for real-name
 * registration, opens RealNameRegisterActivity, or sets result 1 and finishes. The fastlogin flag
 * records which path made the request, so the handler knows where to show dialogs and whether to
 * close the authorization page. EventBus, the SMS observer and a layout listener are registered in
 * onCreate and released in onDestroy.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_login.FlashLoginModel;
import cn.com.ralvivan.about_login.MyActivityManager;
import cn.com.ralvivan.base.ui.BaseLoginActivity;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.utils.AppStatusUtil;
import cn.com.ralvivan.base.utils.ConfigUtils;
import cn.com.ralvivan.base.utils.LoginEvent;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.guzhangshengbao.biz.GuZhangHttpManager;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCUserInfo;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.TimeButton1;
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

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信',ZFB'等绑定手机号
 */

public class BindMobileActivity extends BaseLoginActivity implements SmsResponseCallback {
    /**
     * Set in onCreate. onDestroy clears it only if it still points to this object, so a newer
     * instance is not cleared when an older one is destroyed.
     */
    public static BindMobileActivity instance = null;
    public static int HandlerWhat_WEIXIN = 102;
    @BindView(R.id.userInputEdt)
    EditText userInputEdt;
    @BindView(R.id.codeinputEdt)
    EditText codeinputEdt;
    @BindView(R.id.finishBtn)
    TextView finishBtn;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.ll_codevaile)
    LinearLayout ll_codevaile;
    @BindView(R.id.tv_sendcode)
    TimeButton1 tv_sendcode;
    /**
     * The send-code path trims this value but the finish path does not. It is returned to the
     * caller in the result intent under "userName".
     */
    private String userName;
    private String yzm;
    private UserHttpManager operation;
    /**
     * Read from the launching intent and sent with both the SMS bind request and the one-key
     * request.
     */
    private String unionId;
    private boolean isShowPwd = false;
    @BindView(R.id.pwdImg)
    ImageView pwdImg;
    private String pwd;
    private boolean isRememberPwdChecked;

    private GuZhangHttpManager guZhangHttpManager;
    String rid;
    private UserSp sp;
    private String questionStatus;
    /**
     * Set to false just before the SMS bind request and to true just before the one-key request.
     * mHandler reads it to choose between dialogs on this activity and dialogs on the current top
     * activity, and to decide whether to close the authorization page.
     */
    private boolean fastlogin;
    /**
     * True only when the launching intent's "flag" extra equals "A00009". Back navigation then
     * opens MainActivity before finishing.
     */
    private boolean fromUHM;
    @BindView(R.id.rel_login_root)
    RelativeLayout rel_login_root;
    /**
     * Kept in a field so that onDestroy can remove the exact listener instance that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener OnglobalLayoutListener;//用来监听键盘的变化
    /**
     * Shared with both HTTP managers, which post their results here. The no-argument Handler binds
     * to the looper of the thread that constructs the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String errMsg;
            switch (what) {
                // Error result. The obj is concatenated into a string, so a null obj becomes
                // "null". A running countdown is stopped so the user can request a new code.
                case 0:
                    rotateImageLoadingDialog.hidde();
                    errMsg = "" + msg.obj;
                    if (tv_sendcode.isCanStart()) {
                        tv_sendcode.stopTimer();
                    }
                    if(!fastlogin) {
                        if (errMsg.startsWith("U00023")) {//本机号码已注册一账通
                            // Shows the text after the first colon, for example "U00023:abc" shows
                            // "abc". Any text after a second colon is dropped.
                            showEnsureDialog(errMsg.split(":")[1], "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent registerIntent = new Intent();
                                    registerIntent.setClass(BindMobileActivity.this, RegisterActivity.class);
                                    startActivity(registerIntent);
                                    ensureDialog.dismiss();
                                }
                            });
                        } else {
                            showEnsureTipDialog(errMsg);
                        }
                    }else{
                        if (errMsg.startsWith("U00023")) {//本机号码已注册一账通
                            // During one-key login the authorization page is on top, so the dialog
                            // is attached to the activity MyActivityManager reports as current,
                            // not to this one.
                            showShanYanEnsureDialog(MyActivityManager.getInstance().getCurrentActivity(), errMsg.split(":")[1], "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The flag is set before the authorization page is finished,
                                    // so a later LoginEvent of type 1 makes onLoingAuthExit
                                    // restore this page instead of finishing it.
                                    isNeedOtherLoginType = true;
                                    restoreLoginPageUI();
                                    OneKeyLoginManager.getInstance().finishAuthActivity();
                                    Intent registerIntent = new Intent();
                                    registerIntent.setClass(BindMobileActivity.this, RegisterActivity.class);
                                    startActivity(registerIntent);
                                    ensureDialog.dismiss();
                                }
                            });
                        } else {
                            showShanYanEnsureTipDialog(MyActivityManager.getInstance().getCurrentActivity(),errMsg);
                        }
                    }
                    break;

                // Success result. The loading dialog is hidden here and in case 0, which are the
                // two outcomes of a request started with it shown.
                case RequestConstant.TYPE_LOGIN://微信绑定手机号成功，结果Message obj是UserInfo
                    rotateImageLoadingDialog.hidde();
                    UserInfo info = (UserInfo) msg.obj;
                    // Setting this to 2 means every "isLogin" extra put below evaluates to true.
                    SqApplication.ISLOGIN = 2;
                    sp.setLogin(true);
                    // Only the exact string "Y" stores true; null or any other value stores false.
                    if ("Y".equals(info.getBindingWechat())) {
                        sp.setWXBindBoolean(true);
                    } else {
                        sp.setWXBindBoolean(false);
                    }
                    sp.setUsername(info.getPhonenum());

                    String greenAccountStatus = info.getGreenStatus();
                    String identityStatus = info.getIdentityStatus();
                    questionStatus = info.getQuestionStatus();
                    sp.setCountInviteProxy(info.getCountInviteProxy());
                    sp.setUserId(info.getUserid());
                    // Mirrors the stored username into the static NFC state so that code reads the
                    // same login.
                    NFCUserInfo.phoneNum = sp.getUsername();
                    NFCUserInfo.isLogin = true;

                    sp.setGreenAccountStatus(greenAccountStatus);
                    sp.setIdentityStatus(identityStatus);
                    sp.setQuestionStatus(questionStatus);
                    sp.setIdnum(info.getIdNum());
                    sp.setCommissionStatus(info.getCommissionStatus());

                    sp.setMyInviteCode(info.getInviteCode());//个人邀请码
                    info.getCome();//来自登录页面，还是注册页面

                    info.getPayPwdInit();
                    // The null checks leave previously stored values in place when a field is
                    // missing from the response.
                    if (info.getIdNum() != null) {

                        SqApplication.idNum = info.getIdNum();
                    }
                    if (info.getName() != null) {
                        sp.setRealname(info.getName());
                    }
                    if (info.getPortraitUrl() != null) {
                        // The portrait URL is stored under the username that was just saved, so it
                        // is keyed by phone number.
                        sp.setIconUri(sp.getUsername(), info.getPortraitUrl());
                    }
                    // In this branch the activity is not finished. It stays open behind the
                    // dialog, and only the confirm action navigates to RealNameRegisterActivity.
                    if ("00".equals(identityStatus)) {//0：未进行身份认证
                        CommomDialog2 commomDialog = new CommomDialog2(BindMobileActivity.this, R.style.alertStyle, "您还未实名登记", new CommomDialog2.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                Intent toActiveIntent = new Intent();
                                sp.setUserAction("");
                                toActiveIntent.setClass(BindMobileActivity.this, RealNameRegisterActivity.class);
                                BindMobileActivity.this.startActivity(toActiveIntent);
                            }
                        });
                        commomDialog.setTitle("请实名登记");
                        commomDialog.show();
                        commomDialog.setRightButton("去实名登记");
                        commomDialog.setLeftButton("取消");
                    } else {
                        {
                            // Callers that set the user action to rentbike or cardrecharge are
                            // sent to real-name registration when the stored identity status is
                            // "00" or "02". The user action is cleared first so this detour
                            // happens once.
                            if (sp.getUserAction().equals("rentbike")||sp.getUserAction().equals("cardrecharge")) {//来自租车扫码
                                if (sp.getIdentityStatus().equals("00")||sp.getIdentityStatus().equals("02")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("phonenum", sp.getUsername());
                                    sp.setUserAction("");
                                    intent.setClass(BindMobileActivity.this, RealNameRegisterActivity.class);
                                    startActivity(intent);
                                    // The authorization page, if one was opened, and LoginActivity
                                    // are closed along with this activity, so the user does not
                                    // return to login screens.
                                    if(fastlogin){
                                        OneKeyLoginManager.getInstance().finishAuthActivity();
                                    }

                                    if (LoginActivity.instance != null) {
                                        LoginActivity.instance.finish();
                                    }
                                    finish();
                                } else {
                                    // Returns result code 1 with the bound number, and closes the
                                    // same screens as the branch above.
                                    Intent intent = new Intent();
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("isLogin", SqApplication.ISLOGIN == 2 ? true : false);
                                    setResult(1, intent);
                                    if(fastlogin){
                                        OneKeyLoginManager.getInstance().finishAuthActivity();
                                    }
                                    if (LoginActivity.instance != null) {
                                        LoginActivity.instance.finish();
                                    }
                                    finish();
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("userName", userName);
                                intent.putExtra("isLogin", SqApplication.ISLOGIN == 2 ? true : false);
                                setResult(1, intent);
                                if(fastlogin){
                                    OneKeyLoginManager.getInstance().finishAuthActivity();
                                }
                                if (LoginActivity.instance != null) {
                                    LoginActivity.instance.finish();
                                }
                                finish();
                            }

                        }
                    }
                    break;
                default:
                    break;

            }
        }
    };
    /**
     * Created in onCreate with a filter built from the sms_filternumber resource. It delivers
     * codes to onCallbackSmsContent.
     */
    private SmsObserver smsObserver;
    /**
     * Read by onLoingAuthExit to choose between restoring this page and finishing it. It is reset
     * to false whenever the one-key callback fires while the authorization page exists.
     */
    private boolean isNeedOtherLoginType = false;//是否需要显示其它登录方式，当闪验错误或者取消时

    /**
     * 闪验登录页面点击其它登录方式回调
     */
    private ConfigUtils.ShanYanCallbackListener shanYanCallbackListener = new ConfigUtils.ShanYanCallbackListener() {
        @Override
        public void onLoginOtherTypeClick() {
            isNeedOtherLoginType = true;
            restoreLoginPageUI();
            OneKeyLoginManager.getInstance().finishAuthActivity();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindmobile);
        // Views must be bound before initGlobalListen and the text watcher below touch them.
        ButterKnife.bind(this);
        instance = this;
        initEvent();
        initGlobalListen();//监听键盘高度
        // Needed for onLoingAuthExit to receive LoginEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        unionId = getIntent().getStringExtra("unionId");

        // Push registration ID, sent with both bind requests.
        rid = JPushInterface.getRegistrationID(getApplicationContext());
        System.out.println("rid=" + rid);
        Log.e("rid", "rid=" + rid);
        smsObserver = new SmsObserver(this, this, new VerificationCodeSmsFilter(getResources().getString(R.string.sms_filternumber)));
        smsObserver.registerSMSObserver();

        Intent loginIntent = getIntent();
        String tag = loginIntent.getStringExtra("tag");//代表 从订单次数不足页面 来的马上登录，跳注册修改的
        String flag = loginIntent.getStringExtra("flag");//打开方式
        // When tag is "tag", RegisterActivity is opened with request code 194, and its result is
        // handled in onActivityResult.
        if (!TextUtils.isEmpty(tag) && "tag".equals(tag)) {
            Intent registerIntent = new Intent();
            registerIntent.setClass(BindMobileActivity.this, RegisterActivity.class);
            startActivityForResult(registerIntent, 194);
        }
        if (!StringUtils2.isNull(flag) && "A00009".equals(flag)) {
            fromUHM = true;
        }


        // The send-code button starts disabled and is enabled only by the watcher below.
        tv_sendcode.setLenght(180000);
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
                // Only the length is checked here: exactly 11 characters turns the button orange
                // and enables it. The number format is checked later, in onClick.
                if (userInputEdt.length() == 11) {
                    tv_sendcode.setTextColor(getResources().getColor(R.color.orange));
                    tv_sendcode.setClickable(true);
                    tv_sendcode.setEnabled(true);
                } else {
                    tv_sendcode.setTextColor(getResources().getColor(R.color.grey));//发送验证码的字体颜色变灰色
                    tv_sendcode.setClickable(false);
                    tv_sendcode.setEnabled(false);
                }
            }
        });


    }
    /**
     * The keyboard height computed here is only logged and is not used elsewhere.
     */
    private void initGlobalListen() {
        final View myLayout = getWindow().getDecorView();
        OnglobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int statusBarHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rel_login_root.getWindowVisibleDisplayFrame(r);//r中会得到本app的显示区域（不包括遮盖的状态栏）
                int screenHeight = myLayout.getRootView().getHeight();//全屏高度（包括遮盖的状态栏）
                // Example: a root height of 1920 and a visible frame from 72 to 1100 give 1920 -
                // 1028 = 892.
                int heightDiff = screenHeight - (r.bottom - r.top);//被遮盖区域的高度 = 全屏本app
                if (heightDiff > 100) {//由于不同键盘的高度不同，所以这里没有采用具体键盘高度作为判断条件。当遮盖区域高度大于100时，就认为是键盘弹出了。
                    statusBarHeight = 0;
                }

                //通过反射读取系统状态栏高度
                try {
                    // Reads the status-bar height resource id through reflection on an internal
                    // dimension class. If any step throws, statusBarHeight keeps its previous
                    // value, which starts at 0.
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Continuing the example, a status bar of 72 pixels gives 892 - 72 = 820.
                int softInputHeight = heightDiff - statusBarHeight;

                Log.e("键盘", "keyboard height(单位像素) = " + softInputHeight);
            }
        };
        rel_login_root.getViewTreeObserver().addOnGlobalLayoutListener(OnglobalLayoutListener);
    }
    /**
     * Both managers post to the same handler. This must run before any click or one-key callback
     * uses operation.
     */
    private void initEvent() {
        operation = new UserHttpManager(this, mHandler);
        guZhangHttpManager = new GuZhangHttpManager(this, mHandler);

        sp = new UserSp(this);
    }


    /**
     * Only request code 194 is handled. A result code other than 195 or 196 leaves this activity
     * open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 194://对应RegisterActivity的返回
                switch (resultCode) {
                    case 195://对应RegisterActivity的返回
                        // The registration finished the flow, so result 198 tells this activity's
                        // caller to close too.
                        setResult(198);
                        finish();
                        break;
                    case 196:
                        // Same routing as in mHandler's success case: rentbike or cardrecharge
                        // with identity status "00" or "02" goes to real-name registration, and
                        // everything else returns 197.
                        if (sp.getUserAction().equals("rentbike")||sp.getUserAction().equals("cardrecharge")) {//来自租车扫码
                            if (sp.getIdentityStatus().equals("00")||sp.getIdentityStatus().equals("02")) {
                                Intent intent = new Intent();
                                intent.putExtra("phonenum", sp.getUsername());
                                sp.setUserAction("");
                                intent.setClass(this, RealNameRegisterActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                setResult(197);
                                finish();
                            }
                        } else {
                            setResult(197);
                            finish();
                        }

                        break;
                }
                break;

        }
    }

    /**
     * Handles the clicks for the send-code, back and finish buttons.
     */
    @OnClick({R.id.tv_sendcode, R.id.backBtn, R.id.finishBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sendcode:
                if (StringUtils2.isNull(userInputEdt.getText())) {
                    showEnsureTipDialog("手机号不能为空");
                }
                // The regex requires 11 digits: a 1, then a digit from 3 to 9, then nine more
                // digits. For example, "13812345678" passes and "12812345678" fails on its second
                // digit.
                userName = userInputEdt.getText().toString().trim();
                if (!userName.matches("^1[3456789][0-9]{9}$")) {

                    // Tells the timer button not to start its countdown. It is set to true only
                    // after the code request is issued, and mHandler stops the timer on error when
                    // this is true.
                    tv_sendcode.setCanStart(false);
                    showEnsureTipDialog("手机号格式不对");


                } else {
                    operation.getValiCode(userName, "2");//2:绑定
                    tv_sendcode.setCanStart(true);
                }
                break;
            case R.id.finishBtn:
                if (StringUtils2.isNull(userInputEdt.getText())) {
                    showEnsureTipDialog("用户名不能为空");

                } else if (ll_codevaile.getVisibility() == View.VISIBLE && StringUtils2.isNull(codeinputEdt.getText())) {
                    showEnsureTipDialog("验证码不能为空");
                } else {
                    // Unlike the send-code path, this value is not trimmed, so surrounding spaces
                    // make the format check fail.
                    userName = userInputEdt.getText().toString();
                    yzm = codeinputEdt.getText().toString();
                    if (!userName.matches("^1[3456789][0-9]{9}$")) {

                        showEnsureTipDialog("手机号码格式不对");
                    } else {
                        // fastlogin is cleared so that any error dialog appears on this activity.
                        rotateImageLoadingDialog.show();
                        fastlogin=false;
                        operation.userYzmBindLogin(userName, yzm, unionId, rid);
                    }
                }
                break;

            case R.id.backBtn:

                // Coming from the "A00009" entry, MainActivity is opened so that backing out does
                // not leave the user without a screen.
                if (fromUHM) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
        }
    }

    /**
     * 闪验一键绑定，授权页面取消回调，需调用恢复原来登录页面UI界面样式的方法
     */
    public void restoreLoginPageUI() {
        AppStatusUtil.modifyStatusbarColor(this,headBackgroundGrayColor);
        rel_login_root.setVisibility(View.VISIBLE);
    }

    /**
     * Hides this page and makes the status bar transparent while the authorization page covers it.
     */
    public void hiddenLoginPageUI() {
        rel_login_root.setVisibility(View.GONE);
        AppStatusUtil.modifyStatusbarColor(this,Color.TRANSPARENT);
    }

    /**
     * Installs the bind UI config with the other-method callback, then opens the authorization
     * page. Open code 1000 hides this page. The second listener receives the one-key result.
     */
    public void startOneKeyLogin(){
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getBindUiConfig(getApplicationContext(), shanYanCallbackListener));
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                if(code ==1000){
                    hiddenLoginPageUI();
                }
                System.out.println("getInitStatus:" + code +" " +result);
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // If the authorization page no longer exists, the result is ignored and this page
                // is restored with the other-method flag set.
                if (SqApplication.isLoginAuthActivityExist) {
                    isNeedOtherLoginType = false;
                    if (1000 == code) {
                        Log.d("LoginActivity.class", "⼀键绑定成功");
                        fastlogin=true;
                        // On code 1000, the result JSON is parsed into FlashLoginModel. The bind
                        // request is sent only if parsing returns an object, and its outcome
                        // arrives in mHandler with fastlogin true.
                        FlashLoginModel flashLoginModel = JSON.parseObject(result, FlashLoginModel.class);
                        if(flashLoginModel!=null){
                            operation.LoginShanYan(flashLoginModel,unionId,rid);
                        }

                    } else if (1011 == code) {
                        Log.d("LoginActivity.class", "点击返回，⽤户取消免密绑定");
                    } else {
                        //拉起授权失败的回调
                        ToastUtils.showToast( BindMobileActivity.this,"绑定失败，请使用其他绑定方式",ToastUtils.LENGTH_SHORT);



                    }
                } else {
                    isNeedOtherLoginType = true;
                    restoreLoginPageUI();
                }
            }
        });
    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is acted on; repeats from holding the key skip this block.
        // The event is still passed to the superclass.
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
     * LoginEvent事件,EventBus方式拿到闪验一键登录授权页面返回监听
     *
     * @param loginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoingAuthExit(LoginEvent loginEvent) {
        // Only type 1 events are handled. A null event or any other type is ignored.
        if (loginEvent != null && loginEvent.type == 1) {
            // The page is restored only when the user chose another method and the activity is
            // still alive. Otherwise it finishes with the close animation.
            if(isNeedOtherLoginType&&!isFinishing()&&!isDestroyed()){
                restoreLoginPageUI();
            }else{
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Releases everything registered in onCreate: the EventBus subscription, the layout
        // listener and the SMS observer.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        rel_login_root.getViewTreeObserver().removeOnGlobalLayoutListener(OnglobalLayoutListener);
        if (smsObserver != null) {
            smsObserver.unregisterSMSObserver();
        }
        if (instance == this) {
            instance = null;
        }

    }

    @Override
    public void onCallbackSmsContent(String code) {
        codeinputEdt.setText(code);
    }
}
