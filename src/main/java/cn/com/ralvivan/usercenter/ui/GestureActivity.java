/*
 * Turns the gesture password on or off and lets the user redraw it, with the on/off state kept in
 * UserSp, where "01" means on. Tapping the top row opens a pay-password dialog, and a six-digit
 * entry is sent through gestureSetting. On success the handler opens GestureEditActivity to draw a
 * gesture when the state is off, or GestureVerifyActivity tagged "close" when it is on.
 * onActivityResult reads only the result code, stores the new state and updates the views.
 */
package cn.com.ralvivan.usercenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.wujay.fund.GestureEditActivity;
import com.wujay.fund.GestureVerifyActivity;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 手势密码
 */
public class GestureActivity extends BaseActivity {
    private UserSp sp;
    private UserHttpManager manager;

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.topLay)
    AutoRelativeLayout topLay;
    @BindView(R.id.moreImg)
    ImageView moreImg;
    @BindView(R.id.gesturestateTv)
    TextView gesturestateTv;
    @BindView(R.id.showgestureLay)
    AutoRelativeLayout showgestureLay;
    @BindView(R.id.showgestureImg)
    ImageView showgestureImg;
    @BindView(R.id.modifygesturepwdLay)
    AutoRelativeLayout modifygesturepwdLay;
    @BindView(R.id.lineLay)
    View lineLay;
    /**
     * Holds the last pay password entered in the dialog, read when the confirm button is pressed.
     */
    private String payPwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        manager = new UserHttpManager(this, mHandler);
        // Only "01" counts as on; every other value hides the gesture rows. equals is called on
        // the stored value, so it must not be null here.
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

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:                   // 错误信息
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;
                case RequestConstant.GESTURE_SETTING:                  // 支付密码验证通过
                    // The constant comes first, so a null state is treated as off and leads to
                    // drawing a new gesture.
                    if (!("01").equals(sp.getGestureState())) {           //关闭手势环境
                        Intent intent = new Intent();
                        intent.setClass(GestureActivity.this, GestureEditActivity.class);
                        startActivityForResult(intent, IntentConstant.GESTURE_SETTING);
                    } else {                //已经开启了手势环境
                        Intent intent = new Intent();
                        intent.setClass(GestureActivity.this, GestureVerifyActivity.class);
                        // The "close" extra is passed to GestureVerifyActivity along with the
                        // literal request code 213.
                        intent.putExtra("tag", "close");
                        startActivityForResult(intent, 213);
                    }

                    break;

            }
        }
    };

    @OnClick({R.id.backBtn, R.id.topLay, R.id.moreImg, R.id.modifygesturepwdLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.topLay:
                inputPwdDialog();
                break;
            case R.id.modifygesturepwdLay:                      //绘制手势环境
                // Only a state of exactly "00" blocks redrawing. Any other value goes on to
                // GestureEditActivity.
                if (("00").equals(sp.getGestureState())) {
                    showResult("请先开启手势密码");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(GestureActivity.this, GestureEditActivity.class);
                startActivityForResult(intent, IntentConstant.GESTURE_SETTING);
                break;
            default:
                break;
        }
    }

    /**
     * 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, so requestCode is never checked. Whichever launched screen
        // returns one of these two codes sets the state. Any other result leaves the state and
        // views unchanged.
        switch (resultCode) {
            case IntentConstant.GESTURESETTING_OK:
                sp.setGestureState("01");
                showgestureLay.setVisibility(View.VISIBLE);
                modifygesturepwdLay.setVisibility(View.VISIBLE);
                lineLay.setVisibility(View.VISIBLE);
                gesturestateTv.setText("开");
                showResult("开启手势密码成功。");
                break;
            case IntentConstant.CLOSEGESTURE_OK:
                sp.setGestureState("00");
                gesturestateTv.setText("关");
                showgestureLay.setVisibility(View.GONE);
                modifygesturepwdLay.setVisibility(View.GONE);
                lineLay.setVisibility(View.GONE);
                showResult("关闭手势密码成功。");
                break;
            default:
                break;
        }
    }


    /**
     * 输入密码
     */

    public void inputPwdDialog() {
        // The listener reads builder.dialog and builder.contentView, so create must have set them
        // before any click arrives.
        SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        // The entry is trimmed before checking, so surrounding spaces are ignored.
                        payPwd = builder.contentView.getText().toString().trim();
                        if (payPwd.isEmpty()) {
                            showResult("请输入支付密码。");
                            return;
                        } else if (!payPwd.matches("\\d{6}$")) {
                            showResult("支付密码为6位数字");
                            return;
                        }
                        // The dialog closes as soon as the request is sent. Success comes back to
                        // mHandler as GESTURE_SETTING and failure as what 0.
                        manager.gestureSetting(sp.getUsername(), payPwd);
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_forget_pwd:// 忘记密码
                        Intent intent = new Intent();
                        // The "resetpaypwd" extra tells ResetPayPwdActivity which flow opened it.
                        // The dialog is dismissed after the screen starts.
                        intent.setClass(GestureActivity.this, ResetPayPwdActivity.class);
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                }
            }
        }).show();

    }

}
