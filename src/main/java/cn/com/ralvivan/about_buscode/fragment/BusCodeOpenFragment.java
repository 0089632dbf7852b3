/*
 * Handles opening the transit cloud card. It gates the action on real-name status, green-account
 * status and the agreement checkbox, and it may first turn on password-free payment. When the page
 * is shown, both statuses are read from sp, and if they pass, the green-account info is queried to
 * refresh the stored auto-pay status. Opening calls busregister, which sends the user's details
 * and a token cached under Utils.getCurrentDate() to the IncreatorApply SDK. Every result, whether
 * from the SDK or from UserHttpManager, comes back as a message to mHandler. A 9700 reply fetches
 * a new token, caches it and calls busregister again. A 9000 reply saves the card account and
 * submits its state, and two seconds after that submission is acknowledged the open button is
 * disabled and the host activity switches view.
 */
package cn.com.ralvivan.about_buscode.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_buscode.AllCodeActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.NBSMKPageBaseFragment;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.ResetPayPwdActivity;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.weixin.ToastUtils;

import com.branenex.ningbo.IncreatorApply;
import com.branenex.ningbo.IncreatorCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 交通云卡:开通交通云卡
 */
public class BusCodeOpenFragment extends NBSMKPageBaseFragment {

    @BindView(R.id.ll_openbuscode)
    LinearLayout ll_openbuscode;     //正常开通界面
    @BindView(R.id.chosencImg)
    CheckBox chosencImg;
    @BindView(R.id.tv_openbuscode)
    TextView tv_openbuscode;
    /**
     * Created in onFinishBindView with mHandler, so each reply to its requests arrives as a
     * message to mHandler. onPageShow and OnClik use it, so it must be created before either of
     * them runs.
     */
    private UserHttpManager manager;

    /**
     * Local message codes for SDK results. They share mHandler's switch with the RequestConstant
     * codes and with 0. Because they are constant variables, a clash with any of those would be a
     * compile error.
     */
    private final int TOKENNONORWRONG = 1;
    private final int JTYKSDKWORONG = 2;

    /**
     * Reloaded from preferences each time busregister runs. The key is the current string from
     * Utils.getCurrentDate(), so a token stored under a different date string is not found.
     */
    private String buscode_token = "";//宁波通用卡秘钥


    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_buscodeopen);
    }

    @Override
    protected void onFinishBindView() {
        manager = new UserHttpManager(getActivity(), mHandler);

    }

    @Override
    protected void onPageShow() {
        // If the identity status is "00" or "02", the user is sent to real-name verification.
        // getIdentityStatus must not return null here, because equals is called on its result.
        super.onPageShow();
        //未实名认证
        if ((sp.getIdentityStatus()).equals("00") || (sp.getIdentityStatus()).equals("02")) {
            DialogsHelper.showNeedRealnameDialog(getActivity());
            //未绿通卡绑定
        } else if (!"00".equals(sp.getGreenAccountStatus())) {

            // Any green-account status other than "00" blocks opening, and that includes null
            // because the constant is on the left of equals. The dialog's button clears the user
            // action and opens GreenAccountActivity.
            DialogsHelper.showNeedGreenAccountActiveDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toActiveIntent = new Intent();
                    sp.setUserAction("");
                    toActiveIntent.setClass(getActivity(), GreenAccountActivity.class);
                    getActivity().startActivity(toActiveIntent);
                }
            });
        } else {
            // Runs only when both checks pass. The GA_INFO_QUERY reply updates the auto-pay status
            // that OnClik checks.
            manager.queryGaInfo(sp.getUsername());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.tv_openbuscode,R.id.rl_buscode_poceliy})
    public void OnClik(View v) {

        if (v.getId() == R.id.tv_openbuscode) {
            // Nothing proceeds until the agreement box is ticked. showOpenDialog's confirm button
            // can tick it.
            if (!chosencImg.isChecked()) {
                ToastUtils.showToast(getActivity(), "请先勾选同意协议",ToastUtils.LENGTH_SHORT);
                return;
            }

            // 未开通免密支付
            if ("0".equals(sp.getAutoPayStatus())) {
                // An auto-pay status of "0" leads to the pay-password dialog with request "1".
                // busregister is not called on this path: once GA_AUTOPAY stores "1", the user has
                // to tap open again.
                DialogsHelper.showNeedTurnOnAutoPayDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputPwdDialog("1");
                    }
                });
            } else {
                ((NBSMKPageBaseActivity) getActivity()).showLoadingDialog();
                // The loading dialog stays up through the whole request chain, including a token
                // retry. Only the JTYKSDKWORONG, BUSCODE_SUBMIT_STS and 0 messages close it on
                // this path.
                busregister();
            }
        }else if (v.getId() == R.id.rl_buscode_poceliy) {
            showOpenDialog();

        }

    }

    /**
     * Requesting a token needs the user id. If the id is missing, user info is fetched first, and
     * its TYPE_USERINFO reply stores the id and calls this method again. The
     * BUSCODE_REGISTER_TOKEN reply then caches the token and calls busregister.
     */
    public void initToken() {
        if (StringUtils2.isNull(sp.getUserId())) {
            manager.userinfomation(sp.getUsername());
        } else {
            manager.getBusCodeRegisterToken(sp.getUsername(), sp.getUserId());
        }
    }


    private void showOpenDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog dialog = builder.create();
        dialog.show();
        // 获取window，必须在show（）之后，否则报空指针
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.opendialog, null);
        // The dialog's default content is replaced by the custom layout. Its WebView shows the
        // agreement page from the server's base URL.
        Window window = dialog.getWindow();
        // 设置内容
        window.setContentView(view);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        webView.loadUrl(RequestConst.getURL() + "/upload/news/static/jiaotongyunka.html");
        webView.getSettings().setDefaultFontSize(16);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);

        tv_title.setText("市民卡·交通云卡开通及使用协议");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Agreeing only ticks the checkbox. Opening still needs a tap on tv_openbuscode.
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (!chosencImg.isChecked()) {
                    chosencImg.setChecked(true);
                }
            }
        });

    }

    /**
     * autoStatus is passed through to autoPayGa. The password is checked locally before any
     * request is sent.
     */
    public void inputPwdDialog(final String autoStatus) {

        final SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(getActivity());
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        String payPwd = builder.contentView.getText().toString().trim();
                        // The input is trimmed first, then it must be exactly six digits: " 123456
                        // " passes, while "12345" and "12a456" get the format tip and keep the
                        // dialog open.
                        if (payPwd.isEmpty()) {
                            DialogsHelper.showEnsureTipDialog(getActivity(), "请输入支付密码");
                        } else if (!payPwd.matches("\\d{6}$")) {
                            DialogsHelper.showEnsureTipDialog(getActivity(), "支付密码为6位数字");
                        } else {
                            manager.autoPayGa(sp.getUsername(), autoStatus, "500", payPwd

                            );
                            // The dialog closes as soon as the request is sent. The outcome
                            // arrives later as GA_AUTOPAY, or as 0 on error.
                            builder.dialog.dismiss();
                        }
                        break;
                    case R.id.tv_forget_pwd:
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ResetPayPwdActivity.class);
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                }
            }
        }).show();
        // After 200 ms, showKeyboard runs on the Timer's own background thread. The task then
        // cancels the timer so that its thread can end.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                builder.showKeyboard();
                timer.cancel();
            }
        }, 200);
    }

    /**
     * 宁波通用卡申请
     */
    public void busregister() {
        // If no token is cached under the current date key, whatever getPreferenceValue returns is
        // sent as the token. A 9700 reply triggers a fresh token fetch.
        buscode_token = SharedPreferencesTools.getPreferenceValue(getActivity(), Utils.getCurrentDate(), 2);
        Map<String, String> map = new HashMap<String, String>();
        map.put("msisdn", sp.getUsername());
        map.put("userid", sp.getUserId());
        // The biz id, account type and certificate type are fixed values. The id number and name
        // come from sp, not from SqApplication.idNum.
        map.put("bizid", "31750006");
        map.put("token", buscode_token);
        map.put("acctype", "Y");
        map.put("certtype", "01");
        map.put("certno", sp.getIdnum());
        map.put("name", sp.getRealname());
        JSONObject jsonObject = new JSONObject(map);
        IncreatorApply increatorApply = new IncreatorApply(getActivity());
        increatorApply.increatorApplyVirtualCard(jsonObject, new IncreatorCallback() {
            @Override
            public void Scuess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // retmsg is read before the branch, so a reply without retmsg, or a 9000 reply
                    // without accid, throws and ends up in the catch as "请求出错".
                    String retcode = object.getString("retcode");
                    String retmsg = object.getString("retmsg");
                    if ("9000".equals(retcode)) {
                        String acid = object.getString("accid");
                        // 保存云卡账号 accid
                        sp.setBusCard(acid);
                        // The card account and submit code are stored before the state submission
                        // is sent, so they stay stored even if that request fails.
                        sp.setSubmitCode("01");
                        //提交市民卡任务
                        manager.submitStsState(sp.getUsername(), "01", sp.getBusCard());

                    } else if ("9700".equals(retcode)) {
                        // A 9700 code leads to a new token and another call to busregister. Each
                        // further 9700 reply repeats that round.
                        Message msg = new Message();
                        msg.what = TOKENNONORWRONG;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = JTYKSDKWORONG;
                        msg.obj = retmsg;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = JTYKSDKWORONG;
                    msg.obj = "请求出错";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void Failure(String retmsg) {
                Message msg = new Message();
                msg.what = JTYKSDKWORONG;
                msg.obj = retmsg;
                mHandler.sendMessage(msg);
            }
        });
    }


    //注册、查询、充值消息接收Handler
    private Handler mHandler = new Handler() {
        // Created without an explicit Looper, so it handles messages on the thread that
        // constructed the fragment. The SDK callbacks and the manager reach the UI only through
        // it.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Stores the user id, and the name if present, in sp. The id number goes only to
                // the static SqApplication.idNum. It then continues with initToken.
                case RequestConstant.TYPE_USERINFO: // 获取用户信息完成
                    UserInfo userInfo = (UserInfo) msg.obj;
                    sp.setUserId(userInfo.getUserid());
                    if (userInfo.getIdNum() != null) {
                        SqApplication.idNum = userInfo.getIdNum();
                    }
                    if (userInfo.getName() != null) {
                        sp.setRealname(userInfo.getName());
                    }
                    initToken();
                    break;

                //获取绿通卡信息
                case RequestConstant.GA_INFO_QUERY:
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();

                    //更新免密支付状态
                    GaInfoBean gaInfoBean = (GaInfoBean) msg.obj;
                    // A null auto-pay status in the reply leaves the stored value unchanged.
                    if (gaInfoBean.getAutoPayStatus() != null) {
                        sp.setAutoPayStatus(gaInfoBean.getAutoPayStatus());
                    }

                    break;
                // The status is set to "1" locally, so the next open tap skips the password dialog
                // and calls busregister.
                case RequestConstant.GA_AUTOPAY: // 开通免密支付完成
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                    ToastUtils.showToast(getActivity(), "已开通免密支付", 2000);
                    sp.setAutoPayStatus("1");
                    break;
                // The host is cast to NBSMKPageBaseActivity immediately, and later to
                // AllCodeActivity, so this fragment must be hosted by an AllCodeActivity.
                case RequestConstant.BUSCODE_SUBMIT_STS://提交市民卡
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();

                    Toast.makeText(getActivity(), "申请成功", Toast.LENGTH_SHORT).show();
                    // Runs two seconds later on a new Handler for the current thread. The null
                    // check covers a fragment detached in the meantime, in which case the button
                    // is not disabled.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            tv_openbuscode.setEnabled(false);
                            tv_openbuscode.setClickable(false);
                            ((AllCodeActivity) getActivity()).changeJTYK();
                        }
                    }, 2 * 1000);
                    break;

                // The loading dialog is left open because the flow continues with a token fetch.
                case TOKENNONORWRONG:
                    //请求token
                    initToken();

                    break;
                case JTYKSDKWORONG:
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                    // The text shown is retmsg from the SDK or "请求出错". A null obj is shown as
                    // "null".
                    Toast.makeText(getActivity(), "" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;

                // The token is stored under the current date key with mode 2. busregister reads it
                // back through that same key.
                case RequestConstant.BUSCODE_REGISTER_TOKEN: // 获取token完成

                    // 缓存token
                    SharedPreferencesTools.setPreferenceValue(getActivity(), Utils.getCurrentDate(), "" + msg.obj, 2);
                    busregister();

                    break;

                // Code 0 carries an error text from the manager's requests, and it is shown in a
                // confirmation dialog.
                case 0: // 请求出错
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                    DialogsHelper.showEnsureTipDialog(getActivity(), "" + msg.obj);
                    break;
            }
        }
    };


}
