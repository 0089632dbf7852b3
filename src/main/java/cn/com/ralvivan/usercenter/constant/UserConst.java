/*
 * String keys for user and app state, from login and identity data to first-run flags and feature
 * switches. The string value, not the constant name, is the key. Renaming a value changes which
 * entry the constant refers to, and anything stored under the old string is no longer found
 * through it.
 */
package cn.com.ralvivan.usercenter.constant;

/**
 * 用户相关信息
 * 
 */
public final class UserConst {
	/**
	 * Several values differ in spelling or case from their names: NEARLAPPSEARCHTXT is
	 * "nealyAppSearchTxt" and BIKESTATUS is "bidestatus". Use the value when searching for a key.
	 */
	public static final String IDCARD_URL = "IDcardurl";//身份证正面路径
	public static final String USER_ID = "userid";
	public static final String USER_TOKEN = "usertoken";
	public static final String IDNUM = "idnum";
	public static final String NEARLAPPSEARCHTXT = "nealyAppSearchTxt";
	public static final String NEARLSEARCHTXT = "nealySearchTxt";
	public static final String RENTBIKE = "rentbike";
	public static final String IDENTITY_STATUS = "identityStatus";
	public static final String QUESTION_STATUS = "qustionStatus";
	public static final String HEALTHGREEN = "healthgreen";
	public static final String HEALTHYELLOW = "healthyellow";
	public static final String HEALTHRED = "healthred";
	public static final String HEALTHBLACK = "healthblack";

	// SharedPreference名称

	public static final String REALNAME = "realname";
	public static final String RENTTIME = "renttime";
	public static final String IMGURI = "imguri";
	public static final String BIKESTATUS = "bidestatus";
	public static final String ICONURL = "iconurl";
	public static final String ICONURI = "iconuri";
	public static final String ISLOGIN = "islogin";
	public static final String NEED_INIT = "needinit";
	public static final String REFUNDSORT = "refund_sort";
	public static final String YOUXIAOQI = "youxiaoqi";
	public static final String USERBUSCARD_NUM = "userbuscardnum";
	public static final String INVITE_STATUS = "inviteStatus";
	public static final String MY_INVITE_CODE = "myinvitecode";
	public static final String DEVICE_ID = "deviceId";//设备id
	/**
	 * This key is distinct from COLUMN ("column") and COLUMNNEW_THIRD ("column_new_third")
	 * declared below, so the three do not overlap.
	 */
	public static final String COLUMNNEW = "column_new";
	public static final String ISFIRSTOPEN = "isfirstopen";
	public static final String ISFIRSTCHOOSEBIKE = "isfirstchoosebike";
	public static final String ISFIRSTBIKEMAP = "isfirstbikemap";
	public static final String JYTKCODE = "jtyk_code";
	public static final String GREEN_ACCOUNT_STATUS = "greenAccountStatus";
	public static final String CHANGEPHONENUM = "changephonenum";
	//用户手势密码功能发送广播的值
	public static final String USERACTION = "useraction";
	public static final String SUBMIT_BUSCODE = "submitbuscode";
	public static final String RENT_STATUS = "rentstatus";
	public static final String ISUEWUSER = "isNewUser";
	public static final String AUTO_PAY_AMT = "autoPayAmt";
	/**
	 * These hold the same strings as Constants.USERNAME_KEY and Constants.PWD_KEY, so either pair
	 * names the same key.
	 */
	public static final String USERNAME_KEY = "userNameKey";
	public static final String PWD_KEY = "pwdKey";
	/**
	 * The value starts with a capital, "IsBusCodeSuccess". String keys are case-sensitive, so
	 * "isBusCodeSuccess" would be a different key.
	 */
	public static final String ISBUSCODESUCCESS = "IsBusCodeSuccess";
	public static final String ACCOUNTREFUND = "accountRefund";

	//绑定卡列表个数 ，本地存储
	public static final String COLUMN = "column";

	//创建故障判断
	public static final String ISREGISTERINTO = "ISREGISTERINTO";

	//第三方调用支付宝二次认证用户信息
	public static final String COLUMNNEW_THIRD = "column_new_third";

	//绿卡充值来源
	public static final String CARDRECHARGE = "cardrecharge";

	//桃芝拉新活动判断活动开启
	public static final String COUNTINVITE = "countInvite";
	/**
	 * The proxy variant has its own key, so the two invite flags are kept under separate keys.
	 */
	public static final String COUNTINVITEPROXY = "countInviteProxy";

	//是否开通芝麻骑信分
	public static final String CREDITOPENBIKE = "creditOpenBike";

	//绿卡充值后刷新列表的回退值
	public static final String RECHARGEFROM = "rechargefrom";

	//手势密码相关用户信息流程判断
	public static final String GESTURE_STATE = "gesturestate";//记录用户是否进行了手势密码设置
	public static final String GESTURE_PWD = "gesturepwd";//设置的手势密码

	//二次认证异常
	public static final String FALSEOCRREALNAME_TIMES = "getFalseOcrRealName";

	public static final String COMMISSIONSTATUS = "commissionstatus";

	public static final String ISAUTOPAY_SET = "isautopayset";

	//是否第一次点击支付码，展示二次认证
	public static final String PAYCODESWITCH = "PayCodeSwitch";

	/**
	 * Keys mix styles: "open_boardRecharge" uses an underscore, "wxBindBoolean" is camel case and
	 * ISREGISTERINTO is all capitals. Each must be matched exactly.
	 */
	public static final String OPENBOARDRECHARGE = "open_boardRecharge";
	public static final String WXBINDBOOLEAN = "wxBindBoolean";


}
