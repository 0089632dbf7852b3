/*
 * Takes a card number, asks the server whether it can be bound, and on a positive answer sends the
 * bind request; the screen closes once the server confirms. The click handler and the Handler
 * callbacks share the manager, the username source and the cardNo field. The second request
 * therefore reuses the number captured at click time.
 */
package cn.com.ralvivan.usercenter.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;

/**
 * 添加卡片：输入卡号，先校验能否绑定（0901），再绑定到当前账号（0214, operation "1"；解绑为 "0"）。
 * The card bag reloads its list in onResume, so it shows the new card when this screen closes.
 */
public class BindCardActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.et_cardno)
    EditText et_cardno;
    @BindView(R.id.bt_bindcard)
    Button bt_bindcard;

    private UserHttpManager manager;
    private UserSp sp;
    /**
     * Card number with spaces removed, saved at click time for the follow-up bind request.
     */
    private String cardNo;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_bindcard);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("添加卡片");
        // mHandler is already set here because field initializers run during construction, before
        // this lifecycle callback.
        manager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);
    }

    @OnClick(R.id.bt_bindcard)
    public void onClick(View view) {
        // Only ASCII spaces are stripped, so "6222 0200 1234" becomes "622202001234". An input
        // made only of spaces counts as empty.
        cardNo = et_cardno.getText().toString().replace(" ", "");
        if (cardNo.isEmpty()) {
            DialogsHelper.showEnsureTipDialog(this, "请输入卡号");
            return;
        }
        // The loading dialog stays up through both requests. It is dismissed only by a failure or
        // by the bind success.
        showLoadingDialog();
        manager.bindCardCheck(sp.getUsername(), cardNo);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://请求失败
                    cancelLoadingDialog();
                    // String concatenation turns a null msg.obj into the text "null" instead of
                    // throwing.
                    DialogsHelper.showEnsureTipDialog(BindCardActivity.this, msg.obj + "");
                    break;
                case RequestConstant.BIND_CARD_CHECK://可以绑定
                    // Sends operation "1" with the saved cardNo. Any edit the user made to the
                    // input after the click is not used.
                    manager.bindCard(sp.getUsername(), "1", cardNo);
                    break;
                case RequestConstant.BIND_CARD://绑定成功
                    cancelLoadingDialog();
                    DialogsHelper.showNewEnsureDialog(BindCardActivity.this, "绑定成功", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
}
