/*
 * Sends the fault-report, advance-amount, offline-query and WeChat login, bind and unbind
 * requests, and relays each reply to one Android Handler. Each public request method builds a
 * protocol command, turns it into its send string, and starts a UserCenterHttpAsyncTask tagged
 * with its own opt code, with this manager as the callback. Replies come back through the
 * overridden callbacks with that same opt and are posted to the handler as Messages. Rejections
 * and parse failures arrive as what 0 with a text obj. Accepted replies arrive as what opt with
 * the msgBody JSONObject as obj.
 */
package cn.com.ralvivan.guzhangshengbao.biz;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import cn.com.ralvivan.about_payforchion.PayForChionCmd;
import cn.com.ralvivan.base.network.BaseResponseManager;
import cn.com.ralvivan.base.network.UserCenterHttpAsyncTask;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.guzhangshengbao.protocolcmd.GuZhangListCmd;
import cn.com.ralvivan.guzhangshengbao.protocolcmd.GuZhangUpdateCmd;
import cn.com.ralvivan.guzhangshengbao.protocolcmd.GuZhangUsedCmd;
import cn.com.ralvivan.guzhangshengbao.protocolcmd.UnOnlineQueryCmd;
import cn.com.ralvivan.guzhangshengbao.protocolcmd.WxBindCmd;
import cn.com.ralvivan.guzhangshengbao.protocolcmd.WxLoginCmd;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.Map;

import org.json.JSONObject;

public class GuZhangHttpManager extends BaseResponseManager {

    /**
     * Passed to every command and task, and used to build UserSp when a login reply is stored.
     */
    private Context mContext;
    /**
     * Receives every posted result, so it must be set before any request completes.
     */
    private Handler mHandler;
    String encriptedParams;

    public GuZhangHttpManager(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * 故障上报记录接口
     */
    public void GuZhangList(String longitude,String latitude) {
        // Sends GuZhangUsedCmd (msgType 0726) with the coordinates as strings; the reply comes
        // back as what 0x94.
        GuZhangUsedCmd cmd = new GuZhangUsedCmd(longitude, latitude,mContext);
        String encriptedParams = cmd.toSendString();

        // THREAD_POOL_EXECUTOR lets this task run alongside other requests instead of queuing
        // behind them on AsyncTask's serial default executor.
        new UserCenterHttpAsyncTask(0x94, this,mContext).executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR, new String[] {encriptedParams });
    }

    /**
     * 故障上报申请接口
     */
    public void GuZhangUpdateList(String userId, String equipType, String stationName, String isNormal,String faultType,
                                  String img1, String img2, String img3) {

        // All eight values go into the request body unchanged; the reply comes back as what 0x95.
        GuZhangUpdateCmd cmd = new GuZhangUpdateCmd(userId,equipType,stationName,isNormal,faultType,img1,img2,img3,mContext);
        String encriptedParams = cmd.toSendString();

        new UserCenterHttpAsyncTask(0x95, this,mContext).executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR, new String[] { encriptedParams });
    }

    /**
     * 故障上报记录详情接口
     */
    public void GuZhangRecordsList(String userId) {
        // Sends GuZhangListCmd (msgType 0728), keyed only by userId; the reply comes back as what
        // 0x96.
        GuZhangListCmd cmd = new GuZhangListCmd(userId,mContext);
        String encriptedParams = cmd.toSendString();

        new UserCenterHttpAsyncTask(0x96, this,mContext).executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR, new String[] { encriptedParams });
    }

    /**
     * 可代垫金额接口
     */
    public void PayForChionList(String amt) {
        // The amount is passed to PayForChionCmd as a string; the reply comes back as what 0x97.
        PayForChionCmd cmd = new PayForChionCmd(amt,mContext);
        String encriptedParams = cmd.toSendString();

        new UserCenterHttpAsyncTask(0x97, this,mContext).executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR, new String[] { encriptedParams });
    }

    /*
     * 0317-离线查询接口
     */
    public void UnOnlineQuery(String userId) {
        // Sends msgType 0317; the reply comes back as what 0x99.
        UnOnlineQueryCmd cmd = new UnOnlineQueryCmd(userId,mContext);
        String encriptedParams = cmd.toSendString();

        new UserCenterHttpAsyncTask(0x99, this,mContext).executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR, new String[] { encriptedParams });
    }

    /*
     * 微信登录
     */
    public void WxLogin(String unionId, String registrationId) {
        WxLoginCmd cmd = new WxLoginCmd(unionId,registrationId,mContext);
        String encriptedParams = cmd.toSendString();

        // Opt codes are hex: 0x100 is 256 and 0x99 is 153, so handler code must compare against
        // these same hex literals, not decimal 100 or 99. This opt also triggers the UserSp write
        // in onManagerReqSucceeded.
        new UserCenterHttpAsyncTask(0x100, this,mContext).executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR, new String[] { encriptedParams });
    }

    /**
     * The type is passed through as given; the reply comes back as what 0x101.
     */
    public void WxBind(String unionId, String userId,String type) {
        WxBindCmd cmd = new WxBindCmd(unionId,userId,type,mContext);
        String encriptedParams = cmd.toSendString();

        new UserCenterHttpAsyncTask(0x101, this,mContext).executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR, new String[] { encriptedParams });
    }

    public void WxUNBind(String userId) {
        // Reuses the bind command with an empty unionId and type "1", but tags the task 0x102 so
        // the handler can tell this reply from a bind reply.
        WxBindCmd cmd = new WxBindCmd("",userId,"1",mContext);
        String encriptedParams = cmd.toSendString();

        new UserCenterHttpAsyncTask(0x102, this,mContext).executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR, new String[] { encriptedParams });
    }

    /**
     * Nothing is posted when a request starts, so the handler only sees outcomes.
     */
    @Override
    protected void onManagerReqStart(int opt) {

    }

    @Override
    protected void onManagerReqError(int opt, String url, String errorMsg) {
        // A transport error keeps what = opt and carries the error text as obj, while a success
        // with the same opt carries a JSONObject, so the handler must check obj's type to tell
        // them apart. For example, a failed 0x95 request posts what 0x95 with a String.
        Message msg = new Message();
        msg.what = opt;
        msg.obj = errorMsg;
        mHandler.sendMessage(msg);
    }

    @Override
    protected void onManagerReqSucceeded(int opt, String url, Map<String, Object> response,
                                         String responseJson) {
        try {
            Message msg = new Message();

            //消息头部
            // A reply missing msgHeader, msgBody, rspnMsg, sts, rjctInfo or endFlag throws here.
            // The catch below prints it and sends the handler a what 0 error message.
            JSONObject jsonObject = new JSONObject(responseJson);
            JSONObject msgHeader = jsonObject.getJSONObject("msgHeader");
            //响应消息体
            JSONObject msgBody = jsonObject.getJSONObject("msgBody");
            //响应消息
            JSONObject rspnMsg = msgBody.getJSONObject("rspnMsg");
            //处理结果
            String sts = rspnMsg.getString("sts");
            //响应信息
            String rjctinfo = rspnMsg.getString("rjctInfo");
            //是否最后一页
            String endFlag = rspnMsg.getString("endFlag");
            String rjctCd = "";//错误码
            // rjctCd is optional; without it the code stays "" and only the plain rjctInfo text is
            // sent.
            if (rspnMsg.has("rjctCd")) {
                rjctCd = rspnMsg.getString("rjctCd");
            }

            if(StringUtils2.isNull(msgBody)){
                msg.obj = "服务器开小差了，请稍后再试。";
                msg.what = 0;
                mHandler.sendMessage(msg);
            }else {
                // Only sts "000000" counts as success. For rjctCd "U00023" and rjctInfo "X", obj
                // becomes "U00023:X", so the handler can spot those two codes by prefix; any other
                // code sends rjctInfo alone.
                if (!"000000".equals(sts)) {
                    if("U00023".equals(rjctCd)){
                        msg.obj = "U00023:"+rjctinfo;
                    }else if("U00025".equals(rjctCd)){
                        msg.obj = "U00025:"+rjctinfo;
                    }else{
                        msg.obj = rjctinfo;
                    }
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                }else{

                    // The login reply is written to UserSp before the message is posted. If a
                    // required field is missing, the write stops partway: the fields set before it
                    // stay stored and the catch sends a what 0 error message.
                    if(opt == 0x100){
                        //保存用户信息
                        UserSp sp = new UserSp(mContext);

                        // Because this is read before any write, a reply without commissionStatus
                        // stores nothing.
                        String commissionStatus = msgBody.getString("commissionStatus");

                        JSONObject userInfo = msgBody.getJSONObject("userInfo");
                        sp.setSubmitCode(userInfo.getString("cloudcardState"));
                        sp.setUserCloudCard(userInfo.getString("userCloudcardStat"));
                        // When accId is absent, setBusCard is not called, so this code leaves that
                        // stored entry as it was.
                        if(userInfo.has("accId")){
                            sp.setBusCard(userInfo.getString("accId"));
                        }
                        sp.setUserToken(userInfo.getString("userToken"));
                        LogUtil.e("111111111111111111111111111111111111","GET: userToken");
                        sp.setChangePhoneNum(userInfo.getString("changePhoneNum"));
                        sp.setUserId(userInfo.getString("userId")); //用户id
                        sp.setCommissionStatus(commissionStatus); //代垫状态
                    }

                    // Every accepted reply is posted with what = opt and the whole msgBody as obj.
                    // An opt with no case below posts nothing, so a new request code needs its own
                    // case here.
                    msg.what = opt;
                    switch (opt) {
                        case 0x94: // 故障上报记录接口
                            msg.obj = msgBody;
                            mHandler.sendMessage(msg);
                            break;
                        case 0x95: // 故障上报申请接口
                            msg.obj = msgBody;
                            mHandler.sendMessage(msg);
                            break;
                        case 0x96: // 故障上报记录详情接口
                            msg.obj = msgBody;
                            mHandler.sendMessage(msg);
                            break;
                        case 0x97: // 可代垫金额接口
                            msg.obj = msgBody;
                            mHandler.sendMessage(msg);
                            break;
                        case 0x98:
                            msg.obj = msgBody;
                            mHandler.sendMessage(msg);
                            break;
                        case 0x99: // 离线查询
                            msg.obj = msgBody;
                            mHandler.sendMessage(msg);
                            break;
                        case 0x100: //微信登录
                            msg.obj = msgBody;
                            mHandler.sendMessage(msg);
                            break;
                        case 0x101: //微信绑定
                            msg.obj = msgBody;
                            mHandler.sendMessage(msg);
                            break;
                        case 0x102: //微信解绑
                            msg.obj = msgBody;
                            mHandler.sendMessage(msg);
                            break;

                    }
                }
            }
        } catch (Exception e) {
            // Any exception from parsing or from the login write ends here and becomes a generic
            // what 0 message. A fresh Message is used because msg may already be partly filled.
            e.printStackTrace();
            Message errMsg = new Message();
            errMsg.obj = "服务器开小差了，请稍后再试。";
            errMsg.what = 0;
            mHandler.sendMessage(errMsg);
        }
    }
}
