/*
 * Second step of the account upgrade. On create it requests the policy entries and shows them in a
 * list, and confirming sends the upgrade request. Replies arrive on mHandler. The policy list
 * fills the adapter. The upgrade reply opens AccountUpdateResultActivity with subResult true when
 * getInfoResult is "000000"; otherwise subResult is false and getInfoMsessage is passed as well.
 * Both this screen and the first one are then finished. Declining also closes both screens, and
 * message code 0 shows its payload in a one-button dialog.
 */
package cn.com.ralvivan.account_update;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.account_update.adpter.AccountUpdateAllowAdpter;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户更新协议1
 */

public class AccountUpdateAllowActivity extends AppCompatActivity {
    UserHttpManager userHttpManager;

    @BindView(R.id.tv_go_update)
    TextView tv_go_update;

    @BindView(R.id.tv_no_update)
    TextView tv_no_update;

    @BindView(R.id.lv_updateallow)
    ListView lv_updateallow;

    AccountUpdateAllowAdpter accountUpdateAllowAdpter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acountupdateallow);
        ButterKnife.bind(this);
        // mHandler is set by its field initializer before onCreate, so the policy request below
        // always has a handler for its reply.
        userHttpManager = new UserHttpManager(this, mHandler);
        userHttpManager.UpdateAccountPoliecy();
    }

    @OnClick({R.id.tv_go_update, R.id.tv_no_update, R.id.backBtn})
    public void OnClik(View view) {
        if (view.getId() == R.id.tv_go_update) {
            // The reply comes back as UPDATEACCOUNT on mHandler.
            userHttpManager.UpdateAccount();
        } else if (view.getId() == R.id.backBtn) {
            finish();
        } else if (view.getId() == R.id.tv_no_update) {
            // The first screen is reached through its static instance, which is null once that
            // screen has been destroyed.
            if (AccountUpdateActivity.instance != null) {
                AccountUpdateActivity.instance.finish();
            }
            finish();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.UPDATEACCOUNTPOLIECY: {
                    try {
                        // A payload that is not a List throws ClassCastException. The catch
                        // handles it, so the list stays empty.
                        List<Map<String, String>> list = (List<Map<String, String>>) msg.obj;

                        accountUpdateAllowAdpter = new AccountUpdateAllowAdpter(AccountUpdateAllowActivity.this, list);
                        lv_updateallow.setAdapter(accountUpdateAllowAdpter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case RequestConstant.UPDATEACCOUNT: {
                    try {
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(AccountUpdateAllowActivity.this, AccountUpdateResultActivity.class);
                        // Example: "000000" gives subResult true with no message. Any other value
                        // gives false plus getInfoMsessage, and a missing key throws so the catch
                        // leaves this screen open.
                        if ("000000".equals(jsonObject.getString("getInfoResult"))) {
                            bundle.putBoolean("subResult", true);
                        } else {
                            bundle.putBoolean("subResult", false);
                            bundle.putString("subResultInfo", jsonObject.getString("getInfoMsessage"));
                        }
                        intent.putExtras(bundle);
                        AccountUpdateAllowActivity.this.startActivity(intent);
                        /**跳到申请结果页面后，将前面两个页面finish*/
                        if (AccountUpdateActivity.instance != null) {
                            AccountUpdateActivity.instance.finish();
                        }
                        // Finished last, after the result screen has started, so the user does not
                        // come back to either step.
                        AccountUpdateAllowActivity.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 0: {
                    // Concatenating with "" turns any payload into text, including null, which
                    // becomes "null".
                    String rjctInfo = "" + msg.obj;
                    showTipDialog(rjctInfo);
                    break;
                }
            }
        }
    };

    public void showTipDialog(String tip) {
        // No dialog is shown while the activity is finishing, because its window may already be
        // going away.
        if (!isFinishing()) {
            CommomDialog2 commomDialog = new CommomDialog2(this, R.style.alertStyle, tip, new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            });
            commomDialog.setShowOneButton(true);
            commomDialog.show();
            commomDialog.setTitleVisible(View.GONE);
            commomDialog.setTipButton("确认");
        }
    }
}
