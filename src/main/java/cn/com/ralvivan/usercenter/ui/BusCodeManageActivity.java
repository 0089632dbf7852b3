/*
 * Shows a bus-code management page: the bus card number grouped in fours, rows that open ride
 * records, opened lines, a green-account screen and usage notes, and a submit button that closes
 * the bus-code service after the user confirms. Closing sends the user's phone number, id, stored
 * token and identity fields to IncreatorApply. Its callback then finishes the page, asks mHandler
 * to fetch a new token, or reports the error. mHandler's cases chain together: a user-info reply
 * stores the user id and calls initToken again, and a token reply saves the token under today's
 * date, which is where closeBusCodeService reads it.
 */
package cn.com.ralvivan.usercenter.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_faceconfig.FaceBusRecordActivity;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.newbase.utils.ToastUtil;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.branenex.ningbo.IncreatorApply;
import com.branenex.ningbo.IncreatorCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BusCodeManageActivity extends NBSMKPageBaseActivity {

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.rl_buscodego1)
    RelativeLayout rl_buscodego1;
    @BindView(R.id.rl_buscodego2)
    RelativeLayout rl_buscodego2;
    @BindView(R.id.rl_buscodego3)
    RelativeLayout rl_buscodego3;
    @BindView(R.id.rl_buscodego4)
    RelativeLayout rl_buscodego4;
    @BindView(R.id.tv__buscodego4)
    TextView tv__buscodego4;
    @BindView(R.id.rl_buscodego5)
    RelativeLayout rl_buscodego5;
    @BindView(R.id.bt_submit)
    Button bt_submit;


    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_buscode_manage);
    }

    /**
     * Created in onFinishBindView; every handler case and request below reads user fields from it,
     * so none of them may run before binding has finished.
     */
    private UserSp sp;
    @BindView(R.id.tv_bus_card_num)
    TextView tv_bus_card_num;


    @Override
    protected void onFinishBindView() {
        pageTitle.setText("更多管理");
        sp = new UserSp(BusCodeManageActivity.this);
        // The card number comes from local storage, and a missing or empty value is shown as an
        // empty string.
        tv_bus_card_num.setText(setbusCardRule( sp.getBusCard()));

        // mHandler is a field initialiser, so it already exists when it is handed to the manager
        // here.
        manager = new UserHttpManager(BusCodeManageActivity.this, mHandler);

        // The third row is hidden, so the user can reach only four rows and the submit button.
        rl_buscodego3.setVisibility(View.GONE);
        tv__buscodego4.setText("绿色账户");
    }

    UserHttpManager manager;

    /**
     * Codes 0, 1 and 2 are posted by the close callback in closeBusCodeService. The two named
     * constants deliver user info and the bus-code token.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.TYPE_USERINFO: // 获取到用户信息，保存userId后重新获取token
                    UserInfo info = (UserInfo) msg.obj;
                    sp.setUserId(info.getUserid());
                    initToken();
                    break;
                case RequestConstant.BUSCODE_REGISTER_TOKEN: // 获取到乘车码token，按当天日期保存
                    // Uses today's date as the key, so a token saved on an earlier day is not
                    // found by closeBusCodeService, which reads with the same date key and the
                    // same trailing argument 2.
                    SharedPreferencesTools.setPreferenceValue(BusCodeManageActivity.this, Utils.getCurrentDate(), msg.obj + "", 2);
                    // Also dismisses the loading dialog that the code-1 path in
                    // closeBusCodeService leaves showing.
                    cancelLoadingDialog();
                    break;
                case 0:
                    cancelLoadingDialog();
                    String errMsg = msg.obj + "";
                    DialogsHelper.showEnsureTipDialog(BusCodeManageActivity.this, errMsg);
                    break;
                case 2:
                    ToastUtils.showToast(BusCodeManageActivity.this, msg.obj + "", ToastUtils.LENGTH_SHORT);
                    break;
                case 1: // token失效，重新获取
                    initToken();
                    break;

            }
        }


    };

    /**
     * The token request needs a user id. With none stored, this first asks for user info, and that
     * reply stores the id and calls this method again, so one call may take two round trips.
     */
    public void initToken() {

        if (StringUtils2.isNull(sp.getUserId())) {
            manager.userinfomation(sp.getUsername());
        } else {
            manager.getBusCodeRegisterToken(sp.getUsername(), sp.getUserId());
        }

    }
    String buscode_register_token;

    public void closeBusCodeService() {
        showLoadingDialog();

        // Reads the token that the BUSCODE_REGISTER_TOKEN case saved under today's date.
        buscode_register_token = SharedPreferencesTools.getPreferenceValue(BusCodeManageActivity.this, Utils.getCurrentDate(), 2);
        Map<String, String> map = new HashMap<>();
        map.put("msisdn",  sp.getUsername());
        map.put("userid",  sp.getUserId());
        map.put("bizid",  "31750006");
        map.put("token",buscode_register_token);
        map.put("acctype", "Y");
        map.put("certtype", "01");
        map.put("certno",  sp.getIdnum());
        map.put("name",  sp.getRealname());

        JSONObject jsonObject = new JSONObject(map);

        IncreatorApply increatorApply = new IncreatorApply(BusCodeManageActivity.this);
        // The callback may arrive off the main thread, so both paths either switch to the UI
        // thread or post to mHandler before showing anything.
        increatorApply.increatorCloseVirtualCard(jsonObject, new IncreatorCallback() {
            @Override
            public void Scuess(String s) {
                try {
                    JSONObject response = new JSONObject(s);

                    // getString throws if either key is missing. That lands in the catch below,
                    // which posts code 0 with the generic failure text.
                    String retcode=response.getString("retcode");
                    String retmsg=response.getString("retmsg");

                    // There are three outcomes: 9000 closes the service and leaves the page, 9700
                    // posts code 1 so a new token is fetched, and any other code posts code 2 to
                    // toast retmsg.
                    if ("9000".equals(retcode)) {
                        cancelLoadingDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(BusCodeManageActivity.this, "关闭成功", ToastUtils.LENGTH_SHORT);

                                // Stores state 02 locally and passes the same value to
                                // submitStsState before the activity finishes.
                                sp.setSubmitCode("02");
                                manager.submitStsState(sp.getUsername(), "02", "");

                                finish();

                            }
                        });

                    } else if ("9700".equals(retcode)){
                        // The loading dialog stays up here until the token reply case dismisses
                        // it. The close request itself is not sent again, so the user must press
                        // submit again.
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }else {
                        cancelLoadingDialog();
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = retmsg;
                        mHandler.sendMessage(msg);
                    }


                } catch (Exception e) {
                    System.out.print(e);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "关闭失败";
                    mHandler.sendMessage(msg);
                }

            }

            @Override
            public void Failure(final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoadingDialog();
                        ToastUtil.showToast(BusCodeManageActivity.this,s);
                    }
                });
            }
        });


    }

    /**
     * One handler serves the rows and the submit button, and the switch chooses the destination by
     * view id.
     */
    @OnClick({R.id.rl_buscodego1, R.id.rl_buscodego2, R.id.rl_buscodego3, R.id.rl_buscodego4, R.id.rl_buscodego5, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.bt_submit:
                // The close starts only after the user confirms in the dialog.
                DialogsHelper.showConfirmCloseBusCodeDialog(BusCodeManageActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeBusCodeService();
                    }
                });
                break;
            case R.id.rl_buscodego1:
                Intent bcrecord = new Intent(BusCodeManageActivity.this, FaceBusRecordActivity.class);
                startActivity(bcrecord);
                break;
            case R.id.rl_buscodego2: {
                // Both web rows open the same web activity, using a page path appended to the base
                // URL from RequestConst.
                Intent BOLIntent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(this, "开通线路"
                        , RequestConst.getURL() + "/upload/news/static/kaitongxianlu.html");
                startActivity(BOLIntent);
                break;

            }
            case R.id.rl_buscodego4:
                Intent gaIntent = new Intent();
                gaIntent.setClass(BusCodeManageActivity.this, GreenAccountActiveActivity.class);
                startActivity(gaIntent);
                break;
            case R.id.rl_buscodego5: {
                Intent webIntent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(this, "使用说明"
                        , RequestConst.getURL() + "/upload/news/static/20171214162308826.html");
                startActivity(webIntent);
                break;

            }
        }
    }

    /**
     * 设置要显示的卡号样式。每隔4个字符空一格。
     */
    public String setbusCardRule(String input) {
        String ret = "";
        // Null or empty input returns the empty string.
        if (StringUtils2.isNull(input)) {
            return ret;
        }

        StringBuilder sb = new StringBuilder();
        // Steps through the input in blocks of four. A space goes before every block except the
        // first, and the last block may be shorter, so "1234567890" becomes "1234 5678 90".
        for (int i = 0; i < input.length(); i += 4) {
            if (i > 0) {
                sb.append(" ");
            }
            if (i + 4 <= input.length()) {
                sb.append(input, i, i + 4);

            } else {
                sb.append(input, i, input.length());
            }
        }//for循环结束
        ret = sb.toString();
        return ret;
    }
}
