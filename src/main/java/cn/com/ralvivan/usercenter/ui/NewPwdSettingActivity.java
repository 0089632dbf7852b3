/*
 * Lets a user set a new password for an account. It first validates the two entries locally, then
 * asks the server through UserHttpManager whether another reset is allowed today, and only then
 * submits the reset. Replies arrive through mHandler: an allowed check triggers resetPwd, and a
 * successful reset stores the password in UserSp and closes the screen once the dialog is handled.
 * canResetPwd keeps the last check's answer, so after a refusal, later presses are turned away
 * without contacting the server.
 */
package cn.com.ralvivan.usercenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.Map;

public class NewPwdSettingActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.userInputEdt)
    TextView userInputEdt;
    @BindView(R.id.newPwdEdt)
    EditText newPwdEdt;
    @BindView(R.id.secPwdEdt)
    EditText secPwdEdt;
    @BindView(R.id.finishBtn)
    Button finishBtn;

    private UserHttpManager manager;
    private UserSp sp;
    /**
     * The account whose password is reset; it is also shown in userInputEdt.
     */
    private String phonenum;
    private String newPwd;
    private String confirmPwd;

    /**
     * Starts as "true" so the first press can reach the server, and each check reply overwrites
     * it.
     */
    private String canResetPwd="true";
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0: // error
                    String errMsg=""+msg.obj;
                    showResult(errMsg);
                    break;
                case RequestConstant.TYPE_USER_RESET_PWD: // password reset succeeded
                    // The password is saved locally under the account, using the values captured
                    // when the button was pressed.
                    sp.setPassword(phonenum,newPwd);
                    showResultAndDosomething(NewPwdSettingActivity.this, "设置成功", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            finish();
                        }
                    });
                    break;
                case RequestConstant.CAN_REFACT_RESET_PWD: // result of the daily reset-limit check
                    Map<String,String> can_refact_reset_pwd= (Map<String, String>) msg.obj;
                    // Any answer other than "true", including a missing key, blocks every later
                    // press until the activity is recreated.
                    canResetPwd=can_refact_reset_pwd.get("resetPwd");
                    if("true".equals(can_refact_reset_pwd.get("resetPwd"))){
                        // The reset request is chained after the check and uses the newPwd
                        // captured by the click that started it.
                        manager.resetPwd(phonenum,newPwd);
                    }else{
                        showResult("您今天重置支付密码的次数已经上限,请明日再试.");
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newpwd_setting);
        ButterKnife.bind(this);
        sp=new UserSp(this);
        // The forgotten-password flows name the account: "phonenum" or "tempuser".
        phonenum=getIntent().hasExtra("phonenum")?getIntent().getStringExtra("phonenum"):getIntent().hasExtra("tempuser")?getIntent().getStringExtra("tempuser"):sp.getUsername();
        userInputEdt.setText(phonenum);
        // The manager posts its results to mHandler and must exist before any click.
        manager=new UserHttpManager(this,mHandler);
    }

    @OnClick({R.id.backBtn, R.id.finishBtn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backBtn:
                finish();
                break;
            case R.id.finishBtn:
                // Refuses at once when an earlier check said no, without another request.
                if(!"true".equals(canResetPwd)){
                    showResult("您今天重置支付密码的次数已经上限,请明日再试.");
                    break;
                }

                // This checks the raw text before trimming; whitespace-only input passes here but
                // trims to empty and then fails the format check.
                if(StringUtils2.isNull(newPwdEdt.getText())){
                    showResult("新密码不能为空");
                    break;
                }

                if(StringUtils2.isNull(secPwdEdt.getText())){
                    showResult("确认密码不能为空");
                    break;
                }
                newPwd=newPwdEdt.getText().toString().trim();
                confirmPwd=secPwdEdt.getText().toString().trim();

                // The password must be 6 to 10 ASCII letters and digits, with at least one of
                // each: "abc123" passes, while "123456" and "abcdef" fail.
                if(!newPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$")){
                    showResult("密码应为格式为6-10位字母和数字组合");
                    break;
                }
                // The format is checked before the two entries are compared, so an invalid
                // password shows the format message even if the entries differ.
                if(!newPwd.equals(confirmPwd)){
                    showResult("密码不一致，请确认后输入");
                    break;
                }

                // This sends only the limit check; the actual reset is sent from the handler once
                // the check allows it.
                manager.canRefact(phonenum);
                break;
        }
    }
}
