/*
 * Lets a logged-in user change their phone number with an SMS verification code. Typing an
 * 11-character number enables the code button, which requests a code through UserHttpManager, and
 * the SmsObserver copies a matching incoming SMS into the code field. The next button validates
 * both fields, shows a progress dialog and calls modifyMobile, whose result comes back to
 * mHandler. Depending on the stored submit code, the handler either logs the user out at once or
 * first sends the new number through IncreatorApply, whose reply is posted back to mHandler as
 * message 1, 2 or 0.
 */
package cn.com.ralvivan.usercenter.ui.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.db.TstDaoImp;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.branenex.ningbo.IncreatorApply;
import com.branenex.ningbo.IncreatorCallback;
import com.robin.lazy.sms.SmsObserver;
import com.robin.lazy.sms.SmsResponseCallback;
import com.robin.lazy.sms.VerificationCodeSmsFilter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements SmsResponseCallback so the SmsObserver built in onCreate can deliver the message text
 * to onCallbackSmsContent.
 */
public class ModifyMobileActivity extends BaseActivity implements SmsResponseCallback {
    @BindView(R.id.backBtn) ImageView backBtn;
    @BindView(R.id.usernumLay) AutoRelativeLayout usernumLay;
    @BindView(R.id.nameEdt) EditText nameEdt;
    @BindView(R.id.getVerifynumBtn) TimeButton getVerifynumBtn;
    @BindView(R.id.idnumEdt) EditText idnumEdt;
    @BindView(R.id.nextBtn) Button nextBtn;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only listens while this activity
     * exists.
     */
    private SmsObserver smsObserver;
    UserSp sp;
    /**
     * Null until the first submit, which is why every branch that closes it checks for null first.
     */
    private DialogActivity progressDialog;
    private UserHttpManager  manager;
    /**
     * phonenum is set on each next-button click and later read by submitNewMobile as the new
     * number.
     */
    String phonenum, verifyCode;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifymobile);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        manager = new UserHttpManager(this,mHandler);
        // The code button starts disabled, and only the text watcher below enables it.
        getVerifynumBtn.setClickable(false);
        getVerifynumBtn.setEnabled(false);
//      短信注册
        smsObserver = new SmsObserver(this, this, new VerificationCodeSmsFilter(getResources().getString(R.string.sms_filternumber)));
        smsObserver.registerSMSObserver();
        nameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable) {

                // Only the length is checked here: exactly 11 characters enables the button, while
                // 10 or 12 disable it again. The number's format is checked on click.
                if (nameEdt.length() == 11) {
                    getVerifynumBtn.setBackgroundResource(R.drawable.getverifynum_selector);
                    getVerifynumBtn.setClickable(true);
                    getVerifynumBtn.setEnabled(true);
                } else {
                    getVerifynumBtn.setBackgroundResource(R.drawable.verify_code_unable);
                    getVerifynumBtn.setClickable(false);
                    getVerifynumBtn.setEnabled(false);
                }
            }
        });


    }


    /**
     * Picks the request by whether a user id is stored. With none it calls userinfomation with the
     * username, otherwise getBusCodeRegisterToken with the username and id. Handler case 2 is its
     * only caller here.
     */
    public void initToken(){
        if(StringUtils2.isNull(sp.getUserId())) {
            manager.userinfomation(sp.getUsername());
        }else{
            manager.getBusCodeRegisterToken(sp.getUsername(),sp.getUserId());
        }
    }

    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity and runs
     * every message there. Both UserHttpManager and submitNewMobile's callback report through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shared error path for manager errors and for any submitNewMobile retcode other
                // than 9000 or 9700. Besides closing the dialog, it stops the code button's timer
                // and shows msg.obj as text, which reads "null" when obj is null.
                case 0:
                    // 错误
                    if (progressDialog!=null) {
                        progressDialog.dismiss();
                    }
                    String errMsg = msg.obj + "";
                    getVerifynumBtn.stopTimer();
                    showResult(errMsg);
                    break;
                // Posted when submitNewMobile gets retcode 9000.
                case 1: {
                    // 修改成功，退出登录
                    if (progressDialog!=null) {
                        progressDialog.dismiss();
                    }
                    // Clears the session: the application-wide login fields, the stored login flag
                    // and username, and the two DAO singletons. It then returns to LoginActivity.
                    SqApplication.bikeStatus = "";
                    SqApplication.ISLOGIN = 1;
                    sp.setLogin(false);
                    ServiceSiteDaoImp.sdi = null;
                    SqApplication.userName = "";

                    sp.setUsername("");

                    TstDaoImp.tstDaoImp = null;
                    ToastUtils.showToast(ModifyMobileActivity.this, "更改成功", 3000);
                    Intent intent = new Intent(ModifyMobileActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                }
                case RequestConstant.MODIFYMOBILE:
                    String submitCode = sp.getSubmitCode();
                    // Submit code "01" sends the new number on through submitNewMobile before any
                    // logout. Any other value, null included, logs out here at once.
                    if("01".equals(submitCode)) {
                        submitNewMobile();
                    }else{
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        SqApplication.bikeStatus = "";
                        SqApplication.ISLOGIN = 1;
                        // This branch also clears the actionType preference and YouXiaoQi, which
                        // case 1 leaves as they are.
                        SharedPreferencesTools.setPreferenceValue(ModifyMobileActivity.this, "actionType", "", 2);
                        sp.setLogin(false);
                        ServiceSiteDaoImp.sdi = null;
                        SqApplication.userName = "";

                        sp.setUsername("");
                        sp.setYouXiaoQi("");
                        TstDaoImp.tstDaoImp = null;
                        ToastUtils.showToast(ModifyMobileActivity.this, "更改成功", 3000);
                        Intent intent = new Intent(ModifyMobileActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                // Posted when submitNewMobile gets retcode 9700. The progress dialog stays open
                // while initToken runs.
                case 2:
                    initToken();
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.backBtn, R.id.getVerifynumBtn, R.id.nextBtn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.backBtn://返回箭头
                finish();
                break;

            case R.id.getVerifynumBtn://获取验证码
                String phoneNo = nameEdt.getText().toString().trim();
                // Requires eleven digits with a leading 1 and a second digit from 3 to 9:
                // 13912345678 passes, while 12912345678 fails on its second digit.
                if (!phoneNo.matches("^1[3456789][0-9]{9}$")) {
                    getVerifynumBtn.setCanStart(false);
                    showResult("手机号码格式错误");
                    return;
                }
                //添加获取验证码访问
                manager.getValiCode(phoneNo, "0");
                getVerifynumBtn.setCanStart(true);
                break;

            case R.id.nextBtn://修改手机号

                // Kept in a field because submitNewMobile sends it later as the new phone.
                phonenum = nameEdt.getText().toString().trim();
                String checkCode = idnumEdt.getText().toString().trim();

                if (phonenum.isEmpty()) {
                    showResult("手机号码不能为空");

                    return;
                } else if (!phonenum.matches("^1[3456789][0-9]{9}$")) {
                    showResult("手机号码格式错误");

                    return;
                }

                if (checkCode.isEmpty()) {
                    showResult("验证码不能为空");

                    return;
                } else if (!checkCode.matches("^\\d{4}$")) {
                    showResult("请输入正确的验证码");

                    return;
                } else {
                    //输入正确的验证码

                    progressDialog = new DialogActivity(this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在处理...");
                    // Made non-cancelable, yet the back key still closes it through
                    // DialogActivity's override.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The reply reaches mHandler, and the progress dialog stays up until a handler
                    // branch or Failure closes it.
                    manager.modifyMobile(sp.getUsername(), phonenum, checkCode);
                }

                break;

        }
    }

    @Override
    public void onCallbackSmsContent(String smsContent) {
        // Replaces whatever is in the code field with the text SmsObserver passes in.
        idnumEdt.setText(smsContent);
    }
@Override
protected void onDestroy() {
    super.onDestroy();
//  取消短信监听
    smsObserver.unregisterSMSObserver();
}
    /**
     * Sends the user's identity, the new number and a token read from preferences through
     * IncreatorApply. Its reply is turned into handler messages rather than handled here.
     */
    private void submitNewMobile() {

        // The token is looked up under a key equal to Utils.getCurrentDate(), so it only matches
        // an entry stored under that same value.
        String buscode_register_token = SharedPreferencesTools.getPreferenceValue(this, Utils.getCurrentDate(), 2);

        // Hashtable rejects null values, so the token, user id, id number, real name and phonenum
        // must all be non-null, or put throws NullPointerException.
        Map<String, String> map = new Hashtable<>();
        map.put("msisdn", sp.getUsername()); //注册时使用的手机号
        map.put("userid", sp.getUserId()); //用户id
        map.put("bizid", "31750006"); //商户id
        map.put("token", buscode_register_token); //token
        map.put("acctype", "Y"); //账户属性
        map.put("certtype", "01"); //证件类型
        map.put("certno", sp.getIdnum()); //证件号码
        map.put("name", sp.getRealname()); //用户姓名
        map.put("phone", phonenum); //手机号码
        JSONObject object = new JSONObject(map);
        IncreatorApply increatorApply = new IncreatorApply(this);
        increatorApply.increatorQcodeUserMassageChangeParameters(object, new IncreatorCallback() {
            @Override
            public void Scuess(String result) {
                // Retcodes 9000 and 9700 post their own messages; any other retcode posts retmsg as
                // an error. A missing retcode or retmsg makes getString throw, which is caught
                // below.
                try {
                    JSONObject reply = new JSONObject(result);
                    String retcode = reply.getString("retcode");
                    String retmsg = reply.getString("retmsg");
                    if ("9000".equals(retcode)) {
                        Message msg = new Message();
                        msg.what=1;
                        // Handing each result to mHandler moves the UI work onto mHandler's
                        // thread.
                        mHandler.sendMessage(msg);

                    }else if ("9700".equals(retcode)){
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);

                    } else {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = retmsg;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    System.out.print(e);
                }

            }
            @Override
            public void Failure(String errMsg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showToast(ModifyMobileActivity.this, "更改失败", 3000);
            }
        });
    }


}
