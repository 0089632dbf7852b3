/*
 * Opens a sub-app from an AppModuleDto after checking the module's status and the user's login,
 * real-name and green-account state, then starts a native screen chosen by app code or a web view
 * from the module's URL. Two app codes run longer flows. For dzsb, startSdk asks the server for a
 * sign, requestResultHandler passes it to ZjEsscSDK, and handleAction stores the SDK's actionType
 * and signNo, which openApp reads later to skip the SDK. For slcc, FaceBusStatus checks the face
 * bus state with a token saved under today's date, and mHandler handles the token and status
 * replies using the retcode and openstatus fields that FaceBusStatus sets.
 */
package cn.com.ralvivan.base.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.com.epsoft.zjessc.ZjEsscSDK;
import cn.com.epsoft.zjessc.callback.SdkCallBack;
import cn.com.epsoft.zjessc.tools.ZjBiap;
import cn.com.epsoft.zjessc.tools.ZjEsscException;
import cn.com.ralvivan.about_bd.BDChargeActivity;
import cn.com.ralvivan.about_buscode.AllCodeActivity;
import cn.com.ralvivan.about_cardbag.NewCardActivity;
import cn.com.ralvivan.about_faceconfig.FaceBusMainActivity;
import cn.com.ralvivan.about_faceconfig.FaceBusManagerActivity;
import cn.com.ralvivan.about_faceconfig.FaceConfigBeginActivity;
import cn.com.ralvivan.about_faceconfig.util.FaceBusUtil;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.entity.AppModuleDto;
import cn.com.ralvivan.base.ui.BillboardActivity;
import cn.com.ralvivan.base.ui.MyAppEditActivity;
import cn.com.ralvivan.base.ui.NetLocationQueryActivity;
import cn.com.ralvivan.base.ui.ShopActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.network.ElectronicRequestWay;
import cn.com.ralvivan.network.RequestResult;
import cn.com.ralvivan.network.RequestResultException;
import cn.com.ralvivan.network.RequestResultHandler;
import cn.com.ralvivan.newbase.utils.ToastUtil;
import cn.com.ralvivan.newhome.BikeActivty;
import cn.com.ralvivan.nfc_recharge.ui.activity.SwipingCardActivity;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.GSCardActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.OnlineBusSearchActivity;
import cn.com.ralvivan.usercenter.ui.OpenBookStoreActivity;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

import essclib.pingan.ai.request.biap.net.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import dorrolia.activity.ElectronicManagerActivity;

/**
 * 进入子应用
 */
public class JumpAppUtil {
    /**
     * Created on the first FaceBusStatus call and reused on later calls.
     */
    private FaceBusUtil faceBusUtil;
    private int maxSelectedCount = 7;
    /**
     * Host activity used for intents, dialogs, toasts and preferences, and for runOnUiThread when
     * a callback must touch the UI.
     */
    NBSMKPageBaseActivity baseActivity;
    private UserSp sp;
    /**
     * Built with mHandler, so its replies (user info, register token, face bus status) arrive as
     * messages in mHandler.
     */
    private UserHttpManager operation;

    /**
     * Request codes passed to ElectronicRequestWay and returned as RequestResult.what. Both
     * replies share requestResultHandler, which acts only on GETSIGN.
     */
    private static int GETSIGN = 0X1, SENDRECORD = 0X3;

    /**
     * Last retcode from the open-status check. The FACEBUSSTATUS reply in mHandler reads it to
     * pick the next screen, so it must be set before that reply arrives.
     */
    private String retcode;
    /**
     * signNo holds the sign from the GETSIGN reply until the SDK is launched with it.
     */
    String name, idcard, signNo = "";

    /**
     * Field initializers, including mHandler, run before this body, so the UserHttpManager gets a
     * non-null handler.
     */
    public JumpAppUtil(NBSMKPageBaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        sp = new UserSp(baseActivity);
        operation = new UserHttpManager(baseActivity, mHandler);
    }


    /**
     * Runs the gates in a fixed order: app status, then login, real name and green account. Each
     * failed gate shows a dialog or toast and returns without opening anything. A null app status,
     * H5N status, jurisdiction or app code throws here.
     */
    public void openApp(AppModuleDto appModuleDto) {
        String appStatus = appModuleDto.getAppStatus();
        appStatus = appStatus.toUpperCase();
        // Only status "A", in any case, lets the app open. Any other value shows the module's
        // remind text.
        if (!"A".equals(appStatus)) {
            ToastUtil.showToast(baseActivity, appModuleDto.getRemind());
            return;
        }
        String appType = appModuleDto.getH5NStatus();
        appType = appType.toUpperCase();
        String userJurisdiction = appModuleDto.getUserJurisdiction();
        // Expands the jurisdiction so stronger rights imply weaker ones. "G" becomes "GRL" and "R"
        // becomes "RL". Other values, such as "L" or "", are kept as they are, and "" passes every
        // gate.
        if (userJurisdiction.equalsIgnoreCase("G")) {
            userJurisdiction += "RL";
        } else if (userJurisdiction.equalsIgnoreCase("R")) {
            userJurisdiction += "L";
        }

        // Upper-casing after the append turns a lowercase "g" plus "RL" into "GRL", so the
        // contains checks below match.
        userJurisdiction = userJurisdiction.toUpperCase();

        if (userJurisdiction.contains("L")) {
            // Only ISLOGIN == 2 counts as logged in.
            if (SqApplication.ISLOGIN != 2) {
                DialogsHelper.showNeedLoginDialog(baseActivity);
                return;
            }
        }
        if (userJurisdiction.contains("R")) {
            // Identity status "00" or "02" counts as not verified. The dialog's button clears the
            // stored user action and opens real-name registration.
            if (sp.getIdentityStatus().equals("00")
                    || sp.getIdentityStatus().equals("02")) {/*实名认证*/
                DialogsHelper.showNeedRealnameDialog(baseActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toActiveIntent = new Intent();
                        sp.setUserAction("");
                        toActiveIntent.setClass(baseActivity, RealNameRegisterActivity.class);
                        baseActivity.startActivity(toActiveIntent);
                    }
                });
                return;
            }
        }
        if (userJurisdiction.contains("G")) {
            // Only green account status "00" counts as active. The cxcz and zxc codes skip this
            // gate even when their jurisdiction holds G.
            if (!"00".equals(sp.getGreenAccountStatus())) {
                if (!"cxcz".equals(appModuleDto.getAppCode().toLowerCase()) && !"zxc".equals(appModuleDto.getAppCode().toLowerCase())) {
                    DialogsHelper.showNeedGreenAccountActiveDialog(baseActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent toActiveIntent = new Intent();
                            sp.setUserAction("");
                            toActiveIntent.setClass(baseActivity, GreenAccountActivity.class);
                            baseActivity.startActivity(toActiveIntent);
                        }
                    });
                    return;
                }
            }
        }
        // "N" means a native screen picked by app code and "Y" means the web view. Any other type
        // opens nothing.
        if (appType.equals("N")) {
            Intent intent;
            // Codes are matched in lower case. A code with no case here opens nothing.
            switch (appModuleDto.getAppCode().toLowerCase()) {/*参考菜单模块*/
                case "gdyy":
                    Intent intent_gd = new Intent(baseActivity, MyAppEditActivity.class);
                    baseActivity.startActivity(intent_gd);
                    break;
                case "cxcz":
                    intent = new Intent(baseActivity, SwipingCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", sp.getUsername());
                    bundle.putBoolean("isLogin", SqApplication.ISLOGIN == 2 ? true : false);
                    // The login screen's class goes in as a Serializable extra, which works
                    // because Class is Serializable.
                    bundle.putSerializable("context", LoginActivity.class);
                    intent.putExtras(bundle);
                    baseActivity.startActivity(intent);
                    break;
                case "kb":/*选卡*/
                    Intent intent_cb = new Intent(baseActivity, NewCardActivity.class);
                    baseActivity.startActivity(intent_cb);
                    break;
                case "bdcz":/*绑定充值*/
                    Intent bdChargeIntent = new Intent(baseActivity,BDChargeActivity.class);
                    baseActivity.startActivity(bdChargeIntent);
                    break;
                case "dtm":
                // Both codes open the same screen. The original, un-lowered code is passed on so
                // that screen can tell them apart.
                case "jtyk":/*交通已卡 动态码 详细码*/
                    Intent buscodeintent = new Intent(baseActivity, AllCodeActivity.class);
                    buscodeintent.putExtra("appCode", appModuleDto.getAppCode());
                    baseActivity.startActivity(buscodeintent);
                    break;
                case "zxc":
                case "ggzxc":/*公共自行车*/
                    Intent bikeintent = new Intent(baseActivity, BikeActivty.class);
                    baseActivity.startActivity(bikeintent);
                    break;
                case "lszh":/*绿色账户*/
                    // With an active green account ("00") the active-account screen opens.
                    // Otherwise the user action is cleared and the activation screen opens.
                    if ("00".equals(sp.getGreenAccountStatus())) {
                        Intent gaIntent = new Intent();
                        gaIntent.setClass(baseActivity, GreenAccountActiveActivity.class);
                        baseActivity.startActivity(gaIntent);
                    } else {
                        Intent greenIntent = new Intent();
                        sp.setUserAction("");
                        greenIntent.setClass(baseActivity, GreenAccountActivity.class);
                        baseActivity.startActivity(greenIntent);
                    }

                    break;
                case "sc":/*商城*/
                    Intent shopIntent = new Intent(baseActivity, ShopActivity.class);
                    baseActivity.startActivity(shopIntent);
                    break;
                case "zx":/*资讯*/
                    Intent billboardIntent = new Intent();
                    billboardIntent.setClass(baseActivity,BillboardActivity.class);
                    baseActivity.startActivity(billboardIntent);
                    break;
                case "wdcx":
                case "fwwd":
                    Intent netstationIntent = new Intent(baseActivity,NetLocationQueryActivity.class);
                    baseActivity.startActivity(netstationIntent);
                    break;
                case "gjcx":
                    Intent onlineIntent = new Intent(baseActivity, OnlineBusSearchActivity.class);
                    baseActivity.startActivity(onlineIntent);
                    break;
                case "tsg":
                    Intent bookIntent = new Intent(baseActivity, OpenBookStoreActivity.class);
                    baseActivity.startActivity(bookIntent);
                    break;
                case "gs":
                    Intent gsIntent = new Intent(baseActivity, GSCardActivity.class);
                    baseActivity.startActivity(gsIntent);
                    break;
                case "dzsb":
                    // dzsb repeats the real-name check inside its own case, so it applies even
                    // when the module's jurisdiction has no R.
                    if (sp.getIdentityStatus().equals("00")
                            || sp.getIdentityStatus().equals("02")) {/*实名认证*/
                        DialogsHelper.showNeedRealnameDialog(baseActivity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent toActiveIntent = new Intent();
                                sp.setUserAction("");
                                toActiveIntent.setClass(baseActivity, RealNameRegisterActivity.class);
                                baseActivity.startActivity(toActiveIntent);
                            }
                        });
                    } else {
                        // Reads the actionType saved by handleAction. A stored "001" or "006"
                        // opens the manager screen directly. "003", any other value or an empty
                        // value starts the sign request instead.
                        String actiontype = SharedPreferencesTools.getPreferenceValue(baseActivity, "actionType", 2);
                        if (!StringUtils2.isNull(actiontype)) {
                            if ("001".equals(actiontype) || "006".equals(actiontype)) {
                                baseActivity.startActivity(new Intent(baseActivity, ElectronicManagerActivity.class));
                            } else {
                                startSdk();
                            }
                        } else {
                            startSdk();
                        }
                    }
                    break;
                case "slcc":/*刷脸乘车*/
                    FaceBusStatus();
                    break;
            }
        } else if (appType.equals("Y")) {
            // The web view gets the module's name and URL.
            Intent webIntent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(
                    baseActivity,
                    appModuleDto.getAppName(),
                    appModuleDto.getAppUrl());
            baseActivity.startActivity(webIntent);
        }

    }


    /**
     * Shows the loading dialog and requests a sign for the stored ID number and real name, with a
     * fixed region string. The reply arrives in requestResultHandler with what == GETSIGN. The
     * dialog is closed later by that handler on failure, or by the SDK's onLoading or onError
     * callbacks.
     */
    public void startSdk() {
        baseActivity.showLoadingDialog();
        ElectronicRequestWay.getSign(sp.getIdnum(), sp.getRealname(), "浙江宁波", baseActivity, GETSIGN, requestResultHandler);
    }

    /**
     * 获取签发凭条
     */
    RequestResultHandler requestResultHandler = new RequestResultHandler() {
        @Override
        public void handleException(RequestResultException exception) {
            // A failed request only closes the loading dialog, posted to the UI thread.
            baseActivity.runOnUiThread(() -> baseActivity.cancelLoadingDialog());
        }

        @Override
        public void handleResultMessage(RequestResult result) {
            // A failure reading or parsing the body, or a missing "body" key, is printed and
            // closes the loading dialog.
            try {
                String response = result.responseBody.string();
                JSONObject responseJSONObject = new JSONObject(response);
                // The body is parsed as JSON before the code is checked, so a SENDRECORD reply
                // that is not JSON also reaches the catch and closes the dialog.
                if (result.what == GETSIGN) {
                    signNo = responseJSONObject.getString("body");
                    baseActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The SDK is launched on the UI thread, since this reply is handled
                            // off it.
                            startSdk(sp.getIdnum(), sp.getRealname(), signNo);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                baseActivity.runOnUiThread(() -> baseActivity.cancelLoadingDialog());
            }
        }
    };

    /**
     * Launches the ZjEsscSDK with the sign and the main URL from ZjBiap. onLoading shows or hides
     * the dialog to match the SDK, onResult passes the result JSON to handleAction, and onError
     * closes the dialog and shows the exception's message.
     */
    private void startSdk(String idcard, String name, String sign) { // 获得签发凭条，启动sdk
        ZjEsscSDK.startSdk(baseActivity, idcard, name, ZjBiap.getInstance().getMainUrl(), sign, new SdkCallBack() {
            @Override
            public void onLoading(boolean b) {
                if (b) {
                    baseActivity.showLoadingDialog();
                } else {
                    baseActivity.cancelLoadingDialog();
                }
            }

            @Override
            public void onResult(String s) {
                handleAction(s);
            }

            @Override
            public void onError(String s, ZjEsscException e) {
                baseActivity.cancelLoadingDialog();
                ToastUtil.showToast(baseActivity, e.getMessage());
            }
        });
    }

    /**
     * With no stored user ID the user info is fetched first; otherwise the bus code register token
     * is requested. A FaceBusUtil.TOKENNONORWRONG message triggers this.
     */
    public void initToken() {
        if (StringUtils2.isNull(sp.getUserId())) {
            operation.userinfomation(sp.getUsername());
        } else {
            operation.getBusCodeRegisterToken(sp.getUsername(), sp.getUserId());
        }
    }

    /**
     * Reads the SDK result JSON in two independent steps. For actionType 001, 002 or 003 it sends
     * the record to the server (what == SENDRECORD). For 001, 003 or 006 it saves signNo and
     * actionType, which the dzsb case in openApp reads. For example, "002" is only reported and
     * "006" is only saved. If signNo is missing for 001 or 003, the record has already been sent
     * when the JSONException is thrown.
     */
    private void handleAction(String data) {
        LogUtils.i("签发回调" + data);
        try {
            JSONObject jo = new JSONObject(data);
            if (jo.has("actionType")) {
                if ("002".equals(jo.getString("actionType")) || "001".equals(jo.getString("actionType"))
                        || "003".equals(jo.getString("actionType"))) {
                    ElectronicRequestWay.sendCardRecord(sp.getUserId(), jo.getString("actionType"),
                            jo.toString(), baseActivity, SENDRECORD, requestResultHandler);
                }

            }
            if (jo.has("actionType") && "003".equals(jo.getString("actionType"))) {
                SharedPreferencesTools.setPreferenceValue(baseActivity, "signNo", jo.getString("signNo"), 2);
                SharedPreferencesTools.setPreferenceValue(baseActivity, "actionType", jo.getString("actionType"), 2);
            } else if (jo.has("actionType") && "001".equals(jo.getString("actionType"))) {
                SharedPreferencesTools.setPreferenceValue(baseActivity, "signNo", jo.getString("signNo"), 2);
                SharedPreferencesTools.setPreferenceValue(baseActivity, "actionType", jo.getString("actionType"), 2);
            } else if (jo.has("actionType") && "006".equals(jo.getString("actionType"))) {
                SharedPreferencesTools.setPreferenceValue(baseActivity, "signNo", jo.getString("signNo"), 2);
                SharedPreferencesTools.setPreferenceValue(baseActivity, "actionType", jo.getString("actionType"), 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询刷脸乘车开通状态
     */
    public void FaceBusStatus() {
        // The register token is stored with today's date as its key by the BUSCODE_REGISTER_TOKEN
        // branch of mHandler, so a token saved on an earlier day is not found by this lookup.
        baseActivity.showLoadingDialog();
        String buscode_token = SharedPreferencesTools.getPreferenceValue(baseActivity, Utils.getCurrentDate(), 2);
        if (faceBusUtil == null) {
            faceBusUtil = new FaceBusUtil(baseActivity);
        }
        // mHandler is passed in so FaceBusUtil can report a missing or wrong token as
        // FaceBusUtil.TOKENNONORWRONG, which triggers initToken.
        faceBusUtil.FaceBusOpenStatus(buscode_token, new FaceBusUtil.OnSuccess() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject statusJson = new JSONObject(response);
                    // Kept in a field because the FACEBUSSTATUS reply in mHandler uses this code to pick
                    // the face bus screen.
                    retcode = statusJson.getString("retcode");
                    String retmsg = statusJson.getString("retmsg");
                    // retcode "9000" opens the face bus main screen with the base64 face image
                    // from the reply.
                    if ("9000".equals(retcode)) {
                        baseActivity.cancelLoadingDialog();
                        Intent intent = new Intent(baseActivity, FaceBusMainActivity.class);
                        String faceraw = statusJson.getString("faceraw");
                        intent.putExtra("FaceBusImage_base64", faceraw);
                        baseActivity.startActivity(intent);

                    } else if ("9781".equals(retcode)) {
                        // The loading dialog stays up here until the FACEBUSSTATUS reply closes it.
                        operation.FaceBusStatus(sp.getUsername());
                    } else if ("9782".equals(retcode)) {/*获取开通状态*/
                        baseActivity.cancelLoadingDialog();
                        // Kept in a field so the FACEBUSSTATUS reply can pass it on to
                        // FaceBusManagerActivity. Open status "1" queries further and "2" only
                        // shows the message. Any other value opens nothing.
                        openstatus = statusJson.getString("openstatus");
                        if ("1".equals(openstatus)) {
                            operation.FaceBusStatus(sp.getUsername());
                        } else if ("2".equals(openstatus)) {
                            // This callback runs on the SDK's worker thread.
                            baseActivity.runOnUiThread(() -> ToastUtil.showToast(baseActivity, retmsg));
                        }
                    } else {
                        baseActivity.cancelLoadingDialog();
                        baseActivity.runOnUiThread(() -> ToastUtil.showToast(baseActivity, retmsg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure or missing key closes the dialog, including in the 9781
                    // branch, where it would otherwise stay open.
                    baseActivity.cancelLoadingDialog();
                }
            }
        }, new FaceBusUtil.OnFail() {
            @Override
            public void onFail(String message) {
                // A failed status request only closes the loading dialog.
                baseActivity.cancelLoadingDialog();
            }
        }, mHandler);
    }

    /**
     * Set by the 9782 branch of FaceBusStatus and passed to FaceBusManagerActivity by the
     * FACEBUSSTATUS reply.
     */
    String openstatus;
    /**
     * Never set back to true in this class, so only the first token received during this object's
     * life re-runs FaceBusStatus. Later tokens are only stored.
     */
    private boolean firstcoming = true;
    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that constructs
     * this object. It receives replies from UserHttpManager and FaceBusUtil.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == FaceBusUtil.TOKENNONORWRONG) {
                    initToken();
                } else if (msg.what == RequestConstant.BUSCODE_REGISTER_TOKEN) { /*登录授权码*/
                    // Stores the token under today's date, the same key FaceBusStatus reads, so a
                    // retried check finds it.
                    SharedPreferencesTools.setPreferenceValue(baseActivity, Utils.getCurrentDate(),
                            msg.obj + "", 2);
                    // One retry of the open-status check with the fresh token.
                    if (firstcoming) {/*开通*/
                        FaceBusStatus();
                        firstcoming = !firstcoming;
                    }
                } else if (msg.what == RequestConstant.FACEBUSSTATUS) {
                    // For a status reply, "sts" == "000000" means success. Otherwise rjctCd picks
                    // the dialog: U00029 asks for green-account activation, U00028 asks to open
                    // the bus code on AllCodeActivity, and any other code shows rjctInfo.
                    baseActivity.cancelLoadingDialog();
                    JSONObject object = (JSONObject) msg.obj;
                    JSONObject rspnMsg = object.getJSONObject("rspnMsg");
                    // An absent rejection code stays "", so it falls through to the rjctInfo tip.
                    String rjctCd = "";
                    if (rspnMsg.has("rjctCd")) {
                        rjctCd = rspnMsg.getString("rjctCd");
                    }
                    if (!"000000".equals(rspnMsg.getString("sts"))) {/*拒绝原因*/
                        if ("U00029".equals(rjctCd)) {
                            DialogsHelper.showNeedGreenAccountActiveDialog(baseActivity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent toActiveIntent = new Intent();
                                    sp.setUserAction("");
                                    toActiveIntent.setClass(baseActivity, GreenAccountActivity.class);
                                    baseActivity.startActivity(toActiveIntent);
                                }
                            });
                        } else if ("U00028".equals(rjctCd)) {
                            DialogsHelper.showNeedOpenBusDialog(baseActivity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent toActiveIntent = new Intent();
                                    sp.setUserAction("");
                                    toActiveIntent.setClass(baseActivity, AllCodeActivity.class);
                                    baseActivity.startActivity(toActiveIntent);
                                }
                            });
                        } else {
                            DialogsHelper.showEnsureTipDialog(baseActivity, rspnMsg.getString("rjctInfo"));
                        }
                    } else {
                        // On success, the retcode saved by the last FaceBusStatus call picks the
                        // screen: 9781 opens face setup in "new" mode, and 9782 opens the manager
                        // screen. Any other retcode opens nothing.
                        if ("9781".equals(retcode)) { /*开通*/
                            // The "new" open mode is saved to preferences as well as passed as the
                            // whereinto extra.
                            SharedPreferencesTools.setPreferenceValue(baseActivity, "fq_openmode", "new", 2);
                            Intent intent = new Intent(baseActivity, FaceConfigBeginActivity.class);
                            intent.putExtra("whereinto", "new");
                            baseActivity.startActivity(intent);
                        } else if ("9782".equals(retcode)) {
                            Intent intent = new Intent(baseActivity, FaceBusManagerActivity.class);
                            intent.putExtra("openstatus", openstatus);
                            baseActivity.startActivity(intent);
                        }
                    }
                }
            } catch (Exception e) {
                // A failed cast, a missing key or any other exception is only printed. For a
                // FACEBUSSTATUS reply the dialog was already closed above.
                e.printStackTrace();
            }

        }
    };
}
