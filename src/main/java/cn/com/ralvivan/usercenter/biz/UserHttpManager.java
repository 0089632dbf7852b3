/*
 * Turns user-center actions into encrypted server requests and turns the replies into Handler
 * messages. Apart from queryPay, each public request method builds a protocol command from its
 * arguments and the Context, serializes it with toSendString, and starts a UserCenterHttpAsyncTask
 * on the shared thread pool. The task carries an int tag and this manager as its callback. Replies
 * come back through onManagerReqError or onManagerReqSucceeded, where the tag alone links a reply
 * to its request. onManagerReqSucceeded forwards some tags whatever the status, handles failure
 * codes centrally (including a forced logout), and on status 000000 parses the body per tag,
 * sometimes saving fields to UserSp.
 */
package cn.com.ralvivan.usercenter.biz;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import cn.com.ralvivan.about_buscode.protocolcmd.FKMCodeCmd;
import cn.com.ralvivan.about_faceconfig.protocolocmd.FaceBusComitCmd;
import cn.com.ralvivan.about_faceconfig.protocolocmd.FaceBusFreezyStatusCmd;
import cn.com.ralvivan.about_faceconfig.protocolocmd.FaceBusGoFreezyCmd;
import cn.com.ralvivan.about_faceconfig.protocolocmd.FaceBusStatusCmd;
import cn.com.ralvivan.about_login.FlashLoginModel;
import cn.com.ralvivan.about_login.LoginShanYanCmd;
import cn.com.ralvivan.about_ttacount.entity.Te0251Cmd;
import cn.com.ralvivan.about_ttacount.entity.Te0252Cmd;
import cn.com.ralvivan.about_ttacount.entity.Te0253Cmd;
import cn.com.ralvivan.about_ttacount.entity.Te0254Cmd;
import cn.com.ralvivan.about_ttacount.entity.Te2056Cmd;
import cn.com.ralvivan.about_ttacount.entity.Test1Cmd;
import cn.com.ralvivan.about_ttacount.entity.Test3Cmd;
import cn.com.ralvivan.about_ttacount.entity.TestCmd;
import cn.com.ralvivan.account_update.protocolcmd.FinishAccountCmd;
import cn.com.ralvivan.account_update.protocolcmd.UpdateAccountCmd;
import cn.com.ralvivan.account_update.protocolcmd.UpdateAccountPoliecyCmd;
import cn.com.ralvivan.account_update.protocolcmd.ZXTKResultCmd;
import cn.com.ralvivan.account_update.protocolcmd.ZXTSCmd;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.db.TstDaoImp;
import cn.com.ralvivan.base.network.BaseResponseManager;
import cn.com.ralvivan.base.network.JsonHelper;
import cn.com.ralvivan.base.network.UserCenterHttpAsyncTask;
import cn.com.ralvivan.base.protocolcmd.BusOpenListCmd;
import cn.com.ralvivan.base.protocolcmd.ProxyApplyQueryCmd;
import cn.com.ralvivan.base.protocolcmd.QuerySysParamCmd;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.newhome.protocolcmd.AdervertDialogCmd;
import cn.com.ralvivan.newhome.protocolcmd.FindAppInfoCmd;
import cn.com.ralvivan.newhome.protocolcmd.FindInfoCmd;
import cn.com.ralvivan.newhome.protocolcmd.ProgramInValueCmd;
import cn.com.ralvivan.newhome.protocolcmd.RefundFailedCmd;
import cn.com.ralvivan.newhome.protocolcmd.UpdateAPPCmd;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.orc_realname.anyweycmd.GetOrcStatusCmd;
import cn.com.ralvivan.orc_realname.anyweycmd.SubmitOrcRealNameCmd;
import cn.com.ralvivan.orc_realname.anyweycmd.SubmitOrcRgCmd;
import cn.com.ralvivan.rent.util.protocolcmd.GsApplyCardGoCmd;
import cn.com.ralvivan.rent.util.protocolcmd.GsCardListCmd;
import cn.com.ralvivan.rent.util.protocolcmd.GsCardNumCmd;
import cn.com.ralvivan.rent.util.protocolcmd.GsQuaryCardStateCmd;
import cn.com.ralvivan.subway.entity.SubWayLog;
import cn.com.ralvivan.subway.entity.SubwayEventSendModel;
import cn.com.ralvivan.subway.entity.SubwayInitCmd;
import cn.com.ralvivan.subway.entity.SubwayPayContract;
import cn.com.ralvivan.subway.entity.SubwayRegisterCmd;
import cn.com.ralvivan.usercenter.bean.AppInfoBean;
import cn.com.ralvivan.usercenter.bean.BDUsedBean;
import cn.com.ralvivan.usercenter.bean.BindCardInfo;
import cn.com.ralvivan.usercenter.bean.BusLineOpenBean;
import cn.com.ralvivan.usercenter.bean.BusStationListBean;
import cn.com.ralvivan.usercenter.bean.CardTradeRecord;
import cn.com.ralvivan.usercenter.bean.ChargeCardBean;
import cn.com.ralvivan.usercenter.bean.CheckCardInfo;
import cn.com.ralvivan.usercenter.bean.FAQInfo;
import cn.com.ralvivan.usercenter.bean.GaChooseFindBean;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.bean.GaPayBean;
import cn.com.ralvivan.usercenter.bean.GaRecordBean;
import cn.com.ralvivan.usercenter.bean.GsInfoBean;
import cn.com.ralvivan.usercenter.bean.GsRecordBean;
import cn.com.ralvivan.usercenter.bean.PayFeeInfo;
import cn.com.ralvivan.usercenter.bean.ProxyApplyInfo;
import cn.com.ralvivan.usercenter.bean.ProxyInfoBean;
import cn.com.ralvivan.usercenter.bean.ProxyRecordBean;
import cn.com.ralvivan.usercenter.bean.QuestionBean;
import cn.com.ralvivan.usercenter.bean.RechargeFindsBean;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.bean.UserSuggestion;
import cn.com.ralvivan.usercenter.bean.WithdrawRecord;
import cn.com.ralvivan.usercenter.constant.Constants;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.NewPwdSettingActivity;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.usercenter.utils.protocolcmd.BDChargeCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.BDUsedCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.BDUsedDeleteCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.BDUsedFindCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.BdChargeListCancelCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.BdChargeListQueryCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.BdChargeListQuerySXCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.BindCardCheckCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.BindCardCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.BindCardQueryCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.BookOpenCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.BusCodeRegisterTokenCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.CanRefactPwdCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.CardListQueryCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.CardRecordCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.CommitSuggestionCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.FAQListCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.ForgetPwdCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GSCardRecordCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GaActiveCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GaAutopayCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GaChooseQueryCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GaInfoQueryCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GaModifyPwdCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GaRechargeCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GaRechargeOrderCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GaRecordQueryCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GaresetPayPwdCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GestureCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GetQuestionCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GetValiCodeCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.LoginCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.LoginYZMCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.ModifyMobileCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.ModifyPwdCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.MySecurityVerify2Cmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.MySecurityVerifyCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.OnlineBusDetailCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.OnlineBusNameListCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.OnlineBusStateCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.ProxyApplySubmitCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.ProxyInfoQueryCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.ProxyRecordQueryCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.ProxyWithdrawCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.QueryMyQuestionListCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.QueryQuestionListCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.QueryQuestionListNewCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.RealnameRegisterCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.RechargeFeeListCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.RechargeFindsCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.RegisterCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.ResetPwdCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.SettingPwdCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.SubmitStsState;
import cn.com.ralvivan.usercenter.utils.protocolcmd.SuggestionListCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.UploadPortraitCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.UserInfoCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.UserPhoneValiCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.UserQuestionVerifyCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.WBDnumCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.WithDrawCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.WithdrawRecordCmd;
import cn.com.ralvivan.weixin.ToastUtils;

import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends BaseResponseManager so that a UserCenterHttpAsyncTask given this instance can call the
 * three onManager hooks below. One instance stays bound to one Context and one Handler for its
 * whole life, so every request it starts reports to the same Handler.
 */
public class UserHttpManager extends BaseResponseManager {

    /**
     * Fixed first argument passed to BusCodeRegisterTokenCmd by getBusCodeRegisterToken; no other
     * method in this class reads it.
     */
    private String BusCodeToken_bizid = "31750006";
    /**
     * Receives every result of this manager. In most messages, what is the request tag and obj
     * holds the parsed payload. what 0 marks an error, with the text in obj. what 130, 131 and 32
     * mark the special rejection and question cases handled in onManagerReqSucceeded.
     */
    private Handler mHandler;
    /**
     * Instance used for the non-static parse methods. parseAppInfoList, parseQusList and
     * parseRechargeFindList are called on the class instead.
     */
    private JsonHelper helper = new JsonHelper();
    /**
     * Used to build every command, to open UserSp and SharedPreferences, and to start
     * LoginActivity or NewPwdSettingActivity from the reply handler, so it must stay valid while
     * requests are in flight.
     */
    private Context mContext;
    /**
     * These command fields hold the last command built by the matching method and are overwritten
     * on each call. Each one is read only inside the method that assigns it, because only the
     * serialized string travels on to the task.
     */
    private LoginCmd loginCmd;
    private LoginYZMCmd loginYZMCmd;
    private UserInfoCmd userInfoCmd;
    /**
     * Package-visible scratch field written by the bdUsed and login methods. Overwriting it cannot
     * disturb a request already started, because each call passes the string value itself into the
     * task's parameter array. Several other methods use a local of the same name, or one called
     * params, instead.
     */
    String encriptedParams;
    private RegisterCmd registerCmd;
    private RealnameRegisterCmd realnameRegisterCmd;
    private BusCodeRegisterTokenCmd busCodeRegisterTokenCmd;
    private QueryQuestionListCmd queListCmd;
    private MySecurityVerifyCmd myanswerVerifyCmd;
    private QueryQuestionListNewCmd queListCmdnew;
    private QueryMyQuestionListCmd myCmd;
    private UserQuestionVerifyCmd ansCmd;
    private ResetPwdCmd resetPwdCmd;
    private ForgetPwdCmd forgetPwdCmd;
    private CanRefactPwdCmd canRefactPwdCmd;
    private GaActiveCmd gaActiveCmd;
    private GaModifyPwdCmd gaModifyPwdCmd;
    private GaInfoQueryCmd gaInfoQueryCmd;
    private GaAutopayCmd gaAutopayCmd;
    private GaRechargeOrderCmd gaRechargeOrderCmd;
    private GaRechargeCmd gaRechargeCmd;
    private GaresetPayPwdCmd garesetPayPwdCmd;
    private GaRecordQueryCmd gaRecordQueryCmd;
    private GaChooseQueryCmd gaChooseQueryCmd;
    private RechargeFindsCmd rechargeFindsCmd;
    private GsApplyCardGoCmd gsApplyCardGoCmd;
    private GsCardListCmd gsCardListCmd;
    private GsCardNumCmd gsCardNumCmd;
    private GsQuaryCardStateCmd gsQuaryCardStateCmd;
    private BDUsedCmd bdUsedCmd;
    private BDUsedDeleteCmd bdUsedDeleteCmd;
    private BDUsedFindCmd bdUsedFindCmd;

    private FaceBusComitCmd faceBusComitCmd;
    private FaceBusStatusCmd faceBusStatusCmd;
    private FaceBusFreezyStatusCmd faceBusFreezyStatusCmd;
    private FaceBusGoFreezyCmd faceBusGoFreezyCmd;

    /**
     * Phone number from the latest userPhoneVali call. It is read when a tag 20 reply has no
     * question list and rjctCd 100001, and is then handed to NewPwdSettingActivity.
     * MobileGetQuestion also uses tag 20 but does not set this field, so in that flow it holds the
     * number from an earlier userPhoneVali call, or null.
     */
    private String tempNum;


    /**
     * Both values are kept for the manager's lifetime. The handler must not be null, since every
     * reply path posts to it without a null check.
     */
    public UserHttpManager(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * Sends BDUSED_ADD with an empty third command argument. A success reply produces an empty
     * BDUSED_ADD message, and the overload below uses the same tag, so the handler cannot tell
     * which overload succeeded.
     */
    public void bdUsedAdd(String userid, String accidid) {
        bdUsedCmd = new BDUsedCmd(userid, accidid, "", mContext);
        encriptedParams = bdUsedCmd.toSendString();
        // Runs on THREAD_POOL_EXECUTOR instead of AsyncTask's default serial executor, so this
        // request can overlap others and replies may come back in a different order than the
        // calls; every request method below starts its task the same way.
        new UserCenterHttpAsyncTask(RequestConstant.BDUSED_ADD, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encriptedParams});
    }


    public void bdUsedAdd(String cardNum, String remark, String userId) {
        // The command receives card number, user id and remark in that order, whereas the other
        // overload passes the user id first.
        bdUsedCmd = new BDUsedCmd(cardNum, userId, remark, mContext);
        encriptedParams = bdUsedCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BDUSED_ADD, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encriptedParams});
    }

    public void bdUsedModify(String userid, String accidid, String accname) {
        // Reuses BDUsedCmd with accname as the third argument but sends under BDUSED_MODIFY, so
        // success yields the empty BDUSED_MODIFY message rather than the add one.
        bdUsedCmd = new BDUsedCmd(userid, accidid, accname, mContext);
        encriptedParams = bdUsedCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BDUSED_MODIFY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encriptedParams});
    }

    public void bdUsedDELETE(String userid, String accidid) {
        // Success yields an empty BDUSED_DELETE message. A rejection without a special code comes
        // back as what 0, with this tag in arg1 and the reject text in obj.
        bdUsedDeleteCmd = new BDUsedDeleteCmd(userid, accidid, mContext);
        encriptedParams = bdUsedDeleteCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BDUSED_DELETE, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encriptedParams});
    }

    public void bdUsedFIND(String userid) {
        // The reply's commonlyUsedCards list is parsed into BDUsedBean objects and sent under
        // BDUSED_FIND.
        bdUsedFindCmd = new BDUsedFindCmd(userid, mContext);
        encriptedParams = bdUsedFindCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BDUSED_FIND, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encriptedParams});
    }

    public void userLogin(String phonenum, String password,String registrationId) {
        Log.e("registrationId2","registrationId2======="+registrationId);
        // Password login. This method and the other login variants all use TYPE_LOGIN, so each
        // success goes through the one login case, which stores token, user id and card fields in
        // UserSp before notifying the handler.
        loginCmd = new LoginCmd(phonenum, password,registrationId, mContext);
        encriptedParams = loginCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TYPE_LOGIN, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encriptedParams});
    }

    public void userYzmLogin(String phonenum, String checkCode,String registrationId) {
        Log.e("registrationId2","registrationId2======="+registrationId);
        // Login by SMS code, with the same reply handling as userLogin.
        loginYZMCmd = new LoginYZMCmd(phonenum, checkCode,registrationId, mContext);
        encriptedParams = loginYZMCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TYPE_LOGIN, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encriptedParams});
    }

    public void userYzmBindLogin(String phonenum, String checkCode, String unionId,String registrationId) {
        Log.e("registrationId2","registrationId2======="+registrationId);
        // SMS-code login that also passes unionId. This LoginYZMCmd constructor takes
        // registrationId before unionId.
        loginYZMCmd = new LoginYZMCmd(phonenum, checkCode,registrationId, unionId, mContext);
        encriptedParams = loginYZMCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TYPE_LOGIN, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encriptedParams});
    }

    public void userinfomation(String userid) {
        // The success reply updates UserSp with the phone-change, green-account and refund fields,
        // plus creditOpenBike and hasPwd when present, before the UserInfo is sent.
        userInfoCmd = new UserInfoCmd(userid, mContext);
        // Local variable that shadows the encriptedParams field, so this method leaves the field
        // untouched.
        String encriptedParams = userInfoCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TYPE_USERINFO, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encriptedParams});

    }

    public void register(String phonenum, String valicode, String tuijianpsw, String Invitationcode) {
        // The success reply's userInfo map is parsed into a UserInfo and sent under TYPE_REGISTER.
        // Unlike login, nothing is written to UserSp.
        registerCmd = new RegisterCmd(phonenum, valicode, tuijianpsw, Invitationcode, mContext);
        String encrptedParams = registerCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TYPE_REGISTER, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void rechargeFinds(String updateClient) {
        // The reply's rechargeAmounts list becomes RechargeFindsBean objects under RECHAGEFINDS.
        rechargeFindsCmd = new RechargeFindsCmd(updateClient, mContext);
        String encrptedParams = rechargeFindsCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.RECHAGEFINDS, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void getValiCode(String phonenum, String type) {
        // The phone number and type go into the command unchanged. No input checks happen here, so
        // empty values reach the server as they are.
        GetValiCodeCmd getValiCodeCmd = new GetValiCodeCmd(phonenum, type, mContext);
        String encrptedParams = getValiCodeCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GET_VALICODE, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void userPhoneVali(String phoneNumber, String ValiCode) {
        // Stores the phone number in tempNum before sending, because the tag 20 reply handler may
        // need it to open NewPwdSettingActivity. The literal 20 must stay equal to case 20 in the
        // success switch, or the reply goes unhandled.
        UserPhoneValiCmd userPhoneValiCmd = new UserPhoneValiCmd(phoneNumber, ValiCode, mContext);
        String encrptedParams = userPhoneValiCmd.toSendString();
        tempNum = phoneNumber;
        new UserCenterHttpAsyncTask(20, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void queryQuestionList(String phonenum) {
        // This method and queryQuestionListNew both use TYPE_REQUEST_USER_QUESTION_LIST, so the
        // handler cannot tell their replies apart. The question list is parsed into QuestionBean
        // objects.
        queListCmd = new QueryQuestionListCmd(phonenum, mContext);
        String encrptedParams = queListCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TYPE_REQUEST_USER_QUESTION_LIST, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void queryQuestionListNew() {
        queListCmdnew = new QueryQuestionListNewCmd(mContext);
        String encrptedParams = queListCmdnew.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TYPE_REQUEST_USER_QUESTION_LIST, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void queryMyQuestionList(String id, String num) {
        // The reply's question list is parsed exactly like the question-list query, but it is sent
        // under TYPE_QUESTION_LIST.
        myCmd = new QueryMyQuestionListCmd(id, num, mContext);
        String encrptedParams = myCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TYPE_QUESTION_LIST, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void verifyMyanswer(String num, String id, String answer) {
        // Success sends only an empty MY_ANSWER_VERIFY message. verifyMyanswer2 shares this tag,
        // so the handler cannot tell which of the two calls succeeded.
        myanswerVerifyCmd = new MySecurityVerifyCmd(num, id, answer, mContext);
        String encrptedParams = myanswerVerifyCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.MY_ANSWER_VERIFY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void sendQuestionAnserList(String id, ArrayList<QuestionBean> list) {
        // The list goes to UserQuestionVerifyCmd as is. A success reply's userInfo becomes a
        // UserInfo under TYPE_QUESTION_CONFIRM.
        ansCmd = new UserQuestionVerifyCmd(id, list, mContext);
        String encrptedParams = ansCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TYPE_QUESTION_CONFIRM, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void resetPwd(String phonenum, String new_pwd) {
        // Success yields an empty TYPE_USER_RESET_PWD message carrying no payload.
        resetPwdCmd = new ResetPwdCmd(phonenum, new_pwd, mContext);
        String encrptedParams = resetPwdCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TYPE_USER_RESET_PWD, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void canRefact(String phonenum) {
        // The reply's changePayPwd, resetPwd and resetPayPwd flags come back to the handler as
        // strings in a map.
        canRefactPwdCmd = new CanRefactPwdCmd(phonenum, mContext);
        String encrptedParams = canRefactPwdCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.CAN_REFACT_RESET_PWD, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }


    public void forgetPwd(String phonenum, String newpwd, String valicode) {
        // Success yields an empty TYPE_USER_FORGET_PWD message.
        forgetPwdCmd = new ForgetPwdCmd(phonenum, newpwd, valicode, mContext);
        String encrptedParams = forgetPwdCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TYPE_USER_FORGET_PWD, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }


    public void modifyPwd(String userid, String current_pwd, String new_pwd) {
        // Success yields an empty MODIFY_PWD message.
        ModifyPwdCmd modifypwdcmd = new ModifyPwdCmd(userid, current_pwd, new_pwd, mContext);
        String encrptedParams = modifypwdcmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.MODIFY_PWD, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }


    public void settingPwd(String phonenum, String newpwd) {
        // Both settingPwd overloads use SETTING_PWD and get the same empty success message. The
        // three-argument form also passes otherInviteCode to the command.
        SettingPwdCmd settingpwdcmd = new SettingPwdCmd(phonenum, newpwd, mContext);
        String encrptedParams = settingpwdcmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.SETTING_PWD, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }


    public void settingPwd(String phonenum, String newpwd, String otherInviteCode) {
        SettingPwdCmd settingpwdcmd = new SettingPwdCmd(phonenum, newpwd, otherInviteCode, mContext);
        String encrptedParams = settingpwdcmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.SETTING_PWD, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void activeGa(String userid, String payPsw) {
        // Success yields an empty GA_ACTIVE message.
        gaActiveCmd = new GaActiveCmd(userid, payPsw, mContext);
        String encrptedParams = gaActiveCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GA_ACTIVE, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }


    public void modifyGaPwd(String userid, String cur_pwd, String new_pwd, String valiCode) {
        // Success yields an empty GA_MODIFY_PAYPWD message. The verification code travels in the
        // same command as both passwords.
        gaModifyPwdCmd = new GaModifyPwdCmd(userid, cur_pwd, new_pwd, valiCode, mContext);
        String encrptedParams = gaModifyPwdCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GA_MODIFY_PAYPWD, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void resetGaPwd(String userId, String valiType, String idNum, String payPwd) {
        // The command receives payPwd second, before valiType and idNum, which differs from this
        // method's parameter order. Success yields an empty GA_RESETPWD message.
        garesetPayPwdCmd = new GaresetPayPwdCmd(userId, payPwd, valiType, idNum, mContext);
        String encrptedParams = garesetPayPwdCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GA_RESETPWD, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }


    public void queryGaInfo(String userid) {
        // The reply's amt, greenStatus and autoPay fields are copied into a GaInfoBean.
        gaInfoQueryCmd = new GaInfoQueryCmd(userid, mContext);
        String params = gaInfoQueryCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GA_INFO_QUERY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void autoPayGa(String userid, String state, String point, String payPsw) {
        // One command goes to one of two tags, chosen by state. "1" sends GA_AUTOPAY, and any
        // other value, for example "0", sends GA_AUTOPAY_CLOSE, so the handler learns from what
        // whether opening or closing succeeded.
        gaAutopayCmd = new GaAutopayCmd(userid, state, point, payPsw, mContext);
        String params = gaAutopayCmd.toSendString();
        // state must be non-null, since equals is called on it.
        if (state.equals("1")) {
            new UserCenterHttpAsyncTask(RequestConstant.GA_AUTOPAY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
        } else {
            new UserCenterHttpAsyncTask(RequestConstant.GA_AUTOPAY_CLOSE, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
        }
    }

    public void gaRechargeOrder(String phonenum, String amount, String totalAmount, String channel, String type) {
        // The command receives type before channel, the reverse of this method's parameter order.
        // The reply becomes a GaPayBean holding the ids, URL and per-channel maps.
        gaRechargeOrderCmd = new GaRechargeOrderCmd(phonenum, amount, totalAmount, type, channel, mContext);
        String params = gaRechargeOrderCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GA_PAY_ORDER, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void getRechargeFeeList(String updateClient) {
        // RechargeFeeListCmd takes the Context first, unlike most commands here. The reply's list
        // becomes PayFeeInfo objects.
        RechargeFeeListCmd rechargeFeeListCmd = new RechargeFeeListCmd(mContext, updateClient);
        String params = rechargeFeeListCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GA_GET_RECHARGE_FEE, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void gaRecharge(String phonenum, String amount, String xn, String j_payway) {
        // On success the reply's amount string goes to the handler, and greenStatus is saved to
        // UserSp when the reply carries it.
        gaRechargeCmd = new GaRechargeCmd(phonenum, amount, xn, j_payway, mContext);
        String params = gaRechargeCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GA_RECHARGE, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void gaRecordQuery(String phonenum, String startDate, String endDate, String transCode, String strpos) {
        // strpos is passed straight through to the command. The reply's record list is parsed into
        // GaRecordBean objects.
        gaRecordQueryCmd = new GaRecordQueryCmd(phonenum, startDate, endDate, transCode, strpos, mContext);
        String params = gaRecordQueryCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GA_TRADEHISTORY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});

    }

    public void gaChooseQuery() {
        // Only the Context is needed. The reply's record list becomes GaChooseFindBean objects.
        gaChooseQueryCmd = new GaChooseQueryCmd(mContext);
        String params = gaChooseQueryCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GACHOOSEQUERY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void gestureSetting(String userId, String gesturePwd) {
        // Success yields an empty GESTURE_SETTING message.
        GestureCmd gestureCmd = new GestureCmd(userId, gesturePwd, mContext);
        String params = gestureCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GESTURE_SETTING, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});

    }


    public void withdrawAll(String merchantSeq, String withdrawAmt, String phonenum, String refundName, String refundAccount, String refundBank, String payPwd, String refundReason) {
        // All eight values go into one WithDrawCmd. Success sends an empty GA_WITHDRAW message, so
        // no field of the reply body reaches the handler.
        WithDrawCmd withDrawCmd = new WithDrawCmd(merchantSeq, withdrawAmt, phonenum, refundName, refundAccount, refundBank, payPwd, refundReason, mContext);
        String params = withDrawCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GA_WITHDRAW, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }


    public void proxyWithdraw(String phonenum, String userName, String accNum, String amt, String pwd) {
        // Success yields an empty PROXY_WITHDRAW message.
        ProxyWithdrawCmd proxyWithdrawCmd = new ProxyWithdrawCmd(phonenum, userName, accNum, amt, pwd, mContext);
        String params = proxyWithdrawCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.PROXY_WITHDRAW, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void proxyInfoQuery(String userid) {
        // On success the reply becomes a ProxyInfoBean. A rejection for PROXY_INFO without
        // identityStatus sends no message at all.
        ProxyInfoQueryCmd proxyInfoCmd = new ProxyInfoQueryCmd(userid, mContext);
        String params = proxyInfoCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.PROXY_INFO, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }


    public void withdrawRecord(String phonenum, String page) {
        // Uses the literal tag 135, which case 135 in the success switch matches. Records come
        // back as WithdrawRecord objects.
        WithdrawRecordCmd recordCmd = new WithdrawRecordCmd(phonenum, page, mContext);
        String params = recordCmd.toSendString();
        new UserCenterHttpAsyncTask(135, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void upLoadPortrait(String userid, String byte_headPic) {
        // The picture is passed as a String inside the command. A success reply's userInfo becomes
        // a UserInfo under UPLOAD_PORTRAIT.
        UploadPortraitCmd cmd = new UploadPortraitCmd(userid, byte_headPic, mContext);
        String params = cmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.UPLOAD_PORTRAIT, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void fapListQuery(String catalog, String key, String page) {
        // The reply's faqDtos list becomes FAQInfo objects.
        FAQListCmd cmd = new FAQListCmd(catalog, key, page, mContext);
        String params = cmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.FAQ_LIST_QUERY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void bindCard(String userid, String operation, String cardNo) {
        // operation is passed through unchanged. Success yields an empty BIND_CARD message.
        BindCardCmd cmd = new BindCardCmd(userid, operation, cardNo, mContext);
        String params = cmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BIND_CARD, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void cardListQuery(String userid) {
        // The reply's cards list becomes BindCardInfo objects.
        CardListQueryCmd cmd = new CardListQueryCmd(userid, mContext);
        String params = cmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.CARD_LIST_QUERY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void commitSuggestion(String userid, String title, String content) {
        // Success yields an empty COMMIT_SUGGESTION message.
        CommitSuggestionCmd cmd = new CommitSuggestionCmd(userid, title, content, mContext);
        String params = cmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.COMMIT_SUGGESTION, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }


    public void suggestionListQuery(String userid, String page) {
        // The reply's uis list becomes UserSuggestion objects.
        SuggestionListCmd cmd = new SuggestionListCmd(userid, page, mContext);
        String params = cmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.SUGGESTION_LIST, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void cardRecordQuery(String userid, String cardNo, String accessStatCode, String trStartDate, String trEndDate) {
        // The reply's ctis list becomes CardTradeRecord objects.
        CardRecordCmd cmd = new CardRecordCmd(userid, cardNo, accessStatCode, trStartDate, trEndDate, mContext);
        String params = cmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.CARD_RECORD_QUERY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }


    public void bindCardCheck(String userid, String cardNum) {
        // Success yields an empty BIND_CARD_CHECK message.
        BindCardCheckCmd cmd = new BindCardCheckCmd(userid, cardNum, mContext);
        String params = cmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BIND_CARD_CHECK, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void bindCardQuery(String userid) {
        // The reply's cardinfo list becomes CheckCardInfo objects.
        BindCardQueryCmd cmd = new BindCardQueryCmd(userid, mContext);
        String params = cmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BIND_CARD_QUERY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void submitStsState(String userid, String cloudcard_ID, String usercloudcard_state) {
        // Success yields an empty BUSCODE_SUBMIT_STS message.
        SubmitStsState stsState = new SubmitStsState(userid, cloudcard_ID, usercloudcard_state, mContext);
        String params = stsState.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BUSCODE_SUBMIT_STS, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void registerBook(String mobile, String idCode, String cardNo, String name, String payPwd) {
        // BookOpenCmd receives cardNo before idCode. On success the whole msgBody map is forwarded
        // as obj.
        BookOpenCmd bookOpenCmd = new BookOpenCmd(mobile, cardNo, idCode, name, payPwd, mContext);
        String params = bookOpenCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BOOKREGISTER, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void BDCharge(String mobile, String amount, String cardNo, String payPwd) {
        // On success obj is the reply's validDay value. For this tag only, status 100093 is turned
        // into a fixed text in the error branch.
        BDChargeCmd bdChargeCmd = new BDChargeCmd(mobile, amount, cardNo, payPwd, mContext);
        String params = bdChargeCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BDCHARGE, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }


    public void BDChargeList(String phone, String pageNum) {
        // The reply's records list becomes ChargeCardBean objects.
        BdChargeListQueryCmd bdChargeListQueryCmd = new BdChargeListQueryCmd(phone, pageNum, mContext);
        String params = bdChargeListQueryCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BDCHARGELIST, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void BDCancel(String mobile, String payPwd, String cardNo) {
        // Success yields an empty BDCHARGECANCEL message.
        BdChargeListCancelCmd bdChargeListCancelCmd = new BdChargeListCancelCmd(mobile, payPwd, cardNo, mContext);
        String params = bdChargeListCancelCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BDCHARGECANCEL, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void modifyMobile(String userid, String phonenum, String valicode) {
        // Success yields an empty MODIFYMOBILE message.
        ModifyMobileCmd modifyMobileCmd = new ModifyMobileCmd(userid, phonenum, valicode, mContext);
        String params = modifyMobileCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.MODIFYMOBILE, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void MobileGetQuestion(String mobile) {
        // Shares the literal tag 20 with userPhoneVali, so its reply goes through the same case. A
        // question list is sent under 20. With rjctCd 100001, the new-password screen opens using
        // whatever tempNum holds.
        GetQuestionCmd getQuestionCmd = new GetQuestionCmd(mobile, mContext);
        String params = getQuestionCmd.toSendString();
        new UserCenterHttpAsyncTask(20, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void verifyMyanswer2(String num, String id, String answer, String password) {
        // Same tag as verifyMyanswer, with an extra password argument in the command.
        MySecurityVerify2Cmd myanswerVerify2Cmd = new MySecurityVerify2Cmd(num, id, answer, password, mContext);
        String encrptedParams = myanswerVerify2Cmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.MY_ANSWER_VERIFY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void OnlineBusDetail(String busLineId, String direction) {
        // On success the whole msgBody map is forwarded unparsed.
        OnlineBusDetailCmd onlineBusDetailCmd = new OnlineBusDetailCmd(busLineId, direction, mContext);
        String encrptedParams = onlineBusDetailCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.ONLINEBUSDETAIL, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void OnlineBusState(String busLineId, String direction) {
        // The reply's stationList becomes BusStationListBean objects.
        OnlineBusStateCmd onlineBusStateCmd = new OnlineBusStateCmd(busLineId, direction, mContext);
        String encrptedParams = onlineBusStateCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.ONLINEBUSSTATE, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void OnlineBusNameList(String param) {
        // The reply's busList, a list of Object-valued maps, becomes BusLineOpenBean objects
        // through parseOnlineBusList.
        OnlineBusNameListCmd onlineBusNameListCmd = new OnlineBusNameListCmd(param, mContext);
        String encrptedParams = onlineBusNameListCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.ONLINEBUSNAMELIST, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }


    public void WBDnum(String userid) {
        // The reply's count is turned into a string. WBDnumtest shares this tag, so its reply is
        // also reduced to count.
        WBDnumCmd wbDnumCmd = new WBDnumCmd(userid, mContext);
        String encrptedParams = wbDnumCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.WBDNUM, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void WBDnumtest(String userid, String pagenum, String tranCode) {
        // Sends a different command, BdChargeListQuerySXCmd, under WBDNUM. The success case
        // therefore reduces its reply to the count field too.
        BdChargeListQuerySXCmd bdChargeListQuerySXCmd = new BdChargeListQuerySXCmd(userid, pagenum, tranCode, mContext);
        String encrptedParams = bdChargeListQuerySXCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.WBDNUM, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }


    public void GsApplyCardGo(String userid, String phonenum, String idCard, String cardFlag, String remark) {
        // Success yields an empty GS_APPLYCARDGO message.
        gsApplyCardGoCmd = new GsApplyCardGoCmd(userid, phonenum, idCard, cardFlag, remark, mContext);
        String encrptedParams = gsApplyCardGoCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GS_APPLYCARDGO, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void gsCardRecordQuery(String cardNo) {
        // Passes a fixed first argument to GSCardRecordCmd that differs from the one in
        // gsCardRecordTrade. The two tags differ so the reply case can call parseGsTrade with a
        // different second argument, but both send results under GS_CARD_RECORD.
        GSCardRecordCmd gsCardRecordCmd = new GSCardRecordCmd("001", cardNo, mContext);
        String params = gsCardRecordCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GS_CARD_RECORD_QUERY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }


    public void gsCardRecordTrade(String cardNo) {
        // Same as gsCardRecordQuery except for the fixed first argument and the tag.
        GSCardRecordCmd gsCardRecordCmd = new GSCardRecordCmd("002", cardNo, mContext);
        String params = gsCardRecordCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GS_CARD_RECORD_TRADE, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }


    public void GsCardList(String userid) {
        // The reply's list becomes GsInfoBean objects through parseApplyGsList.
        gsCardListCmd = new GsCardListCmd(userid, mContext);
        String encrptedParams = gsCardListCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GS_CARDLIST, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void GsCardNum(String idcardno, String pagenum) {
        // The reply's list becomes GsInfoBean objects through parseGsInfo.
        gsCardNumCmd = new GsCardNumCmd(idcardno, pagenum, mContext);
        String encrptedParams = gsCardNumCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GS_CARDNUM, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void GsQueryCardState(String cardNum, String cardType) {
        // The reply is reduced to cardStatus and idCardNum strings.
        gsQuaryCardStateCmd = new GsQuaryCardStateCmd(cardNum, cardType, mContext);
        String encrptedParams = gsQuaryCardStateCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GS_QUERYCARDSTATE, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void GetZhuXiaoState(String userid) {
        // ZXTKRESULT is one of the tags whose reply is forwarded as raw msgBody JSON whatever the
        // status.
        ZXTKResultCmd zxtkResultCmd = new ZXTKResultCmd(userid, mContext);
        String encrptedParams = zxtkResultCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.ZXTKRESULT, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void getDays() {
        // Only the Context is needed. ZXTS replies are forwarded as raw msgBody JSON.
        ZXTSCmd zxtsCmd = new ZXTSCmd(mContext);
        String encrptedParams = zxtsCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.ZXTS, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    /**
     * 提交面部识别结果
     */
    public void CommitFaceBus(String phoneNum,String openmode,String idCardPic){
        // FaceBusComitCmd receives idCardPic before openmode. Like the other three face methods,
        // its reply is forwarded as raw msgBody JSON whatever the status.
        faceBusComitCmd = new FaceBusComitCmd(phoneNum,idCardPic,openmode,mContext);
        String encrptedParams = faceBusComitCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.FACEBUSCOMMIT, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }
    /**
     * 面部识别成功 修改面部识别状态
     */
    public void FaceBusStatus(String phonenum){
        // FACEBUSSTATUS replies are forwarded as raw msgBody JSON.
        faceBusStatusCmd = new FaceBusStatusCmd(phonenum,mContext);
        String encrptedParams = faceBusStatusCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.FACEBUSSTATUS, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }
    /**
     * 面部认证冻结状态
     */
    public void FaceBusFreezyStatus(String phonenum){
        // FACEBUSFREEZYSTATUS replies are forwarded as raw msgBody JSON.
        faceBusFreezyStatusCmd = new FaceBusFreezyStatusCmd(phonenum,mContext);
        String encrptedParams = faceBusFreezyStatusCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.FACEBUSFREEZYSTATUS, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }
    /**
     * 面部认证 去冻结
     */
    public void FaceBusGoFreezy(String phonenum){
        // FACEBUSGOFREEZY replies are forwarded as raw msgBody JSON.
        faceBusGoFreezyCmd = new FaceBusGoFreezyCmd(phonenum,mContext);
        String encrptedParams = faceBusGoFreezyCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.FACEBUSGOFREEZY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void queryPay(String tran_seq, final Activity activity) {
        // Starts the UnionPay flow with the given transaction serial and the serverMode from
        // RequestConst. No task of this manager is started, and no Handler message results.
        String serverMode = RequestConst.serverMode;
        // The two null arguments go to startPay as given, and only the return value is inspected
        // afterwards.
        int ret = UPPayAssistEx.startPay(activity, null, null, tran_seq, serverMode);
        // Return values 2 and -1 lead to the install prompt. Any other value needs no further
        // action here.
        if (ret == 2 || ret == -1) {
            // 需要重新安装控件
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only this button starts the plugin install. Both buttons dismiss the dialog.
                    Utils.installUPPayPlugin(activity);
                    dialog.dismiss();
                }
            });

            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The dialog is built on the activity argument, not mContext, so that Activity must
            // still be showing when queryPay is called.
            builder.create().show();
        }
    }

    public void realnameRegister(String userid, String CertType, String CertNo, String cardno, String faceBase64) {
        // faceBase64 travels in the same command as the certificate data. Success returns an
        // updated UserInfo under REALNAME_REGISTER.
        realnameRegisterCmd = new RealnameRegisterCmd(userid, CertType, CertNo, cardno, faceBase64, mContext);
        String params = realnameRegisterCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.REALNAME_REGISTER, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void getBusCodeRegisterToken(String phonenum, String ownerid) {
        // Puts the fixed BusCodeToken_bizid in front of the caller's values. The reply's token
        // string goes to the handler.
        busCodeRegisterTokenCmd = new BusCodeRegisterTokenCmd(BusCodeToken_bizid, phonenum, ownerid, mContext);
        String params = busCodeRegisterTokenCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BUSCODE_REGISTER_TOKEN, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }


    public void proxyRecordQuery(String userid, String page) {
        // The reply's list becomes ProxyRecordBean objects.
        ProxyRecordQueryCmd proxyRecordQueryCmd = new ProxyRecordQueryCmd(userid, page, mContext);
        String params = proxyRecordQueryCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.PROXY_RECORD_QUERY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});

    }

    public void getSysParams() {
        QuerySysParamCmd querySysParamCmd = new QuerySysParamCmd(mContext);
        String params = querySysParamCmd.toSendString();
        // Uses the literal tag 12, matched by case 12 in the success switch. The systemParameter
        // list of maps is sent unparsed.
        new UserCenterHttpAsyncTask(12, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});

    }

    public void getSearchBusOpenList() {
        // The reply's busLineLists becomes BusLineOpenBean objects.
        BusOpenListCmd busOpenListCmd = new BusOpenListCmd(mContext);
        String params = busOpenListCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.BUSCODEOPENLIST, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});

    }

    //真实姓名认证
    public void submitOrcRealName(String msgtype, String userid, String cardNo, String userName, String telNum, String certunit,
                                  String effectdate, String certfacebase64, String certregefacebase64){
        // Both submitOrcRealName overloads use SUBMITORCREALNAME, whose reply is answered before
        // any status check. The handler gets sts as subResult and rjctInfo as subMsessage, so
        // success and failure both arrive with what SUBMITORCREALNAME.
        SubmitOrcRealNameCmd submitOrcRealNameCmd = new SubmitOrcRealNameCmd(msgtype,userid,
                 cardNo, userName, telNum,  certunit,  effectdate,certfacebase64,certregefacebase64,mContext);
        String params = submitOrcRealNameCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.SUBMITORCREALNAME, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }

    public void submitOrcRealName(String msgType,String status,String userId){
        // SubmitOrcRgCmd receives userId before status, the reverse of this method's parameter
        // order.
        SubmitOrcRgCmd submitOrcRgCmd = new SubmitOrcRgCmd(msgType,userId,status,mContext);
        String params = submitOrcRgCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.SUBMITORCREALNAME, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }


    public void GetOrcStatus(){
        // The reply is answered before the status check. personStatus is added only when sts is
        // 000000.
        GetOrcStatusCmd getOrcStatusCmd = new GetOrcStatusCmd(mContext);
        String params = getOrcStatusCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.GETORCSTATUS, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});

    }

    //查询账户有效期策略
    public void UpdateAccountPoliecy(){
        // Its reply is the one case that sends a message and then continues to the status checks,
        // so the caller can get two messages for a single request.
        UpdateAccountPoliecyCmd updateAccountPoliecyCmd = new UpdateAccountPoliecyCmd(mContext);
        String params = updateAccountPoliecyCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.UPDATEACCOUNTPOLIECY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});

    }

    //账户更新
    public void UpdateAccount() {
        // The reply becomes a JSON object with getInfoResult and getInfoMsessage, sent under
        // UPDATEACCOUNT whatever the status.
        UpdateAccountCmd updateAccountCmd = new UpdateAccountCmd(mContext);
        String params = updateAccountCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.UPDATEACCOUNT, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    //付款码
    public void FKMCode(){
        // The reply adds QrOrderNo and QrNo to the two status fields, sent under FKMCODE whatever
        // the status.
        FKMCodeCmd fkmCodeCmd = new FKMCodeCmd(mContext);
        String params = fkmCodeCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.FKMCODE, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});

    }

    //闪验登录
    public void LoginShanYan(FlashLoginModel flashLoginModel,String registrationId) {
        // Flash login also uses TYPE_LOGIN, so it shares the login case that fills UserSp.
        LoginShanYanCmd cmd = new LoginShanYanCmd(flashLoginModel,registrationId, mContext);
        String encrptedParams = cmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TYPE_LOGIN, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    //闪验登录 绑定微信
    public void LoginShanYan(FlashLoginModel flashLoginModel, String unionId,String registrationId) {
        // Same as the overload above, with unionId passed to the command before registrationId.
        LoginShanYanCmd cmd = new LoginShanYanCmd(flashLoginModel, unionId,registrationId, mContext);
        String encrptedParams = cmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TYPE_LOGIN, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{encrptedParams});
    }

    public void FinishAccountCode(){
        // The reply carries only getInfoResult and getInfoMsessage, under FINISHTACCOUNT whatever
        // the status.
        FinishAccountCmd finishAccountCmd = new FinishAccountCmd(mContext);
        String params = finishAccountCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.FINISHTACCOUNT, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});

    }

    public void queryMyApp(String appLevelType,String userId){
        // The three app queries build the same command and differ only in tag, which is how the
        // handler tells their replies apart. All three are forwarded as raw msgBody JSON.
        ProgramInValueCmd programInValueCmd = new ProgramInValueCmd(appLevelType,userId,mContext);
        String params = programInValueCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.APP_MY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }
    public void queryAllApp(String appLevelType,String userId){
        // Same command as queryMyApp, sent under APP_ALL.
        ProgramInValueCmd programInValueCmd = new ProgramInValueCmd(appLevelType,userId,mContext);
        String params = programInValueCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.APP_ALL, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});

    }
    public void queryOtherApp(String appLevelType,String userId) {
        // Same command as queryMyApp, sent under APP_OTHER.
        ProgramInValueCmd programInValueCmd = new ProgramInValueCmd(appLevelType,userId,mContext);
        String params = programInValueCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.APP_OTHER, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void UpdateAppSave(String[] value ,String num) {
        // APP_SAVE shares the UPDATEACCOUNT reply branch, so the handler gets getInfoResult and
        // getInfoMsessage with what APP_SAVE.
        UpdateAPPCmd updateAPPCmd = new UpdateAPPCmd(value,num,mContext);
        String params = updateAPPCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.APP_SAVE, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void FindInfo(String value ,String num){
        // FindInfo and FindAppInfo both use FIND_INFO with different commands, so the handler
        // receives both replies as raw msgBody JSON under one what.
        FindInfoCmd findInfoCmd = new FindInfoCmd(value,num,mContext);
        String params = findInfoCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.FIND_INFO, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }
    public void FindAppInfo(String value ,String num){
        // Sends FindAppInfoCmd but under FIND_INFO, so its reply cannot be told apart from
        // FindInfo's by what.
        FindAppInfoCmd findInfoCmd = new FindAppInfoCmd(value,num,mContext);
        String params = findInfoCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.FIND_INFO, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    //查询退款失败记录
    public void RefundFailed(){
        // REFUND_FAILED replies are forwarded as raw msgBody JSON whatever the status.
        RefundFailedCmd refundFailedCmd=new RefundFailedCmd(mContext);
        String params = refundFailedCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.REFUND_FAILED, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }


    //广告图
    public void AdervertDialog(){
        // ADERVERTDIALOG replies are forwarded as raw msgBody JSON.
        AdervertDialogCmd adervertDialogCmd= new AdervertDialogCmd(mContext);
        String params =adervertDialogCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.ADERVERTDIALOG,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }

    //测试用
    public void TestDialog(String type,String userId,String openPreAccoountJsonStr){
        // Both TestDialog overloads send TestCmd under TESTVALUE. This one also passes the extra
        // string argument to the command.
        TestCmd test= new TestCmd(type,userId,openPreAccoountJsonStr,mContext);
        String params =test.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TESTVALUE,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }
    public void TestDialog(String type,String userId){
        TestCmd test= new TestCmd(type,userId,mContext);
        String params =test.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TESTVALUE,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }
    //测试用
    public void Test1Dialog(){
        // Test1Dialog and the following test calls each use their own TESTVALUE tag, and every one
        // of them is in the raw-forward list.
        Test1Cmd test= new Test1Cmd(mContext);
        String params =test.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TESTVALUE1,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }
    public void Test3Dialog(String traceNo){
        Test3Cmd test= new Test3Cmd(traceNo,mContext);
        String params =test.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TESTVALUE2,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }
    public void Te0251Dialog(){
        Te0251Cmd test= new Te0251Cmd(mContext);
        String params =test.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TESTVALUE0251,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }
    public void Te0252Dialog(){
        Te0252Cmd test= new Te0252Cmd(mContext);
        String params =test.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TESTVALUE0252,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }
    public void Te0253Dialog(){
        Te0253Cmd test= new Te0253Cmd(mContext);
        String params =test.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TESTVALUE0253,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }
    public void Te0254Dialog(){
        Te0254Cmd test= new Te0254Cmd(mContext);
        String params =test.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TESTVALUE0254,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }
    public void Te2056Dialog(String userId){
        Te2056Cmd test= new Te2056Cmd(userId,mContext);
        String params =test.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.TESTVALUE2056,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }

    //地铁签约
    public void SubWayAddBank(String accountNumber,String phoneNumber){
        // SubwayPayContract takes the Context first. SUBWAYADDCARD, SUBWAYINIT and SUBWAYREGISTER
        // replies are forwarded as raw msgBody JSON.
        SubwayPayContract subwayPayContract = new SubwayPayContract(mContext,accountNumber,phoneNumber);
        String params = subwayPayContract.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.SUBWAYADDCARD,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }

    //地铁初始化
    public void SubWayInit(){
        SubwayInitCmd subwayInitCmd = new SubwayInitCmd(mContext);
        String params = subwayInitCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.SUBWAYINIT,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }

    //注册地铁
    public void SubWayRegister(){
        SubwayRegisterCmd subwayRegisterCmd = new SubwayRegisterCmd(mContext);
        String params = subwayRegisterCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.SUBWAYREGISTER,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }

    public void SubWaySendLog(SubwayEventSendModel subwayEvent){
        // SUBWAYLOG is not named in the raw-forward condition, so a rejection is reported through
        // the shared error path like other requests.
        SubWayLog subWayLog = new SubWayLog(mContext,subwayEvent);
        String params = subWayLog.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.SUBWAYLOG,UserHttpManager.this,mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{params});
    }


    /**
     * Left empty, so nothing is shown or sent when a request starts; any progress display is up to
     * the caller.
     */
    @Override
    protected void onManagerReqStart(int tag) {

    }

    /**
     * 网络请求失败后，主线程回调方法
     **/
    @Override
    protected void onManagerReqError(int tag, String url, String errorInfo) {
        // Builds a what 0 message with the tag in arg1 and the error text in obj; url is not used.
        // Server rejections in the generic branch also use what 0 with the tag in arg1, so the
        // handler treats both kinds alike.
        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = tag;
        msg.obj = errorInfo;
        mHandler.sendMessage(msg);
    }

    /**
     * 网络请求成功后回调，按请求类型解析msgBody并通知mHandler
     *
     * @param tag           请求类型标识
     * @param responseMap   解析后的返回数据
     * @param responsesJson 整个返回的json
     */
    @Override
    protected void onManagerReqSucceeded(int tag, String url, Map<String, Object> responseMap, String responsesJson) {
        Map<String, Object> map_msgHeader = (Map<String, Object>) responseMap.get("msgHeader");
        // One Message serves whichever branch applies below.
        Message msg = new Message();
        Map<String, Object> map_msgBody = (Map<String, Object>) responseMap.get("msgBody");
        LogUtil.e("userCenter", map_msgBody + "");
        // An absent msgBody is reported as what 0 with a fixed retry text. arg1 is left at its
        // default 0, unlike the transport-error path.
        if (StringUtils2.isNull(map_msgBody)) {
            msg.obj = "服务器开小差了，请稍后再试。";
            msg.what = 0;
            mHandler.sendMessage(msg);
        } else {
            // rspnMsg is read without a check. sts, rjctCd and rjctInfo are the status code,
            // reject code and reject text that the branches below test.
            Map<String, Object> map_rspnMsg = (Map<String, Object>) map_msgBody.get("rspnMsg");
            String sts = (String) (map_rspnMsg.get("sts"));
            String rjctCd = (String) (map_rspnMsg.get("rjctCd"));
            String rjctInfo = (String) (map_rspnMsg.get("rjctInfo"));

            // Except for UPDATEACCOUNTPOLIECY, each tag in this early block returns right after
            // sending. Those tags never reach forced logout or the reject texts, so the handler
            // must read the status from the payload.
            if (tag == RequestConstant.SUBMITORCREALNAME) {
                try {
                    JSONObject gasheJson = new JSONObject();
                    // JSONObject.put with a null value leaves the key out, so a reply without
                    // rjctInfo yields no subMsessage key.
                    gasheJson.put("subResult", sts);
                    gasheJson.put("subMsessage", rjctInfo);
                    msg.obj = gasheJson;
                    msg.what = RequestConstant.SUBMITORCREALNAME;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    // An exception while building the JSON is only printed. The return below still
                    // runs, so the handler receives nothing for this reply.
                    e.printStackTrace();
                }
                return;
            } else if (tag == RequestConstant.GETORCSTATUS) {
                try {
                    Map<String, Object> idcardImg = (Map<String, Object>) map_msgBody.get("idcardImg");
                    JSONObject ImgJson = new JSONObject();
                    ImgJson.put("getInfoResult", sts);
                    ImgJson.put("getInfoMsessage", rjctInfo);
                    // Example: sts 000000 with idcardImg status 1 gives getInfoResult 000000 and
                    // personStatus 1. If idcardImg is missing on success, the lookup throws, the
                    // catch prints it, and no message is sent.
                    if ("000000".equals(sts)) {
                        ImgJson.put("personStatus", idcardImg.get("status"));
                    }
                    msg.obj = ImgJson;
                    msg.what = RequestConstant.GETORCSTATUS;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else if (tag == RequestConstant.UPDATEACCOUNTPOLIECY) {
                // 发送后继续走下面的状态码处理
                try {
                    // The record list is passed on unparsed even when the status is not 000000; in
                    // that case the map lookup may return null.
                    List<Map<String, String>> list = (List<Map<String, String>>) map_msgBody.get("record");
                    msg.obj = list;
                    // Example: with sts 100001, rjctInfo X and no identityStatus, the handler
                    // first gets the copy with the list. It then gets the original msg from the
                    // generic error branch, with what 0, arg1 set to this tag and obj X. With sts
                    // 000000 no switch case names this tag, so only the copy goes out.
                    msg.what = RequestConstant.UPDATEACCOUNTPOLIECY;
                    // a copy goes out, so the status handling below can still send msg
                    mHandler.sendMessage(Message.obtain(msg));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (tag == RequestConstant.UPDATEACCOUNT || tag == RequestConstant.APP_SAVE) {
                try {
                    // what is set to the tag itself, so UPDATEACCOUNT and APP_SAVE share this JSON
                    // shape yet stay distinguishable.
                    JSONObject accountJson = new JSONObject();
                    accountJson.put("getInfoResult", sts);
                    accountJson.put("getInfoMsessage", rjctInfo);
                    msg.obj = accountJson;
                    msg.what = tag;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else if (tag == RequestConstant.FKMCODE) {
                try {
                    JSONObject fkmJson = new JSONObject();
                    fkmJson.put("getInfoResult", sts);
                    fkmJson.put("getInfoMsessage", rjctInfo);
                    // Both codes are copied whatever the status. When absent they are null and so
                    // left out of the JSON.
                    fkmJson.put("QrOrderNo", map_msgBody.get("QrOrderNo"));
                    fkmJson.put("QrNo", map_msgBody.get("QrNo"));
                    msg.obj = fkmJson;
                    msg.what = RequestConstant.FKMCODE;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else if (tag == RequestConstant.FINISHTACCOUNT) {
                try {
                    // Same two keys as UPDATEACCOUNT, sent under FINISHTACCOUNT.
                    JSONObject fkmJson = new JSONObject();
                    fkmJson.put("getInfoResult", sts);
                    fkmJson.put("getInfoMsessage", rjctInfo);
                    msg.obj = fkmJson;
                    msg.what = RequestConstant.FINISHTACCOUNT;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else if (tag == RequestConstant.ZXTS || tag == RequestConstant.APP_MY || tag == RequestConstant.APP_ALL || tag == RequestConstant.APP_OTHER || tag == RequestConstant.ZXTKRESULT || tag == RequestConstant.FIND_INFO || tag == RequestConstant.REFUND_FAILED || tag == RequestConstant.FACEBUSCOMMIT || tag == RequestConstant.FACEBUSSTATUS || tag == RequestConstant.FACEBUSFREEZYSTATUS||tag==RequestConstant.FACEBUSGOFREEZY||tag==RequestConstant.ADERVERTDIALOG||tag==RequestConstant.TESTVALUE||tag==RequestConstant.TESTVALUE1||tag==RequestConstant.TESTVALUE2||tag==RequestConstant.TESTVALUE0251||tag==RequestConstant.TESTVALUE0252||tag==RequestConstant.TESTVALUE0253||tag==RequestConstant.TESTVALUE0254||tag==RequestConstant.TESTVALUE2056||tag==RequestConstant.SUBWAYADDCARD||tag==RequestConstant.SUBWAYINIT||tag==RequestConstant.SUBWAYREGISTER) {
                try {
                    JSONObject APPJson = new JSONObject(responsesJson);
                    // getJSONObject throws if msgBody is not a JSON object. The catch then prints
                    // the error and the return sends nothing.
                    msg.obj = APPJson.getJSONObject("msgBody");
                    msg.what = tag;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // From here on the status decides, and anything other than 000000 is a rejection. The
            // branch order matters: forced logout, then U00023, then identityStatus, then per-code
            // texts.
            if (!sts.equals("000000")) {
                // Forced logout runs only while SqApplication.ISLOGIN is 2, and it sets it to 1.
                // When several parallel requests return A00009, only the first clears the session
                // and opens LoginActivity; later ones fall through to the later branches and
                // report the reject text.
                if ("A00009".equals(rjctCd) && SqApplication.ISLOGIN == 2) {
                    UserSp sp = new UserSp(mContext);
                    // Session state is cleared in memory and in preferences before the login
                    // screen starts, and the static DAO instances are dropped, so no code that
                    // runs afterwards sees the old user.
                    SqApplication.bikeStatus = "";
                    SqApplication.ISLOGIN = 1;
                    SharedPreferencesTools.setPreferenceValue(mContext, "actionType", "", Constants.TYPE_STRING);
                    sp.setLogin(false);
                    //清空全局的数据
                    ServiceSiteDaoImp.sdi=null;
                    SqApplication.userName = "";
                    TstDaoImp.tstDaoImp=null;
                    // No Handler message is sent in this case. The calling screen only sees
                    // LoginActivity open, with the reject code in the flag extra.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("flag", rjctCd);
                    mContext.startActivity(intent);

                } else if ("U00023".equals(rjctCd)) {
                    // The code and reject text are joined with a colon, as in U00023:text, so the
                    // handler can recognise this case from obj; arg1 carries the tag.
                    msg.obj = rjctCd + ":" + map_rspnMsg.get("rjctInfo");
                    msg.what = 0;
                    msg.arg1 = tag;
                    mHandler.sendMessage(msg);
                } else {
                    String identityStatus = (String) map_msgBody.get("identityStatus");
                    // Any rejection whose msgBody carries identityStatus is reported as what 131
                    // with that value, whatever the tag. This check comes before the per-code
                    // checks, and arg1 is not set.
                    if (identityStatus != null) {
                        msg.obj = identityStatus;
                        msg.what = 131;
                        mHandler.sendMessage(msg);
                    } else if (tag != RequestConstant.PROXY_INFO) {
                        // Status 100086 is sent as what 130 with the reject text and no arg1,
                        // whatever the tag.
                        if ("100086".equals(sts)) {
                            msg.obj = map_rspnMsg.get("rjctInfo");
                            msg.what = 130;
                            mHandler.sendMessage(msg);
                        } else if ("100093".equals(sts) && tag == RequestConstant.BDCHARGE) {
                            msg.obj = "此卡不支持补登充值";
                            msg.what = 0;
                            mHandler.sendMessage(msg);
                        } else {
                            // replace removes every occurrence of the word, so a reject text
                            // starting with it arrives without it. When isNull reports the text
                            // missing, the fixed system-error text is sent instead.
                            if (!StringUtils2.isNull(map_rspnMsg.get("rjctInfo"))) {
                                String error = (String) (map_rspnMsg.get("rjctInfo"));
                                if (error.contains("中银通")) {
                                    error = error.replace("中银通", "");
                                }
                                msg.obj = error;
                            } else {
                                msg.obj = "系统错误";
                            }
                            // arg1 carries the tag so the handler can tell which request failed.
                            // what 0 is the same code that onManagerReqError uses.
                            msg.arg1 = tag;
                            msg.what = 0;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            } else {
                // Status 000000: each case parses its part of msgBody and sends the result under
                // its tag. A tag with no case here, or one already answered above, sends nothing
                // on success.
                switch (tag) {
                    case RequestConstant.TYPE_REGISTER:
                        register:
                        {
                            // parseUserInfo receives the userInfo map; nothing is saved to UserSp
                            // for a registration.
                            Map<String, String> map = (Map<String, String>) map_msgBody.get("userInfo");
                            UserInfo registInfo = helper.parseUserInfo(map);
                            msg.what = RequestConstant.TYPE_REGISTER;
                            msg.obj = registInfo;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.TYPE_LOGIN:
                        login:
                        {
                            // appInfo is parsed first to set the rent status. With no entries the
                            // stored value becomes 01. Otherwise the state of the entry with app
                            // id 01 is stored, the last such entry winning, and if no entry has
                            // that id the stored value is left as it was.
                            ArrayList<AppInfoBean> appinfolist = JsonHelper.parseAppInfoList((ArrayList) map_msgBody.get("appInfo"));
                            UserSp sp = new UserSp(mContext);
                            if (appinfolist.size() > 0) {
                                for (int i = 0; i < appinfolist.size(); i++) {
                                    if (appinfolist.get(i).getAppId().equals("01")) {
                                        LogUtil.e("USERLOGIN", "I got it");
                                        sp.setRentStatus(appinfolist.get(i).getState());
                                    }
                                }
                            } else {
                                sp.setRentStatus("01");
                            }

                            // hasPwd is saved only when present, so a stored value survives a
                            // reply that omits it. The value must be a Boolean for the cast to
                            // succeed.
                            if (!StringUtils2.isNull(map_msgBody.get("hasPwd"))) {
                                sp.setHasPwd((Boolean) map_msgBody.get("hasPwd"));
                            }

                            Log.e("HasPwd", ""+sp.getHasPwd());
                            // userInfo must be present, because its map is read directly for
                            // cloudcardState, userCloudcardStat, accId and userToken, all of which
                            // go to UserSp.
                            Map<String, String> map = (Map<String, String>) map_msgBody.get("userInfo");
                            String commissionStatus = (String) map_msgBody.get("commissionStatus");
                            UserInfo loginInfo = helper.parseUserInfo(map);
                            sp.setSubmitCode(map.get("cloudcardState"));
                            sp.setUserCloudCard(map.get("userCloudcardStat"));
                            sp.setBusCard(map.get("accId"));
                            sp.setUserToken(map.get("userToken"));
                            LogUtil.e("111111111111111111111111111111111111", "GET: userToken=***");
                            sp.setChangePhoneNum(loginInfo.getChangePhonenum());
                            // commissionStatus comes from msgBody rather than from userInfo, so it
                            // is set on the parsed UserInfo afterwards.
                            loginInfo.setCommissionStatus(commissionStatus);
                            sp.setUserId(loginInfo.getUserid());
                            sp.setChangePhoneNum(loginInfo.getChangePhonenum());
                            // All UserSp writes happen before the message is sent, so the handler
                            // runs after them.
                            msg.what = RequestConstant.TYPE_LOGIN;
                            msg.obj = loginInfo;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.TYPE_QUESTION_CONFIRM:
                        verifyAnswer:
                        {
                            // The confirmation returns userInfo, parsed the same way as on
                            // registration.
                            Map<String, String> map = (Map<String, String>) map_msgBody.get("userInfo");
                            UserInfo userInfo = helper.parseUserInfo(map);
                            msg.what = RequestConstant.TYPE_QUESTION_CONFIRM;
                            msg.obj = userInfo;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    // The user's own questions (tag 4) come in the same "question" field as the
                    // question list (tag 8); each goes back under its own tag.
                    case RequestConstant.TYPE_QUESTION_LIST:
                    case RequestConstant.TYPE_REQUEST_USER_QUESTION_LIST:
                        queryQuestionList:
                        {
                            ArrayList<QuestionBean> listBeans = JsonHelper.parseQusList((ArrayList) map_msgBody.get("question"));
                            msg.what = tag;
                            msg.obj = listBeans;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.TYPE_USER_RESET_PWD:
                        reset:
                        {
                            // A reset success needs no payload, so only what is sent.
                            mHandler.sendEmptyMessage(RequestConstant.TYPE_USER_RESET_PWD);
                        }
                        break;
                    case 12:
                        querySysParam:
                        {
                            // Matches the literal tag used by getSysParams; the list of maps is
                            // forwarded as is.
                            msg.what = 12;
                            List<Map<String, String>> listSplash = (List<Map<String, String>>) (map_msgBody.get("systemParameter"));
                            msg.obj = listSplash;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.MY_ANSWER_VERIFY:
                        verifyMyAnswer:
                        {
                            // Shared by verifyMyanswer and verifyMyanswer2; no payload.
                            mHandler.sendEmptyMessage(RequestConstant.MY_ANSWER_VERIFY);
                        }
                        break;
                    case RequestConstant.REALNAME_REGISTER:
                        realNameRegister:
                        {
                            // Real-name registration returns userInfo, parsed like the other
                            // userInfo replies; UserSp is not touched.
                            Map<String, String> map = (Map<String, String>) map_msgBody.get("userInfo");
                            UserInfo real_userInfo = helper.parseUserInfo(map);
                            msg.what = RequestConstant.REALNAME_REGISTER;
                            msg.obj = real_userInfo;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case 20:
                        valiPhone:
                        {
                            // Serves both userPhoneVali and MobileGetQuestion. If a question list
                            // is present, the parsed questions go out under 20. If not and rjctCd
                            // is 100001, a toast and NewPwdSettingActivity with tempuser set to
                            // tempNum appear, then an empty what 32 message; any other rjctCd
                            // sends nothing.
                            ArrayList<Map<String, String>> questionList = (ArrayList<Map<String, String>>) map_msgBody.get("question");
                            if (questionList != null) {
                                ArrayList<QuestionBean> questionBeans = JsonHelper.parseQusList(questionList);
                                msg.what = 20;
                                msg.obj = questionBeans;
                                mHandler.sendMessage(msg);
                            } else {
                                if (rjctCd.equals("100001")) {
                                    msg.what = 32;
                                    ToastUtils.showToast(mContext, "请登录后设置安全问题！", 3000);
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, NewPwdSettingActivity.class);
                                    intent.putExtra("tempuser", tempNum);
                                    mContext.startActivity(intent);
                                    // msg only carries 32 into sendEmptyMessage; msg itself is not
                                    // sent here.
                                    mHandler.sendEmptyMessage(msg.what);
                                }
                            }
                        }
                        break;
                    case RequestConstant.MODIFY_PWD:
                        modifypwd:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.MODIFY_PWD);
                        }
                        break;
                    case RequestConstant.TYPE_USERINFO:
                        userInfomation:
                        {
                            // The phone-change, green-account and refund values from userInfo go
                            // to UserSp. creditOpenBike and hasPwd are saved only when present, so
                            // stored values survive a reply that omits them.
                            Map<String, String> map = (Map<String, String>) map_msgBody.get("userInfo");
                            UserSp sp = new UserSp(mContext);
                            UserInfo info = helper.parseUserInfo(map);
                            sp.setChangePhoneNum(info.getChangePhonenum());
                            sp.setGreenAccountStatus(info.getGreenStatus());
                            sp.setAccountRefund(info.getAccountRefund());
                            if (!StringUtils2.isNull(map_msgBody.get("creditOpenBike"))) {
                                sp.setCreditOpenBike((Boolean) map_msgBody.get("creditOpenBike"));
                            }
                            if (!StringUtils2.isNull(map_msgBody.get("hasPwd"))) {
                                sp.setHasPwd((Boolean) map_msgBody.get("hasPwd"));
                            }
                            // sts is read again from rspnMsg. On this path it is always 000000,
                            // because the switch runs only after the status check.
                            info.setSts((String) ((Map<String, Object>) map_msgBody.get("rspnMsg")).get("sts"));
                            msg.what = RequestConstant.TYPE_USERINFO;
                            msg.obj = info;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GESTURE_SETTING:
                        gesture:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.GESTURE_SETTING);
                        }
                        break;
                    case RequestConstant.PROXY_RECORD_QUERY:
                        proxyRecord:
                        {
                            // The reply's list becomes ProxyRecordBean objects.
                            ArrayList<Map<String, String>> proxy = (ArrayList<Map<String, String>>) map_msgBody.get("list");
                            ArrayList<ProxyRecordBean> list = helper.parseProxyRecord(proxy);
                            msg.what = RequestConstant.PROXY_RECORD_QUERY;
                            msg.obj = list;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.PROXY_WITHDRAW:
                        withdraw_action:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.PROXY_WITHDRAW);
                        }
                        break;
                    case RequestConstant.PROXY_INFO:
                        proxyInfo:
                        {
                            // Every field is cast straight to String. commission is read from the
                            // key commision and pRate from reserve1, as the reply names them.
                            String status = (String) map_msgBody.get("status");
                            String kRate = (String) map_msgBody.get("kRate");
                            String aRate = (String) map_msgBody.get("aRate");
                            String tdb = (String) map_msgBody.get("tdb");
                            String amount = (String) map_msgBody.get("amount");
                            String commission = ((String) map_msgBody.get("commision"));
                            String pRate = ((String) map_msgBody.get("reserve1"));
                            ProxyInfoBean proxyInfoBean = new ProxyInfoBean(status, kRate, aRate, tdb, amount, commission, pRate);
                            msg.what = RequestConstant.PROXY_INFO;
                            msg.obj = proxyInfoBean;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.PROXY_APPLY_SUBMIT:
                        proxy_apply_submit:
                        {
                            // msg goes out with no obj; the handler sees the same thing as from
                            // sendEmptyMessage.
                            msg.what = RequestConstant.PROXY_APPLY_SUBMIT;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.PROXY_APPLY_QUERY:
                        proxy_apply_info:
                        {
                            msg.what = RequestConstant.PROXY_APPLY_QUERY;
                            // obj is null when proxyApplyInfo is absent, so the handler must check
                            // for it.
                            Map<String, String> proxy_Info = (Map<String, String>) map_msgBody.get("proxyApplyInfo");
                            if (proxy_Info != null) {
                                ProxyApplyInfo info = helper.parseProxyApplyInfo(proxy_Info);
                                msg.obj = info;
                            } else {
                                msg.obj = null;
                            }
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.BUSCODE_REGISTER_TOKEN:
                        busToken:
                        {
                            // The token string is sent as is, or null if the reply has none.
                            String token = (String) map_msgBody.get("token");
                            msg.what = RequestConstant.BUSCODE_REGISTER_TOKEN;
                            msg.obj = token;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.BUSCODE_SUBMIT_STS:
                        submitSts:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.BUSCODE_SUBMIT_STS);
                        }
                        break;
                    case RequestConstant.BUSCODEOPENLIST:
                        openBus_search:
                        {
                            // The reply's busLineLists becomes BusLineOpenBean objects.
                            ArrayList<Map<String, String>> buslineopenlist = (ArrayList<Map<String, String>>) map_msgBody.get("busLineLists");
                            ArrayList<BusLineOpenBean> openBusLineBeans = helper.parseBusLineOpen(buslineopenlist);
                            msg.what = RequestConstant.BUSCODEOPENLIST;
                            msg.obj = openBusLineBeans;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GA_ACTIVE:
                        activeGamsg:
                        {
                            // Success yields an empty GA_ACTIVE message.
                            mHandler.sendEmptyMessage(RequestConstant.GA_ACTIVE);
                        }
                        break;
                    case RequestConstant.GA_MODIFY_PAYPWD:
                        modifyGapwd:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.GA_MODIFY_PAYPWD);
                        }
                        break;
                    case RequestConstant.GA_INFO_QUERY:
                        queryGaInfo:
                        {
                            // Reply fields are copied one by one; any that are absent stay null in
                            // the bean.
                            String amt = (String) map_msgBody.get("amt");
                            String state = (String) map_msgBody.get("greenStatus");
                            String autoPayStatus = (String) map_msgBody.get("autoPay");

                            GaInfoBean info = new GaInfoBean();
                            info.setAutoPayStatus(autoPayStatus);
                            info.setAmt(amt);
                            info.setGreenStatus(state);

                            msg.what = RequestConstant.GA_INFO_QUERY;
                            msg.obj = info;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GA_PAY_ORDER:
                        gaRechargeOrder:
                        {
                            // All three channel maps are copied whether present or not, and a
                            // missing one is null in the bean. The handler picks the one that
                            // matches payType.
                            String payId = (String) map_msgBody.get("payId");
                            String orderId = (String) map_msgBody.get("orderId");
                            String cbc_url = (String) map_msgBody.get("url");
                            String payType = (String) map_msgBody.get("payType");
                            //微信
                            Map<String, Object> wechatMap = (Map<String, Object>) map_msgBody.get("wechatMap");
                            //支付宝
                            Map<String, Object> alipayMap = (Map<String, Object>) map_msgBody.get("alipayMap");
                            //中行
                            Map<String, Object> bocMap = (Map<String, Object>) map_msgBody.get("bocMap");

                            GaPayBean bean = new GaPayBean();
                            bean.setPayId(payId);
                            bean.setOrderId(orderId);
                            bean.setUrl(cbc_url);
                            bean.setPayType(payType);
                            bean.setWechatMap(wechatMap);
                            bean.setAlipayMap(alipayMap);
                            bean.setBocMap(bocMap);

                            msg.what = RequestConstant.GA_PAY_ORDER;
                            msg.obj = bean;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GA_RECHARGE:
                        gaRecharge:
                        {
                            String amter = (String) map_msgBody.get("amt");
                            String greStatus = (String) map_msgBody.get("greenStatus");
                            // greenStatus is saved only when present. The amount string is sent
                            // either way.
                            if (greStatus != null) {
                                UserSp sper = new UserSp(mContext);
                                sper.setGreenAccountStatus(greStatus);
                            }
                            msg.obj = amter;
                            msg.what = RequestConstant.GA_RECHARGE;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GA_TRADEHISTORY:
                        queryGaRecord:
                        {
                            // The reply's record list becomes GaRecordBean objects.
                            ArrayList<Map<String, String>> list = (ArrayList<Map<String, String>>) map_msgBody.get("record");
                            ArrayList<GaRecordBean> listBeans = helper.parseGaRecordList(list);
                            msg.what = RequestConstant.GA_TRADEHISTORY;
                            msg.obj = listBeans;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GA_AUTOPAY:
                        open_autoPay:
                        {
                            // Open and close have separate empty messages, so the handler knows
                            // which toggle succeeded.
                            mHandler.sendEmptyMessage(RequestConstant.GA_AUTOPAY);
                        }
                        break;
                    case RequestConstant.GA_AUTOPAY_CLOSE:
                        close_autoPay:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.GA_AUTOPAY_CLOSE);
                        }
                        break;
                    case RequestConstant.BOOKREGISTER:
                        bookopen:
                        {
                            msg.what = RequestConstant.BOOKREGISTER;
                            // The whole msgBody map, rspnMsg included, is the payload.
                            msg.obj = map_msgBody;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.MODIFYMOBILE:
                        modify_phone:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.MODIFYMOBILE);
                        }
                        break;
                    case RequestConstant.BDCHARGE:
                        bdCharge:
                        {
                            msg.what = RequestConstant.BDCHARGE;
                            // validDay is passed as the raw object, not converted to a string.
                            msg.obj = map_msgBody.get("validDay");
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.BDCHARGELIST:
                        bdChargeList:
                        {
                            // The reply's records list becomes ChargeCardBean objects.
                            ArrayList<Map<String, String>> bdchargelist = (ArrayList<Map<String, String>>) map_msgBody.get("records");
                            ArrayList<ChargeCardBean> chargeCardBeans = helper.parseBdChargeList(bdchargelist);
                            msg.what = RequestConstant.BDCHARGELIST;
                            msg.obj = chargeCardBeans;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.BDCHARGECANCEL:
                        close:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.BDCHARGECANCEL);
                        }
                        break;
                    case RequestConstant.ONLINEBUSDETAIL:
                        bus_detail:
                        {
                            msg.what = RequestConstant.ONLINEBUSDETAIL;
                            // The whole msgBody map is forwarded, and the handler picks its own
                            // fields.
                            msg.obj = map_msgBody;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.ONLINEBUSSTATE:
                        bus_state:
                        {
                            // The reply's stationList becomes BusStationListBean objects.
                            ArrayList<Map<String, String>> stationList = (ArrayList<Map<String, String>>) map_msgBody.get("stationList");
                            ArrayList<BusStationListBean> stationLists = helper.parseOnlineBusStation(stationList);
                            msg.what = RequestConstant.ONLINEBUSSTATE;
                            msg.obj = stationLists;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.ONLINEBUSNAMELIST:
                        bus_name_list:
                        {
                            // The reply's busList becomes BusLineOpenBean objects.
                            ArrayList<Map<String, Object>> onlinebuslist = (ArrayList<Map<String, Object>>) map_msgBody.get("busList");
                            ArrayList<BusLineOpenBean> onlinebusLineBeans = helper.parseOnlineBusList(onlinebuslist);
                            msg.what = RequestConstant.ONLINEBUSNAMELIST;
                            msg.obj = onlinebusLineBeans;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GS_APPLYCARDGO:
                        gsApplyCard:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.GS_APPLYCARDGO);
                        }
                        break;
                    case RequestConstant.GS_CARDLIST:
                        gsCardList:
                        {
                            // The reply's list becomes GsInfoBean objects through
                            // parseApplyGsList.
                            ArrayList<Map<String, Object>> gsCardList = (ArrayList<Map<String, Object>>) map_msgBody.get("list");
                            ArrayList<GsInfoBean> gsCards = helper.parseApplyGsList(gsCardList);
                            msg.what = RequestConstant.GS_CARDLIST;
                            msg.obj = gsCards;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GS_CARDNUM:
                        gsQueryCardNum:
                        {
                            // The same list key as GS_CARDLIST, parsed instead with parseGsInfo.
                            ArrayList<Map<String, String>> gs_cardno = (ArrayList<Map<String, String>>) map_msgBody.get("list");
                            ArrayList<GsInfoBean> gsInfos = helper.parseGsInfo(gs_cardno);
                            msg.what = RequestConstant.GS_CARDNUM;
                            msg.obj = gsInfos;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GS_QUERYCARDSTATE:
                        gsQueryCardState:
                        {
                            msg.what = RequestConstant.GS_QUERYCARDSTATE;
                            // String concatenation turns each value into text: a missing field
                            // arrives as the string null, and a number such as 2 as "2". The
                            // handler always gets two non-null strings.
                            Map<String, String> cardState = new HashMap<>();
                            cardState.put("cardStatus", map_msgBody.get("cardStatus") + "");
                            cardState.put("idCardNum", map_msgBody.get("idCardNum") + "");
                            msg.obj = cardState;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GS_CARD_RECORD_QUERY:
                        gs_query_trade:
                        {
                            ArrayList<Map<String, String>> gs_trade = (ArrayList<Map<String, String>>) map_msgBody.get("list");
                            // parseGsTrade gets a second argument that differs from the trade
                            // case. Both cases report under GS_CARD_RECORD, so the handler cannot
                            // tell from what which query produced the records.
                            ArrayList<GsRecordBean> records = helper.parseGsTrade(gs_trade, 96);
                            msg.what = RequestConstant.GS_CARD_RECORD;
                            msg.obj = records;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GS_CARD_RECORD_TRADE:
                        gs_query_trade_trade:
                        {
                            ArrayList<Map<String, String>> gs_trade = (ArrayList<Map<String, String>>) map_msgBody.get("list");
                            // Same list key as the case above, parsed with the other second
                            // argument.
                            ArrayList<GsRecordBean> records = helper.parseGsTrade(gs_trade, 97);
                            msg.what = RequestConstant.GS_CARD_RECORD;
                            msg.obj = records;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.BDUSED_ADD:
                        bdusedAdd:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.BDUSED_ADD);
                        }
                        break;
                    case RequestConstant.BDUSED_DELETE:
                        bdusedDelete:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.BDUSED_DELETE);
                        }
                        break;
                    case RequestConstant.BDUSED_FIND:
                        bdusedFind:
                        {
                            // The list is logged before and after parsing.
                            ArrayList<Map<String, Object>> bdusedlist = (ArrayList<Map<String, Object>>) map_msgBody.get("commonlyUsedCards");
                            LogUtil.e("UserCenterHttpAsyncTask -- commonlyUsedCards", map_msgBody.get("commonlyUsedCards").toString());
                            ArrayList<BDUsedBean> bdusedBeans = helper.parseBdUsedList(bdusedlist);
                            LogUtil.e("UserCenterHttpAsyncTask -- parseBdUsedList", bdusedBeans.toString());
                            msg.what = RequestConstant.BDUSED_FIND;
                            msg.obj = bdusedBeans;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.BDUSED_MODIFY:
                        bdusedModify:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.BDUSED_MODIFY);
                        }
                        break;
                    case RequestConstant.WBDNUM:
                        bdCount:
                        {
                            // Concatenation yields a string: a numeric count 3 becomes "3", and a
                            // missing count becomes the string null.
                            String count = "" + map_msgBody.get("count");
                            msg.what = RequestConstant.WBDNUM;
                            msg.obj = count;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.TYPE_USER_FORGET_PWD:
                        forgetPwd:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.TYPE_USER_FORGET_PWD);
                        }
                        break;
                    case RequestConstant.SETTING_PWD:
                        settingpwd_in:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.SETTING_PWD);
                        }
                        break;
                    case RequestConstant.RECHAGEFINDS:
                        rechargeFinds:
                        {
                            // parseRechargeFindList is static and receives the raw rechargeAmounts
                            // list.
                            ArrayList<RechargeFindsBean> rechagefindsgo = JsonHelper.parseRechargeFindList((ArrayList) map_msgBody.get("rechargeAmounts"));
                            msg.what = RequestConstant.RECHAGEFINDS;
                            msg.obj = rechagefindsgo;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GACHOOSEQUERY:
                        queryGaChoose:
                        {
                            // The reply's record list becomes GaChooseFindBean objects.
                            ArrayList<Map<String, String>> list = (ArrayList<Map<String, String>>) map_msgBody.get("record");
                            ArrayList<GaChooseFindBean> listBeans = helper.parseGaChooseFindList(list);
                            msg.what = RequestConstant.GACHOOSEQUERY;
                            msg.obj = listBeans;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.CAN_REFACT_RESET_PWD:
                        check_pwd:
                        {
                            // Each flag becomes text by concatenation: a Boolean true becomes
                            // "true" and a missing key becomes "null". The handler therefore
                            // compares strings, not booleans.
                            Map<String, String> map = new HashMap<>();
                            map.put("changePayPwd", "" + map_msgBody.get("changePayPwd"));
                            map.put("resetPwd", "" + map_msgBody.get("resetPwd"));
                            map.put("resetPayPwd", "" + map_msgBody.get("resetPayPwd"));
                            msg.what = RequestConstant.CAN_REFACT_RESET_PWD;
                            msg.obj = map;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GA_RESETPWD:
                        resetGaPwd:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.GA_RESETPWD);
                        }
                        break;
                    case RequestConstant.FAQ_LIST_QUERY:
                        fapListQuery:
                        {
                            // The reply's faqDtos list becomes FAQInfo objects.
                            ArrayList<Map<String, String>> faqDtos = (ArrayList<Map<String, String>>) map_msgBody.get("faqDtos");
                            ArrayList<FAQInfo> faqInfos = helper.parseFAQInfo(faqDtos);
                            msg.what = RequestConstant.FAQ_LIST_QUERY;
                            msg.obj = faqInfos;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.BIND_CARD:
                        bind:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.BIND_CARD);
                        }
                        break;
                    case RequestConstant.CARD_LIST_QUERY:
                        cardListQuery:
                        {
                            // The reply's cards list becomes BindCardInfo objects.
                            ArrayList<Map<String, String>> infos = (ArrayList<Map<String, String>>) map_msgBody.get("cards");
                            ArrayList<BindCardInfo> cards = helper.parseBindCardList(infos);
                            msg.what = RequestConstant.CARD_LIST_QUERY;
                            msg.obj = cards;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.COMMIT_SUGGESTION:
                        commitSugg:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.COMMIT_SUGGESTION);
                        }
                        break;
                    case RequestConstant.SUGGESTION_LIST:
                        commitSuggestionList:
                        {
                            // The reply's uis list becomes UserSuggestion objects.
                            ArrayList<Map<String, String>> uis = (ArrayList<Map<String, String>>) map_msgBody.get("uis");
                            ArrayList<UserSuggestion> us = helper.parseSuggestion(uis);
                            msg.what = RequestConstant.SUGGESTION_LIST;
                            msg.obj = us;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.CARD_RECORD_QUERY:
                        cardRecordQuery:
                        {
                            // The reply's ctis list becomes CardTradeRecord objects.
                            ArrayList<Map<String, String>> ctis = (ArrayList<Map<String, String>>) map_msgBody.get("ctis");
                            ArrayList<CardTradeRecord> records = helper.parseCardRecord(ctis);
                            msg.what = RequestConstant.CARD_RECORD_QUERY;
                            msg.obj = records;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.BIND_CARD_CHECK:
                        checkCardBind:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.BIND_CARD_CHECK);
                        }
                        break;
                    case RequestConstant.BIND_CARD_QUERY:
                        queryBindCardList:
                        {
                            // The reply's cardinfo list becomes CheckCardInfo objects.
                            ArrayList<Map<String, String>> cardinfo = (ArrayList<Map<String, String>>) map_msgBody.get("cardinfo");
                            ArrayList<CheckCardInfo> cardInfo = helper.parseCheckCardInfo(cardinfo);
                            msg.what = RequestConstant.BIND_CARD_QUERY;
                            msg.obj = cardInfo;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.GA_WITHDRAW:
                        withdraw:
                        {
                            mHandler.sendEmptyMessage(RequestConstant.GA_WITHDRAW);
                        }
                        break;
                    case RequestConstant.GA_GET_RECHARGE_FEE:
                        rechargefindlist:
                        {
                            // The reply's list becomes PayFeeInfo objects.
                            ArrayList<Map<String, String>> payFeeList = (ArrayList<Map<String, String>>) map_msgBody.get("list");
                            ArrayList<PayFeeInfo> listPayFee = helper.parsePayFeeList(payFeeList);
                            msg.what = RequestConstant.GA_GET_RECHARGE_FEE;
                            msg.obj = listPayFee;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    case RequestConstant.UPLOAD_PORTRAIT:
                        uploadPortrait:
                        {
                            // The portrait upload returns userInfo, which is parsed into a
                            // UserInfo.
                            Map<String, String> map = (Map<String, String>) map_msgBody.get("userInfo");
                            UserInfo info = helper.parseUserInfo(map);
                            msg.what = RequestConstant.UPLOAD_PORTRAIT;
                            msg.obj = info;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    // Matches the literal tag used by withdrawRecord.
                    case 135:
                        withdrawRecord:
                        {
                            ArrayList<Map<String, String>> list = (ArrayList<Map<String, String>>) map_msgBody.get("record");
                            ArrayList<WithdrawRecord> listRecord = helper.parseWithdrawRecord(list);
                            msg.what = 135;
                            msg.obj = listRecord;
                            mHandler.sendMessage(msg);
                        }
                        break;
                    // Any other tag sends nothing on success.
                    default:
                        break;
                }

            }
        }
    }

    public void proxyApplySubmit(String phoneNum, String address, String photo1, String photo2, String inviteProxy) {
        // Both photos travel as strings inside the one command. Success sends a PROXY_APPLY_SUBMIT
        // message with no obj.
        ProxyApplySubmitCmd proxyApplySubmitCmd = new ProxyApplySubmitCmd(phoneNum, address, photo1, photo2, inviteProxy, mContext);
        String params = proxyApplySubmitCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.PROXY_APPLY_SUBMIT, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }

    public void queryProxyApplyInfo(String phoneNum) {
        // The success obj is a ProxyApplyInfo, or null when the reply has no proxyApplyInfo.
        ProxyApplyQueryCmd proxyApplyQueryCmd = new ProxyApplyQueryCmd(phoneNum, mContext);
        String params = proxyApplyQueryCmd.toSendString();
        new UserCenterHttpAsyncTask(RequestConstant.PROXY_APPLY_QUERY, UserHttpManager.this, mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{params});
    }
}
