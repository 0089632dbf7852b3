/*
 * Shows whether WeChat login is bound to the current account and lets the user bind or unbind it.
 * A tap on the row branches on the locally stored flag. When bound, a confirm dialog leads to an
 * unbind request. When not, the WeChat sign-in runs first and its unionid is then sent in a bind
 * request. Every reply arrives on mHandler, which hides the loading dialog, updates the stored
 * flag and refreshes the label.
 */
package cn.com.ralvivan.about_me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseLoginActivity;
import cn.com.ralvivan.guzhangshengbao.biz.GuZhangHttpManager;
import cn.com.ralvivan.usercenter.utils.UserSp;

import org.json.JSONObject;

/**
 * 快捷登录绑定：把微信绑定到当前账号（0237），之后可用微信登录；已绑定时可解除绑定。
 * Extends BaseLoginActivity because WxButton runs the WeChat sign-in through it; its answer
 * (what 900, the WeChat user info with unionid) comes back to mHandler.
 */
public class QuickyBindMobileActivity extends BaseLoginActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rl_wxbind)
    RelativeLayout rl_wxbind;
    @BindView(R.id.tv_wxstate)
    TextView tv_wxstate;

    /**
     * Holds the bind flag that decides both the label and which branch a tap takes; it changes
     * only after a success reply.
     */
    private UserSp sp;
    private GuZhangHttpManager guZhangHttpManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quicky_bind);
        ButterKnife.bind(this);
        titleTxt.setText("快捷登录");
        sp = new UserSp(this);
        // mHandler is set by its field initializer when the activity is constructed, so it is
        // already non-null here although it is declared below.
        guZhangHttpManager = new GuZhangHttpManager(this, mHandler);
        showState();
    }

    /**
     * Reads only the local flag; no request is made to check the state on the server.
     */
    private void showState() {
        tv_wxstate.setText(sp.getWXBindBoolean() ? "已绑定" : "未绑定");
    }

    @OnClick({R.id.backBtn, R.id.rl_wxbind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.rl_wxbind:
                if (sp.getWXBindBoolean()) {
                    showEnsureDialog("解除绑定", "解除后将不能使用微信登录", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ensureDialog.dismiss();
                        }
                    }, "解除绑定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm dialog is closed before the loading dialog is shown, so
                            // the two are not stacked.
                            ensureDialog.dismiss();
                            rotateImageLoadingDialog.show();
                            guZhangHttpManager.WxUNBind(sp.getUserId());
                        }
                    });
                } else {
                    WxButton(view, this, mHandler);
                }
                break;
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the activity, the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // GuZhangHttpManager reports a network error under the request's own code with a
            // String, and a server refusal as what 0.
            if (msg.what == 0 || msg.obj instanceof String) {
                rotateImageLoadingDialog.hidde();
                showEnsureTipDialog(msg.obj + "");
                return;
            }
            switch (msg.what) {
                case 900://微信授权返回
                    try {
                        // getString throws when unionid is absent, and the cast throws on an
                        // object that is not a JSONObject. Both land in the catch below before the
                        // loading dialog is shown, so no spinner is left running.
                        String unionid = ((JSONObject) msg.obj).getString("unionid");
                        rotateImageLoadingDialog.show();
                        guZhangHttpManager.WxBind(unionid, sp.getUserId(), "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 0x101://微信绑定
                    rotateImageLoadingDialog.hidde();
                    // Because the error check above runs first, this is reached only with a reply
                    // whose what is not 0 and whose obj is not a String.
                    sp.setWXBindBoolean(true);
                    showState();
                    showEnsureTipDialog("绑定成功");
                    break;
                case 0x102://微信解绑
                    rotateImageLoadingDialog.hidde();
                    sp.setWXBindBoolean(false);
                    showState();
                    showEnsureTipDialog("解除绑定成功");
                    break;
                default:
                    break;
            }
        }
    };
}
