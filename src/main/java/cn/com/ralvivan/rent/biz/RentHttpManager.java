/*
 * Sends the bike-rental requests and routes their replies to a Handler. Each request method builds
 * a command object, turns it into a send string, and runs a UserCenterHttpAsyncTask on the
 * thread-pool executor with a request code, passing this manager as the receiver of the reply.
 * queryStationInfo passes a fresh manager that carries the station position instead. When the task
 * reports back, onManagerReqError or onManagerReqSucceeded turns the result into a Message for
 * mHandler, whose what is usually the request code and whose obj carries the parsed bean, list,
 * string or Bundle. queryPay is separate and starts UnionPay payment directly through
 * UPPayAssistEx.
 */
package cn.com.ralvivan.rent.biz;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.network.BaseResponseManager;
import cn.com.ralvivan.base.network.JsonHelper;
import cn.com.ralvivan.base.network.UserCenterHttpAsyncTask;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.rent.constant.HttpTradeConstant;
import cn.com.ralvivan.rent.entity.BikeLocksBean;
import cn.com.ralvivan.rent.entity.BillBean;
import cn.com.ralvivan.rent.entity.CardInfo;
import cn.com.ralvivan.rent.entity.EarnestMoneyBean;
import cn.com.ralvivan.rent.entity.RentInfoBean;
import cn.com.ralvivan.rent.entity.RentRecord;
import cn.com.ralvivan.rent.entity.Station;
import cn.com.ralvivan.rent.entity.StationInfoQueryBean;
import cn.com.ralvivan.rent.ui.RentOpenActivity;
import cn.com.ralvivan.rent.util.protocolcmd.BillConfirmCmd;
import cn.com.ralvivan.rent.util.protocolcmd.BillObtainCmd;
import cn.com.ralvivan.rent.util.protocolcmd.BillObtainExceptionCmd;
import cn.com.ralvivan.rent.util.protocolcmd.CardChangeCmd;
import cn.com.ralvivan.rent.util.protocolcmd.ChooseBikeGAccountCmd;
import cn.com.ralvivan.rent.util.protocolcmd.CloseRentGAccountCmd;
import cn.com.ralvivan.rent.util.protocolcmd.EarnestMoneyBackCmd;
import cn.com.ralvivan.rent.util.protocolcmd.EarnestMoneyCmd;
import cn.com.ralvivan.rent.util.protocolcmd.OpenBikeByCardCmd;
import cn.com.ralvivan.rent.util.protocolcmd.OpenBikeByGAccount1Cmd;
import cn.com.ralvivan.rent.util.protocolcmd.OpenBikeByGAccountCmd;
import cn.com.ralvivan.rent.util.protocolcmd.OpenGetInfoCmd;
import cn.com.ralvivan.rent.util.protocolcmd.QueryStationListCmd;
import cn.com.ralvivan.rent.util.protocolcmd.RentRecordQueryCmd;
import cn.com.ralvivan.rent.util.protocolcmd.RentWithGAccountCmd;
import cn.com.ralvivan.rent.util.protocolcmd.ReturnDelayCmd;
import cn.com.ralvivan.rent.util.protocolcmd.StationInfoCmd;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GaInfoQueryCmd;
import cn.com.ralvivan.usercenter.utils.protocolcmd.GetValiCodeCmd;

import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.Map;

public class RentHttpManager extends BaseResponseManager {

    private static final String TAG = "RentHttpManager";

    /**
     * mContext goes into every command and task; mHandler receives every message from this manager
     * and from the per-request managers that queryStationInfo creates.
     */
    private Context mContext;
    private Handler mHandler;
    /**
     * Position of the single opt 7 request sent through this instance.
     */
    private int reqPos;
    /**
     * Set only when a QUERYSTATIONLIST reply reaches this instance; it holds the raw bikeSites
     * maps before they are parsed into Station objects and is null until then.
     */
    public ArrayList<Map<String, String>> stationList;

    public RentHttpManager(Context context, Handler mHandler) {
        this.mContext = context;
        this.mHandler = mHandler;
    }

    /**
     * Starts payment for transaction number tn on the given activity; the outcome of the payment
     * itself is not handled in this method.
     */
    public void queryPay(String tn, final Activity activity) {
        String mode;
        mode = RequestConst.serverMode;
        // The payment mode comes from RequestConst.serverMode, and the two null arguments are
        // passed to startPay unchanged.
        int ret = UPPayAssistEx.startPay(activity, null, null, tn, mode);
        // Only the return values 2 and -1 lead to the install prompt; any other value shows no
        // dialog here.
        if (ret == 2 || ret == -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            // The button labelled 确定 is registered as the negative button, and it is the one that
            // installs the plugin through Utils.installUPPayPlugin.
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Utils.installUPPayPlugin(activity);
                    dialog.dismiss();
                }
            });

            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancelling also closes the waiting dialog, but only when the caller is a
                    // RentOpenActivity whose pdWaiting exists.
                    if (activity instanceof RentOpenActivity && ((RentOpenActivity) activity).pdWaiting != null) {
                        ((RentOpenActivity) activity).pdWaiting.dismiss();
                    }
                }
            });

            builder.create().show();
        }
    }

    /**
     * 获取验证码
     *
     * @param num
     * @param type
     */
    public void getValiCode(String num, String type) {
        // Every request method follows this pattern: build the command with mContext, take
        // toSendString, then execute a new task on AsyncTask.THREAD_POOL_EXECUTOR. Several
        // requests may therefore be in flight at once, and their replies may arrive in any order.
        GetValiCodeCmd cmd = new GetValiCodeCmd(num, type, mContext);
        String encrptedParams = cmd.toSendString();

        new UserCenterHttpAsyncTask(HttpTradeConstant.GET_VALICODE, RentHttpManager.this
                , mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encrptedParams);
    }

    /**
     * 开锁首页数据获取
     */

    public void openBikeGetInfo(String num, String code) {
        // The reply comes back under OPEN_REQUEST; on success the handler gets a CardInfo built
        // from the returned cardNo and cardType.
        OpenGetInfoCmd openRequestCmd = new OpenGetInfoCmd(num, code, mContext);
        String params = openRequestCmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.OPEN_REQUEST, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * g帐户开锁请求
     *
     * @param num    手机号
     * @param payPwd 支付密码
     * @param cardNo g帐户号
     */
    public void openBikeByGAccount(String num, String payPwd, String cardNo) {
        // A successful reply arrives as an empty OPENRENTACCOUNT message with no data.
        OpenBikeByGAccountCmd openBikeByGAccountCmd = new OpenBikeByGAccountCmd(num, payPwd
                , cardNo, mContext);
        String encriptedParams = openBikeByGAccountCmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.OPENRENTACCOUNT, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encriptedParams);
    }

    /**
     * Sends under the same OPENRENTACCOUNT code as openBikeByGAccount, so the handler cannot tell
     * the two replies apart by what.
     */
    public void openBikeByGAccount1(String num, String payPwd, String cardNo) {
        OpenBikeByGAccount1Cmd openBikeByGAccount1Cmd = new OpenBikeByGAccount1Cmd(num, payPwd
                , cardNo, mContext);
        String encriptedParams = openBikeByGAccount1Cmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.OPENRENTACCOUNT, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encriptedParams);
    }


    /**
     * 银行开锁
     *
     * @param phonenum 手机号
     * @param card     银行卡号
     * @param cardType 银行卡类型
     */
    public void openBikeByCard(String phonenum, String card, String cardType) {
        // A successful reply arrives as an empty OPENRENTCARD message.
        OpenBikeByCardCmd openBikeByCardCmd = new OpenBikeByCardCmd(phonenum, card, cardType
                , mContext);
        String encriptedParams = openBikeByCardCmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.OPENRENTCARD, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encriptedParams);
    }

    /**
     * 附近站点信息查询
     *
     * @param longitudeP 经度的手机当前实际值
     * @param latitudeP
     * @param name
     * @param longitude
     * @param latitude   经纬度的显示定位值
     */
    public void queryStationList(String phonenum, String longitudeP, String latitudeP
            , String name, String longitude, String latitude) {
        // Both the phone's actual coordinates and the displayed map coordinates go into the
        // command; a successful reply becomes a list of Station objects under QUERYSTATIONLIST.
        QueryStationListCmd queryStationListCmd = new QueryStationListCmd(phonenum
                , longitudeP, latitudeP, name, longitude, latitude, mContext);
        String encriptedParams = queryStationListCmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.QUERYSTATIONLIST, RentHttpManager.this
                , mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR
                , encriptedParams);
    }

    /**
     * 押金缴纳
     */
    public void earnestMoneyPayment(String num, String amt) {
        // A successful reply carries an EarnestMoneyBean with orderId, payId and amt, unless
        // rjctCd turns it into ERR_RENTOPEN_CONFIRM.
        EarnestMoneyCmd earnestMoneyCmd = new EarnestMoneyCmd(num, amt, mContext);
        String encriptedParams = earnestMoneyCmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.EARNEST_MONEY, RentHttpManager.this
                , mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR
                , encriptedParams);
    }

    /**
     * 解冻g帐户
     *
     * @param phonenum 手机号
     * @param payPwd   支付密码
     */
    public void closeRentGAccount(String phonenum, String payPwd) {
        // The command takes the password before the phone number, the reverse of this method's
        // parameter order.
        CloseRentGAccountCmd closeRentGAccountCmd = new CloseRentGAccountCmd(payPwd, phonenum
                , mContext);
        String encriptedParams = closeRentGAccountCmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.CLOSERENTACCOUNT, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encriptedParams);
    }

    /**
     * 站点内车辆信息查询
     */
    public void queryStationInfo(StationInfoQueryBean bean, int position) {
        StationInfoCmd stationInfoCmd = new StationInfoCmd(bean, mContext);
        // Each request gets its own manager, so its opt 7 reply keeps its own position.
        RentHttpManager reqManager = new RentHttpManager(mContext, mHandler);
        // reqPos is set before the task runs, so it is in place when the reply arrives; position 3
        // comes back as a Station whose position is 3. The reply lands on reqManager, so fields of
        // this instance such as stationList are not touched.
        reqManager.reqPos = position;
        String encriptedParams = stationInfoCmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.QUERYSTATIONDETAIL, reqManager, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encriptedParams);
    }

    /**
     * 选车
     *
     * @param num         手机号
     * @param stationCode 站点编号
     * @param lockId      车锁号
     */
    public void chooseWithGAccount(String num, String stationCode, String lockId) {
        // A successful reply reaches the handler as a Bundle holding orderNo, tradeId and
        // identityStatus.
        ChooseBikeGAccountCmd chooseBikeGAccountCmd = new ChooseBikeGAccountCmd(num, stationCode
                , lockId, mContext);
        String encriptedParams = chooseBikeGAccountCmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.CHOOSEBIKEWITHGACCOUNT, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encriptedParams);
    }

    /**
     * 车辆解锁
     *
     * @param tradeId 交易ID
     * @param bikeId  车身编号
     */
    public void rentWithGAccount(String num, String stationCode, String lockId, String code, String OrderNo, String tradeId, String bikeId) {
        // A successful reply becomes a RentInfoBean holding the returned time, orderNo and
        // tradeId.
        RentWithGAccountCmd rentWithGAccountCmd = new RentWithGAccountCmd(num, stationCode
                , lockId, code, OrderNo, tradeId, bikeId, mContext);
        String encriptedParams = rentWithGAccountCmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.RENTWITHGACCOUNT, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encriptedParams);
    }

    /**
     * 获取账单信息
     */
    public void billObtain(String num) {
        // A successful reply becomes a BillBean sent under BILLOBTAIN.
        BillObtainCmd billObtainCmd = new BillObtainCmd(num, mContext);
        String encriptedParams = billObtainCmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.BILLOBTAIN, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encriptedParams);
    }

    /**
     * 查询G财包
     */

    public void queryGaInfo(String num) {
        GaInfoQueryCmd gaInfoQueryCmd = new GaInfoQueryCmd(num, mContext);
        String params = gaInfoQueryCmd.toSendString();
        // Uses a request code from RequestConstant rather than HttpTradeConstant; the success
        // switch has a matching case that builds a GaInfoBean.
        new UserCenterHttpAsyncTask(RequestConstant.GA_INFO_QUERY, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * 异常账单获取
     */
    public void billObtainException(String num) {
        // Parsed the same way as billObtain, but the reply comes back under BILLOBTAIN_EXCEPTION.
        BillObtainExceptionCmd billObtainExceptionCmd = new BillObtainExceptionCmd(num, mContext);
        String encriptedParams = billObtainExceptionCmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.BILLOBTAIN_EXCEPTION, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encriptedParams);
    }

    /**
     * 异常账单款项确认
     */
    public void billConfirm(String num, RentRecord bean, String pwd) {
        BillConfirmCmd billConfirmCmd = new BillConfirmCmd(num, bean, pwd, mContext);
        String encriptedParams = billConfirmCmd.toSendString();
        // A successful reply arrives as an empty BILLCONFIRM message.
        new UserCenterHttpAsyncTask(HttpTradeConstant.BILLCONFIRM, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encriptedParams);
    }

    /**
     * 我的订单数据查询
     *
     * @param currentNumber 当前页数
     */
    public void rentRecordQuery(String phonenum, String currentNumber) {
        // currentNumber is passed to the command unchanged as the page value.
        RentRecordQueryCmd rentRecordQueryCmd = new RentRecordQueryCmd(phonenum, currentNumber
                , mContext);
        String encriptedParams = rentRecordQueryCmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.RENTRECORDQUERY, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encriptedParams);
    }

    /**
     * 押金退款
     */
    public void earnestmoneyBack(String num, String name, String bank, String account) {
        EarnestMoneyBackCmd earnestMoneyBackCmd = new EarnestMoneyBackCmd(num, name, bank, account
                , mContext);
        String encriptedParams = earnestMoneyBackCmd.toSendString();
        // A successful reply arrives as an empty GIVEBACKEARNESTMONEY message.
        new UserCenterHttpAsyncTask(HttpTradeConstant.GIVEBACKEARNESTMONEY, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, encriptedParams);
    }

    /**
     * 还车延时
     *
     * @param tradeId   交易id
     * @param phoneNum  用户手机号
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void returnDelay(String tradeId, String phoneNum, String longitude, String
            latitude) {
        ReturnDelayCmd returnDelayCmd = new ReturnDelayCmd(tradeId, phoneNum, longitude, latitude
                , mContext);
        String returnDelayParams = returnDelayCmd.toSendString();
        // A successful reply carries the returned overNightEndTime string under RETURN_DELAY.
        new UserCenterHttpAsyncTask(HttpTradeConstant.RETURN_DELAY, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, returnDelayParams);
    }

    /**
     * g帐户更换绑定的卡
     *
     * @param phoneNum  手机号
     * @param newCardNo 更换后的新卡号
     */
    public void cardChange(String phoneNum, String newCardNo) {
        CardChangeCmd cmd = new CardChangeCmd(phoneNum, newCardNo, mContext);
        String params = cmd.toSendString();
        new UserCenterHttpAsyncTask(HttpTradeConstant.CARD_CHARGE, RentHttpManager.this, mContext)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * Nothing is sent to the handler when a request starts.
     */
    @Override
    protected void onManagerReqStart(int opt) {

    }

    @Override
    protected void onManagerReqError(int opt, String url, String errorMsg) {
        // The failure message reuses the request code as what, the same what a success for that
        // code carries, but obj holds the error text instead of parsed data.
        Message msg = new Message();
        msg.what = opt;
        msg.obj = errorMsg;
        mHandler.sendMessage(msg);
    }

    @Override
    protected void onManagerReqSucceeded(int opt, String url, Map<String, Object> response, String rawResponse) {
        Message msg = new Message();
        // All reply content is read from msgBody; when StringUtils2.isNull judges it empty, the
        // handler gets MSG_SERVER_ERROR with a generic retry-later text, whatever request was
        // made.
        Map<String, Object> msgBody = (Map<String, Object>) response.get("msgBody");
        if (StringUtils2.isNull(msgBody)) {
            msg.obj = "服务器开小差了，请稍后再试。";
            msg.what = HttpTradeConstant.MSG_SERVER_ERROR;
            mHandler.sendMessage(msg);
            return;
        }
        LogUtil.e(TAG, msgBody + "");
        Map<String, Object> rspnMsg = (Map<String, Object>) msgBody.get("rspnMsg");
        // 返回值信息
        String rjctCd = (String) rspnMsg.get("rjctCd");
        String sts = (String) rspnMsg.get("sts");
        // 返回值检测
        if (!sts.equals("000000")) {
            if ("B00010".equals(rjctCd)) {
                // This rejection sends an empty RENTWITHGACCOUNT_NO5 message for whichever request
                // was made.
                mHandler.sendEmptyMessage(HttpTradeConstant.RENTWITHGACCOUNT_NO5);
            } else {
                // A rejection that carries identityStatus is reported as
                // CHOOSEBIKEWITHGACCOUNT_EXCEPTION for any request, with the status string as obj.
                String status = (String) msgBody.get("identityStatus");
                if (status != null) {
                    msg.obj = status;
                    msg.what = HttpTradeConstant.CHOOSEBIKEWITHGACCOUNT_EXCEPTION;
                    mHandler.sendMessage(msg);
                } else if ("100085".equals(rjctCd)) {
                    String cardNo = (String) msgBody.get("cardNo");
                    msg.what = HttpTradeConstant.NEED_CHANGE_CARD;
                    msg.obj = cardNo;
                    mHandler.sendMessage(msg);
                } else {
                    // The rejection text from rspnMsg's rjctInfo becomes obj under
                    // MSG_SERVER_ERROR.
                    msg.obj = rspnMsg.get("rjctInfo");
                    msg.what = HttpTradeConstant.MSG_SERVER_ERROR;
                    mHandler.sendMessage(msg);
                }
            }
            return;
        }

        // Reached only when sts is "000000"; each listed case posts one message, and an unlisted
        // code posts nothing.
        switch (opt) {
            case HttpTradeConstant.GET_VALICODE:
                mHandler.sendEmptyMessage(HttpTradeConstant.GET_VALICODE);
                break;

            case HttpTradeConstant.OPENRENTCARD:
                mHandler.sendEmptyMessage(HttpTradeConstant.OPENRENTCARD);
                break;

            case HttpTradeConstant.OPENRENTACCOUNT:
                mHandler.sendEmptyMessage(HttpTradeConstant.OPENRENTACCOUNT);
                break;
            case HttpTradeConstant.EARNEST_MONEY://缴纳押金
                // Even with a successful sts, rjctCd B00001 turns the deposit reply into
                // ERR_RENTOPEN_CONFIRM instead of a payment bean.
                if ("B00001".equals(rjctCd)) {
                    mHandler.sendEmptyMessage(HttpTradeConstant.ERR_RENTOPEN_CONFIRM);
                } else {
                    String orderId = (String) msgBody.get("orderId");
                    String payId = (String) msgBody.get("payId");
                    String amt = (String) msgBody.get("amt");
                    EarnestMoneyBean bean = new EarnestMoneyBean();
                    bean.setAmt(amt);
                    bean.setOrderId(orderId);
                    bean.setPayId(payId);
                    msg.what = HttpTradeConstant.EARNEST_MONEY;
                    msg.obj = bean;
                    mHandler.sendMessage(msg);
                }
                break;

            case HttpTradeConstant.QUERYSTATIONLIST://站点列表
                // The raw bikeSites list is kept on the field before JsonHelper.parseStationList
                // turns it into Station objects.
                stationList = (ArrayList<Map<String, String>>) msgBody.get("bikeSites");
                ArrayList<Station> stationArrayList = JsonHelper.parseStationList(stationList);
                msg.what = HttpTradeConstant.QUERYSTATIONLIST;
                msg.obj = stationArrayList;
                mHandler.sendMessage(msg);
                break;

            case HttpTradeConstant.QUERYSTATIONDETAIL://车详情
                // parseBikeLocks is called on a JsonHelper instance, while the other parsers used
                // here are static.
                JsonHelper helper = new JsonHelper();
                Station station = new Station();
                ArrayList<Map<String, String>> list = (ArrayList<Map<String, String>>) msgBody.get("bikeLocks");
                ArrayList<BikeLocksBean> bikeLocksList = helper.parseBikeLocks(list);
                // The total and appointment counts arrive as strings and are stored as strings.
                String totleNum = (String) msgBody.get("totleNum");
                String appointNum = (String) msgBody.get("appointNum");
                station.setList(bikeLocksList);
                // The position comes from the queryStationInfo call that sent this request.
                station.setPosition(reqPos);
                station.setAppointNum(appointNum);
                station.setTotleNum(totleNum);
                msg.what = HttpTradeConstant.QUERYSTATIONDETAIL;
                msg.obj = station;
                mHandler.sendMessage(msg);
                break;

            case HttpTradeConstant.CHOOSEBIKEWITHGACCOUNT://选车
                String orderNoStr = (String) msgBody.get("orderNo");
                String tradeIdStr = (String) msgBody.get("tradeId");
                String identityStatus = (String) msgBody.get("identityStatus");
                Bundle bundle = new Bundle();
                // The Bundle keys match the reply field names.
                bundle.putString("orderNo", orderNoStr);
                bundle.putString("tradeId", tradeIdStr);
                bundle.putString("identityStatus", identityStatus);
                msg.what = HttpTradeConstant.CHOOSEBIKEWITHGACCOUNT;
                msg.obj = bundle;
                mHandler.sendMessage(msg);
                break;

            case HttpTradeConstant.RENTWITHGACCOUNT://解锁
                String orderNo = (String) msgBody.get("orderNo");
                String tradeId = (String) msgBody.get("tradeId");
                String time = (String) msgBody.get("time");
                // The unlock reply is copied field by field into a RentInfoBean.
                RentInfoBean rentInfoBean = new RentInfoBean();
                rentInfoBean.setTime(time);
                rentInfoBean.setOrderNo(orderNo);
                rentInfoBean.setTradeId(tradeId);
                msg.obj = rentInfoBean;
                msg.what = HttpTradeConstant.RENTWITHGACCOUNT;
                mHandler.sendMessage(msg);
                break;

            case HttpTradeConstant.CLOSERENTACCOUNT:
                String guaranteeId = (String) msgBody.get("guaranteeId");
                // A present guaranteeId is passed on under CLOSERENTACCOUNT; without one, the
                // handler gets an empty CLOSE_SUCCESS message instead.
                if (guaranteeId != null) {
                    msg.obj = guaranteeId;
                    msg.what = HttpTradeConstant.CLOSERENTACCOUNT;
                    mHandler.sendMessage(msg);
                } else {
                    mHandler.sendEmptyMessage(HttpTradeConstant.CLOSE_SUCCESS);
                }
                break;

            case HttpTradeConstant.BILLCONFIRM:
                mHandler.sendEmptyMessage(HttpTradeConstant.BILLCONFIRM);
                break;

            case HttpTradeConstant.RENTRECORDQUERY:
                // The reply's list key is rendRecords; JsonHelper.parseRentRecordList turns it
                // into RentRecord objects.
                ArrayList<Map<String, String>> rendRecords = (ArrayList<Map<String, String>>) msgBody.get("rendRecords");
                ArrayList<RentRecord> rentRecordArrayList = JsonHelper.parseRentRecordList
                        (rendRecords);
                msg.what = HttpTradeConstant.RENTRECORDQUERY;
                msg.obj = rentRecordArrayList;
                mHandler.sendMessage(msg);
                break;

            case HttpTradeConstant.GIVEBACKEARNESTMONEY:
                mHandler.sendEmptyMessage(HttpTradeConstant.GIVEBACKEARNESTMONEY);
                break;

            case HttpTradeConstant.OPEN_REQUEST:
                // A successful open request with rjctCd B00008 reports RENT_HAS_OPENED instead of
                // card info.
                if ("B00008".equals(rjctCd)) {
                    mHandler.sendEmptyMessage(HttpTradeConstant.RENT_HAS_OPENED);
                } else {
                    String cardNo = (String) msgBody.get("cardNo");
                    String cardType = (String) msgBody.get("cardType");
                    CardInfo cardInfo = new CardInfo(cardNo, cardType);
                    msg.what = HttpTradeConstant.OPEN_REQUEST;
                    msg.obj = cardInfo;
                    mHandler.sendMessage(msg);
                }
                break;

            // The bill and the exception bill come in the same fields; each reply goes back under
            // its own request code.
            case HttpTradeConstant.BILLOBTAIN:
            case HttpTradeConstant.BILLOBTAIN_EXCEPTION:

                BillBean billBean = new BillBean();
                String phonenum = (String) msgBody.get("phonenum");
                String tradeSum = (String) msgBody.get("tradeSum");
                String traderId = (String) msgBody.get("tradeId");
                String rentStatus = (String) msgBody.get("rentStatus");
                String rentTime = (String) msgBody.get("rentTime");
                String endTime = (String) msgBody.get("returnTime");
                String durationTime = (String) msgBody.get("durationTime");
                String endStation = (String) msgBody.get("returnSite");
                billBean.setRentStatus(rentStatus);
                billBean.setPhonenum(phonenum);
                billBean.setRentTime(rentTime);
                billBean.setTradeId(traderId);
                billBean.setTradeSum(tradeSum);
                // Return station, duration and return time are set only when present, so otherwise
                // they keep whatever BillBean holds by default; the other five fields are set even
                // when null.
                if (endStation != null) {
                    billBean.setEndStation(endStation);
                }
                if (durationTime != null) {
                    billBean.setDurationTime(durationTime);
                }
                if (endTime != null) {
                    billBean.setReturnTime(endTime);
                }
                msg.what = opt;
                msg.obj = billBean;
                mHandler.sendMessage(msg);

                break;
            case HttpTradeConstant.RETURN_DELAY:
                // The overnight end time is sent as a plain string, not parsed.
                String returnTime = (String) msgBody.get("overNightEndTime");
                msg.what = HttpTradeConstant.RETURN_DELAY;
                msg.obj = returnTime;
                mHandler.sendMessage(msg);
                break;
            case HttpTradeConstant.CARD_CHARGE:
                // CARD_CHARGE is the code cardChange sends under, and a success carries no data.
                mHandler.sendEmptyMessage(HttpTradeConstant.CARD_CHARGE);
                break;
            case RequestConstant.GA_INFO_QUERY:
                // The amount, greenStatus and autoPay strings are copied unchanged into a
                // GaInfoBean.
                String gaAmt = (String) msgBody.get("amt");
                String greenStatus = (String) msgBody.get("greenStatus");
                String autoPayStatus = (String) msgBody.get("autoPay");
                GaInfoBean gaInfoBean = new GaInfoBean();
                gaInfoBean.setAutoPayStatus(autoPayStatus);
                gaInfoBean.setAmt(gaAmt);
                gaInfoBean.setGreenStatus(greenStatus);
                msg.what = RequestConstant.GA_INFO_QUERY;
                msg.obj = gaInfoBean;
                mHandler.sendMessage(msg);
                break;
        }
    }
}
