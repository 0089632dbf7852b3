/*
 * Lets the user turn a gesture password on or off and change it, with the state kept in UserSp as
 * "01" for on. Changing the setting starts with a six-digit pay password typed into
 * SettingPwdDialog and sent through UserHttpManager. On success, mHandler opens either the gesture
 * drawing screen, when the state is not "01", or the verify screen tagged "close".
 * onActivityResult then stores the new state and shows or hides the modify rows, so the stored
 * state and the visible rows change together.
 */
package cn.com.ralvivan.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.newbase.utils.ToastUtil;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.ResetPayPwdActivity;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.wujay.fund.GestureEditActivity;
import com.wujay.fund.GestureVerifyActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class GestureActivity extends BaseActivity{
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.gesturestateTv)
    TextView gesturestateTv;
    @BindView(R.id.moreImg)
    ImageView moreImg;
    @BindView(R.id.topLay)
    AutoRelativeLayout topLay;
    @BindView(R.id.showgestureImg)
    ImageView showgestureImg;
    @BindView(R.id.showgestureLay)
    AutoRelativeLayout showgestureLay;
    @BindView(R.id.modifygesturepwdLay)
    AutoRelativeLayout modifygesturepwdLay;
    @BindView(R.id.lineLay)
    View lineLay;

    /**
     * Last pay password typed in the dialog, trimmed, and sent with the username to
     * UserHttpManager.gestureSetting.
     */
    private String payPwd;

    private UserSp sp;
    private UserHttpManager manager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        manager = new UserHttpManager(this, mHandler);

        // Any state other than "01" is shown as off. getGestureState must not return null here,
        // because equals is called on it.
        if (sp.getGestureState().equals("01")) {
            gesturestateTv.setText("开");
            showgestureLay.setVisibility(View.VISIBLE);
            modifygesturepwdLay.setVisibility(View.VISIBLE);
            lineLay.setVisibility(View.VISIBLE);
        } else {
            gesturestateTv.setText("关");
            showgestureLay.setVisibility(View.GONE);
            modifygesturepwdLay.setVisibility(View.GONE);
            lineLay.setVisibility(View.GONE);
        }



    }

    @OnClick({R.id.backBtn,R.id.topLay,R.id.modifygesturepwdLay,R.id.showgestureLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.topLay:
                inputPwdDialog();
                break;
            case R.id.modifygesturepwdLay:
                // Only an explicit "00" blocks this. Any other state opens the edit screen with
                // the same request code used for enabling, so a GESTURESETTING_OK it returns is
                // handled like enabling.
                if ("00".equals(sp.getGestureState())) {
                    showResult("请先开启手势密码");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, GestureEditActivity.class);
                    startActivityForResult(intent, IntentConstant.GESTURE_SETTING);//211-开启
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so the result reported by the gesture screens
        // alone decides whether the state becomes "01" or "00".
        switch (resultCode){
            case IntentConstant.GESTURESETTING_OK:
                sp.setGestureState("01");
                showgestureLay.setVisibility(View.VISIBLE);
                modifygesturepwdLay.setVisibility(View.VISIBLE);
                lineLay.setVisibility(View.VISIBLE);
                gesturestateTv.setText("开");
                ToastUtil.showToast(this, "开启手势密码成功。");

                // Success is reported twice, once as a toast and once as a confirmation dialog.
                DialogsHelper.showEnsureTipDialog(GestureActivity.this, "开启手势密码成功。");
                break;
            case IntentConstant.CLOSEGESTURE_OK://关闭

                sp.setGestureState("00");
                gesturestateTv.setText("关");
                showgestureLay.setVisibility(View.GONE);
                modifygesturepwdLay.setVisibility(View.GONE);
                lineLay.setVisibility(View.GONE);
                showResult("关闭手势密码成功。");
                break;
        }
    }

    /**
     * 自定义样式输入支付密码弹框
     */
    public void inputPwdDialog() {
        // builder is read inside the click listener to reach its dialog and password field. Each
        // button case decides for itself whether to dismiss.
        SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        payPwd = builder.contentView.getText().toString().trim();
                        // Invalid input keeps the dialog open and shows a toast. matches needs the
                        // whole trimmed string to be six digits, so "123456" passes while "12345"
                        // and "1234567" fail.
                        if (payPwd.isEmpty()) {
                            ToastUtils.showToast(GestureActivity.this, "请输入支付密码。", 3000);
                        } else if (!payPwd.matches("\\d{6}$")) {
                            ToastUtils.showToast(GestureActivity.this, "支付密码为6位数字", 3000);
                        }else{
                            // The dialog closes once the request is sent. The next step waits for
                            // GESTURE_SETTING or MSG_SERVER_ERROR in mHandler.
                            manager.gestureSetting(sp.getUsername(), payPwd);

                            builder.dialog.dismiss();
                        }
                        break;
                    case R.id.tv_forget_pwd:
                        // Opens the pay password reset screen and closes this dialog without
                        // sending anything.
                        Intent intent = new Intent();
                        intent.setClass(GestureActivity.this,ResetPayPwdActivity.class);
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                }
            }
        }).show();
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.GESTURE_SETTING:
                    // The current state picks the direction: when not on, the user draws a new
                    // gesture; when on, the user verifies the existing one before it is closed.
                    if (!"01".equals(sp.getGestureState())) {

                        Intent intent = new Intent();
                        intent.setClass(GestureActivity.this, GestureEditActivity.class);
                        startActivityForResult(intent, IntentConstant.GESTURE_SETTING);//211-开启
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(GestureActivity.this, GestureVerifyActivity.class);
                        intent.putExtra("tag", "close");
                        startActivityForResult(intent, 213);//213关闭
                    }
                    break;
                // The error text is shown as is, and the stored state and the rows stay unchanged.
                case RequestConstant.MSG_SERVER_ERROR:
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;
            }
        }
    };


}
