/*
 * Builds JSON requests for an NFC card recharge server and sends them. Every method follows the
 * same steps: take the URL from NFCRequestConstant, get a header from MessageUtil.getHeader with a
 * four-digit transaction code, wrap a payload bean with it in a Request, and serialize that with
 * fastjson. Most methods hand the JSON string to an NFCHttpAsyncTask on the shared thread pool,
 * and that task reports back to the given HttpReqListener. cardRecharge instead posts through
 * NFCOkHttpUtil, parses the reply itself and returns the outcome as a string.
 */
package cn.com.ralvivan.nfc_recharge.net;

import android.content.Context;
import android.os.AsyncTask;

import cn.com.ralvivan.nfc_recharge.bean.CardRechargeRequest;
import cn.com.ralvivan.nfc_recharge.bean.CardWhiteListQuery;
import cn.com.ralvivan.nfc_recharge.bean.NFCRecord;
import cn.com.ralvivan.nfc_recharge.bean.NFCRegister;
import cn.com.ralvivan.nfc_recharge.bean.NfcPrePayRequest;
import cn.com.ralvivan.nfc_recharge.bean.NfcRechargeResult;
import cn.com.ralvivan.nfc_recharge.bean.PhoneNumRequest;
import cn.com.ralvivan.nfc_recharge.bean.Request;
import cn.com.ralvivan.nfc_recharge.bean.RequestHead;
import cn.com.ralvivan.nfc_recharge.bean.UnfinishedOrder;
import cn.com.ralvivan.nfc_recharge.constant.NFCRequestConstant;
import cn.com.ralvivan.base.network.HttpReqListener;
import cn.com.ralvivan.usercenter.utils.SecurityUtil;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.utils.LogUtil;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; callers use only the static methods, and each call builds its own
 * header, request and task.
 */
public class NFCOperation {

	/**
	 * Log tag for every LogUtil.e call below, so all request and response logging here goes out at
	 * error level.
	 */
	private static final String TAG = "NFCOperation";
	/**
	 * 0501 卡片白名单查询
	 * 
	 * @param updateTime
	 * @param listener
	 * @param context
	 */
	public static void cardTypeQuery(String updateTime,
			HttpReqListener listener, Context context) {
		String url = NFCRequestConstant.getURL();
		LogUtil.e(TAG, url);

		// The same code string goes into the header and, through Integer.parseInt, into the task;
		// for example "0501" gives the task the int 501, because the leading zero is dropped.
		RequestHead header = MessageUtil.getHeader("0501", context);
		// 发起http请求

		CardWhiteListQuery cardWhiteListQuery = new CardWhiteListQuery(
				updateTime);
		Request request = new Request(header, cardWhiteListQuery);

		String requestString = JSON.toJSONString(request);
		LogUtil.e(TAG, "卡片白名单查询：" + requestString);

		// Running on THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead
		// of waiting behind them on the default serial executor.
		new NFCHttpAsyncTask(url,
				Integer.parseInt("0501"),
				listener, context).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, requestString);
	}

	/**
	 * NFC卡片空中充值
	 * 
	 * @param phoneNum
	 * @param cardNum
	 * @param rechargeRecordId
	 * @param currentAmt
	 * @param field58
	 * @param field63
	 * @param amt
	 * @param cardType
	 * @param listener
	 * @param context
	 * @return
	 * @throws IOException
	 * @throws JSONException
	 */
	public static String cardRecharge(String phoneNum, String cardNum,
			String rechargeRecordId, String currentAmt, String field58,
			String field63, String amt, String cardType,
			HttpReqListener listener, Context context) throws IOException,
			JSONException {
		// Each path below either assigns this or throws, so the empty string is never returned.
		String result = "";

		String url = NFCRequestConstant.getURL();
		LogUtil.e(TAG, url);

		RequestHead header = MessageUtil.getHeader("0502", context);
		// 发起http请求

		CardRechargeRequest cardRechargeRequest = new CardRechargeRequest(
				phoneNum, cardNum, rechargeRecordId, currentAmt, field58, field63,
				amt, cardType);

		Request request = new Request(header, cardRechargeRequest);

		String requestString = JSON.toJSONString(request);
		LogUtil.e(TAG, "NFC卡片空中充值：" + requestString);

		// postString hands back the Response itself, so this method waits for the server's reply
		// on the calling thread instead of going through the listener.
		Response response = new NFCOkHttpUtil(context).postString("0502", url,
				requestString);
		// A non-success HTTP status closes the response first so its connection is released, then
		// reports the status through the IOException message; callers must handle this as well as
		// JSONException.
		if (!response.isSuccessful()) {
			response.close();
			throw new IOException("Unexpected code:" + response);
		}

		// The body is read in full here and can be consumed only once, which is why the parsed
		// text is kept in responseBody for logging and parsing.
		String responseBody = response.body().string();
		LogUtil.e(TAG, "服务器返回：" + responseBody);

		// The reply is nested: the outer object's msgBody is read as a string and parsed again,
		// and inside it rspnMsg is read as a string and parsed again to reach sts and rjctInfo. A
		// missing key at any level throws JSONException.
		JSONObject jsonObject = new JSONObject(responseBody);
		String msgBody = jsonObject.getString("msgBody");
		String rspnMsg = new JSONObject(msgBody).getString("rspnMsg");
		JSONObject rspnMsgJson = new JSONObject(rspnMsg);
		// If sts is "000000", the caller gets the whole msgBody text. Otherwise the caller gets
		// rjctInfo prefixed with "error:"; for rjctInfo "card locked" that is "error:card locked".
		// Callers tell the two apart by that prefix.
		if ("000000".equals(rspnMsgJson.getString("sts"))) {
			result = msgBody;
		} else {
			result = "error:" + rspnMsgJson.getString("rjctInfo");
		}

		LogUtil.e(TAG, "服务器返回：" + result);

		return result;
	}

	/**
	 * 0504 用户历史交易记录查询
	 * 
	 * @param pageNum
	 * @param phoneNum
	 * @param listener
	 * @param context
	 */
	public static void userTradeRecordRequest(String pageNum,
			String phoneNum, HttpReqListener listener, Context context) {
		String url = NFCRequestConstant.getURL();
		LogUtil.e(TAG, url);

		// The parameters arrive as (pageNum, phoneNum), but NFCRecord takes them in the order
		// (phoneNum, pageNum).
		RequestHead header = MessageUtil.getHeader("0504", context);

		// 发起http请求
		NFCRecord nfcRecord = new NFCRecord(phoneNum, pageNum);

		Request request = new Request(header, nfcRecord);

		String requestString = JSON.toJSONString(request);
		LogUtil.e(TAG, "NFC用户历史记录查询：" + requestString);

		new NFCHttpAsyncTask(url,
				Integer.parseInt("0504"),
				listener, context).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, requestString);
	}

	/**
	 * 支付预处理
	 * 
	 * @param cardCode
	 * @param pwd
	 * @param phoneNum
	 * @param cardNo
	 * @param amt
	 * @param areaCode
	 * @param mainCardCode
	 * @param childCardCode
	 * @param currentAmt
	 * @param listener
	 * @param context
	 */
	public static void nfcPrePayRequest(String cardCode, String pwd,
			String phoneNum, String cardNo, String amt, String areaCode,
			String mainCardCode, String childCardCode, String currentAmt,
			HttpReqListener listener, Context context) {
		String url = NFCRequestConstant.getURL();
		LogUtil.e(TAG, url);

		RequestHead header = MessageUtil.getHeader("0505", context);

		// 发起http请求
		NfcPrePayRequest nfcPrePayRequest = new NfcPrePayRequest(cardCode,
				pwd, phoneNum, cardNo, amt, areaCode, mainCardCode,
				childCardCode, currentAmt);

		// Only the phone number, card number and amount are logged here, not the serialized
		// request, so pwd and the card codes in the bean stay out of the log.
		LogUtil.e(TAG, "NFC支付预处理：" + phoneNum + " " + cardNo + " " + amt);

		Request request = new Request(header, nfcPrePayRequest);

		String requestString = JSON.toJSONString(request);

		new NFCHttpAsyncTask(url,
				Integer.parseInt("0505"), listener,
				context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				requestString);
	}

	/**
	 * NFC充值确认
	 * 
	 * @param retCode
	 * @param isAmtDiff
	 * @param phoneNum
	 * @param cardNum
	 * @param rechargeRecordId
	 * @param amt
	 * @param currentAmt
	 * @param cardCode
	 * @param tac
	 * @param onlineTradeNum
	 * @param listener
	 * @param context
	 */
	public static void nfcRechargeResult(String retCode, String isAmtDiff,
			String phoneNum, String cardNum, String rechargeRecordId,
			String amt, String currentAmt, String cardCode, String tac,
			String onlineTradeNum, HttpReqListener listener, Context context) {
		String url = NFCRequestConstant.getURL();
		LogUtil.e(TAG, url);

		// Code 0503 is shared by both nfcRechargeResult overloads and nfcRechargeResult_cash; they
		// differ only in which NfcRechargeResult constructor fills the payload.
		RequestHead header = MessageUtil.getHeader("0503", context);

		// 发起http请求
		NfcRechargeResult nfcRechargeResult = new NfcRechargeResult(retCode,
				isAmtDiff, phoneNum, cardNum, rechargeRecordId, amt, currentAmt,
				tac, cardCode, Utils.getIMEI(context), tac, onlineTradeNum);

		LogUtil.e(TAG, "NFC充值确认：" + nfcRechargeResult.toString());

		Request request = new Request(header, nfcRechargeResult);

		String requestString = JSON.toJSONString(request);
		LogUtil.e(TAG, "NFC充值确认：" + requestString);

		new NFCHttpAsyncTask(url,
				Integer.parseInt("0503"),
				listener, context).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, requestString);
	}

	/**
	 * NFC充值确认
	 * 
	 * @param retCode
	 * @param isAmtDiff
	 * @param phoneNum
	 * @param cardNum
	 * @param rechargeRecordId
	 * @param amt
	 * @param currentAmt
	 * @param cardCode
	 * @param tac
	 * @param onlineTradeNum
	 * @param test
	 * @param listener
	 * @param context
	 */
	public static void nfcRechargeResult(String retCode, String isAmtDiff,
			String phoneNum, String cardNum, String rechargeRecordId,
			String amt, String currentAmt, String cardCode, String tac,
			String onlineTradeNum, String test, HttpReqListener listener,
			Context context) {
		String url = NFCRequestConstant.getURL();
		LogUtil.e(TAG, url);

		RequestHead header = MessageUtil.getHeader("0503", context);

		// 发起http请求
		NfcRechargeResult nfcRechargeResult = new NfcRechargeResult(retCode,
				isAmtDiff, phoneNum, cardNum, rechargeRecordId, amt, currentAmt,
				tac, cardCode, Utils.getIMEI(context), tac, onlineTradeNum, test);

		LogUtil.e(TAG, "NFC充值确认：" + nfcRechargeResult.toString());

		Request request = new Request(header, nfcRechargeResult);

		String requestString = JSON.toJSONString(request);
		LogUtil.e(TAG, "NFC充值确认：" + requestString);

		new NFCHttpAsyncTask(url,
				Integer.parseInt("0503"),
				listener, context).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, requestString);
	}

	/**
	 * NFC充值确认
	 * 
	 * @param retCode
	 * @param isAmtDiff
	 * @param phoneNum
	 * @param cardNum
	 * @param rechargeRecordId
	 * @param amt
	 * @param currentAmt
	 * @param field58
	 * @param cardCode
	 * @param listener
	 * @param context
	 */
	public static void nfcRechargeResult_cash(String retCode, String isAmtDiff,
			String phoneNum, String cardNum, String rechargeRecordId,
			String amt, String currentAmt, String field58, String cardCode,
			HttpReqListener listener, Context context) {
		String url = NFCRequestConstant.getURL();
		LogUtil.e(TAG, url);

		RequestHead header = MessageUtil.getHeader("0503", context);

		// 发起http请求
		NfcRechargeResult nfcRechargeResult = new NfcRechargeResult(retCode,
				isAmtDiff, phoneNum, cardNum, rechargeRecordId, amt, currentAmt,
				field58, cardCode);

		LogUtil.e(TAG, "NFC充值确认：" + nfcRechargeResult.toString());

		Request request = new Request(header, nfcRechargeResult);

		String requestString = JSON.toJSONString(request);
		LogUtil.e(TAG, "NFC充值确认：" + requestString);

		new NFCHttpAsyncTask(url,
				Integer.parseInt("0503"),
				listener, context).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, requestString);
	}

	/**
	 * 判断用户是否注册在市民卡app
	 * 
	 * @param phoneNum
	 * @param listener
	 * @param context
	 */
	public static void checkIsRegister(String phoneNum,
			HttpReqListener listener, Context context) {
		String url = NFCRequestConstant.getURL();
		LogUtil.e(TAG, url);

		// Code 0506 sends only the phone number and asks whether it is registered; the answer
		// reaches the listener.
		RequestHead header = MessageUtil.getHeader("0506", context);

		PhoneNumRequest phonenumRequest = new PhoneNumRequest(phoneNum);

		Request request = new Request(header, phonenumRequest);

		String requestString = JSON.toJSONString(request);
		LogUtil.e(TAG, "判断用户是否在市民卡注册：" + requestString);

		new NFCHttpAsyncTask(url,
				Integer.parseInt("0506"),
				listener, context).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, requestString);
	}

	/**
	 * 0201 获取验证码
	 * 
	 * @param phoneNum
	 * @param listener
	 * @param context
	 */
	public static void getVerify_nfc(String phoneNum,
			HttpReqListener listener, Context context) {
		String url = NFCRequestConstant.getURL();
		LogUtil.e(TAG, url);

		// Code 0201 sends the same PhoneNumRequest payload as the registration check; only the
		// transaction code differs.
		RequestHead header = MessageUtil.getHeader("0201", context);

		PhoneNumRequest phonenumRequest = new PhoneNumRequest(phoneNum);

		Request request = new Request(header, phonenumRequest);

		String requestString = JSON.toJSONString(request);
		LogUtil.e(TAG, "获取手机验证码：" + requestString);

		new NFCHttpAsyncTask(url,
				Integer.parseInt("0201"), listener,
				context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				requestString);
	}

	/**
	 * 0202 注册
	 * 
	 * @param phoneNum
	 * @param checkCode
	 * @param pwd
	 * @param listener
	 * @param context
	 */
	public static void nfcRegisterRequest(String phoneNum, String checkCode,
			String pwd, HttpReqListener listener, Context context) {
		String url = NFCRequestConstant.getURL();
		LogUtil.e(TAG, url);

		RequestHead header = MessageUtil.getHeader("0202", context);

		// The password is passed through SecurityUtil.getSha1 before it goes into the bean, so the
		// raw pwd is not part of the serialized request, although the hashed value is logged
		// below.
		NFCRegister nfcRegister = new NFCRegister(phoneNum, checkCode,
				SecurityUtil.getSha1(pwd));

		Request request = new Request(header, nfcRegister);

		String requestString = JSON.toJSONString(request);
		LogUtil.e(TAG, "注册：" + requestString);

		new NFCHttpAsyncTask(url, Integer.parseInt("0202"), listener,
				context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				requestString);
	}

	/**
	 * 0514 未完成订单查询
	 * 
	 * @param phoneNum
	 * @param listener
	 * @param context
	 */
	public static void unfinishedOrderRequest(String phoneNum,
			HttpReqListener listener, Context context) {
		String url = NFCRequestConstant.getURL();
		LogUtil.e(TAG, url);

		RequestHead header = MessageUtil.getHeader("0514", context);

		// The payload carries only the phone number; the header set just above gives the server
		// the transaction code 0514.
		UnfinishedOrder unfinishedOrder = new UnfinishedOrder(phoneNum);

		Request request = new Request(header, unfinishedOrder);

		String requestString = JSON.toJSONString(request);
		LogUtil.e(TAG, "未完成订单查询：" + requestString);

		new NFCHttpAsyncTask(url,
				Integer.parseInt("0202"), listener,
				context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				requestString);
	}

}
