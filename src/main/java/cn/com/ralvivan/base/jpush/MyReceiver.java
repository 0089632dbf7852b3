/*
 * Handles JPush broadcasts by their action string. Custom messages carry a two-character code
 * followed by a user name; the code can log the user out, change SqApplication.bikeStatus or
 * change the identity status in UserSp. Arriving notifications are saved as UserMessage rows in
 * the local database. When a notification is opened, the code left by the most recent custom
 * message decides which activity is stacked above MainActivity, or the launch intent is used if
 * the app process is not alive. The static tag and userName fields carry that state from one
 * broadcast to the next, and sp must be set in onReceive before either helper method runs.
 */
package cn.com.ralvivan.base.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.db.TstDaoImp;
import cn.com.ralvivan.base.ui.BillboardActivity;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.utils.SystemUtils;
import cn.com.ralvivan.rent.ui.RentManagerActivity;
import cn.com.ralvivan.usercenter.bean.UserMessage;
import cn.com.ralvivan.usercenter.ui.AccountInfoActivity;
import cn.com.ralvivan.usercenter.ui.BindCardQueryActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.ui.UserSuggestionActivity;
import cn.com.ralvivan.usercenter.ui.WithdrawRecordActivity;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	private Context context;
	private   UserSp   sp ;
	/**
	 * Two-character code from the latest custom message, defaulting to "00"; it is static so that
	 * a later notification-opened broadcast can read it.
	 */
	private static String tag="00";
	/**
	 * User name from the latest custom message longer than two characters; it stays empty until
	 * such a message arrives.
	 */
	private static String userName="";
	@Override
	public void onReceive(Context context, Intent intent) {
		// Kept so that exitLogin, which takes no parameter, can reach preferences.
		this.context=context;
		Bundle bundle = intent.getExtras();
		// Created lazily once per instance; receivingNotification and exitLogin both read sp and
		// rely on this step running first.
		if(sp==null){
			sp=new UserSp(context);
		}

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			LogUtil.d(TAG, "[MyReceiver] ACTION_REGISTRATION_ID");
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			String message = bundle.getString("cn.jpush.android.MESSAGE");
			String userName_sp=sp.getUsername();
				LogUtil.e(TAG+"","message:" + message);
				// The first two characters are the code and the rest is the user name, so "05abc"
				// gives tag "05" and userName "abc".
				if(message.length()>2){
					MyReceiver.tag=message.substring(0,2);
					MyReceiver.userName=message.substring(2,message.length());
					// State changes only when the message names the user currently saved in
					// UserSp.
					if(MyReceiver.userName.equals(userName_sp)) {
						if("05".equals(MyReceiver.tag) && SystemUtils.isAppAlive(context,"cn.com.ralvivan")){
							if(MyReceiver.userName.equals(userName_sp)) {
								//退出登录并打开登录页
								exitLogin();
								Intent i0 = new Intent(context, MainActivity.class);
								// NEW_TASK is required because a receiver context is not an
								// activity; CLEAR_TOP drops anything above an existing
								// MainActivity, so the login screen opens over it.
								i0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								Intent i1 = new Intent(context, LoginActivity.class);
								i1.putExtra("notification", true);
								i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								Intent[] intents = { i0, i1 };
								context.startActivities(intents);
							}
						}else if("01".equals(MyReceiver.tag)||("03".equals(MyReceiver.tag) && SystemUtils.isAppAlive(context,"cn.com.ralvivan"))){
							SqApplication.bikeStatus="02";
						}else if("02".equals(MyReceiver.tag) && SystemUtils.isAppAlive(context,"cn.com.ralvivan")){
							SqApplication.bikeStatus="01";
						}else if("06".equals(MyReceiver.tag)){
							// Codes 06 and 07 set identity status "03" and "00"; the
							// notification-opened branch for 07 acts only on "00".
							sp.setIdentityStatus("03");
						}else if("07".equals(MyReceiver.tag)){
							sp.setIdentityStatus("00");
						}
					}
				}else{
					// With exactly two characters the whole message becomes the tag and userName
					// keeps its earlier value.
					MyReceiver.tag=message.substring(0,2);
				}

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			receivingNotification(context, bundle);
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			//打开自定义的Activity

			LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");
			// A live process gets a two-activity stack (MainActivity, then the target), so Back
			// returns to the home screen.
			if(SystemUtils.isAppAlive(context,"cn.com.ralvivan")){
				LogUtil.i("NotificationReceiver", "the app process is alive");
				//启动App首页
				Intent i0 = new Intent(context, MainActivity.class);
				i0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Intent i1 ;
				// A value of 2 is treated as logged in; exitLogin sets it to 1.
				if(SqApplication.ISLOGIN == 2){
					// If the latest message named a different user, only code 10 opens the
					// billboard, and any other code opens nothing.
					if(!MyReceiver.userName.equals(sp.getUsername())){
						if("10".equals(MyReceiver.tag)){
							i1 = new Intent(context, BillboardActivity.class);
							i1.putExtra("notification", MyReceiver.tag);
							i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Intent[] intents = { i0, i1 };
							context.startActivities(intents);
						}
					}else{
						// Codes 05, 09 and 13 start no activity.
						if("05".equals(MyReceiver.tag)){

						}else if("06".equals(MyReceiver.tag)){
							i1 = new Intent(context, AccountInfoActivity.class);
							i1.putExtra("notification", MyReceiver.tag);
							i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Intent[] intents = { i0, i1 };
							context.startActivities(intents);
						}else if("07".equals(MyReceiver.tag)){
							// Registration opens only while status is "00", which a matching 07
							// message sets; the saved user action is cleared first.
							if(sp.getIdentityStatus().equals("00")){
								i1 = new Intent(context, RealNameRegisterActivity.class);
								sp.setUserAction("");
								i1.putExtra("notification", MyReceiver.tag);
								i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								Intent[] intents = { i0, i1 };
								context.startActivities(intents);
							}
						}else if("08".equals(MyReceiver.tag)){//提现通知
							i1 = new Intent(context, WithdrawRecordActivity.class);
							i1.putExtra("notification", MyReceiver.tag);
							i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Intent[] intents = { i0, i1 };
							context.startActivities(intents);
						}else if("09".equals(MyReceiver.tag)){

						}else if("10".equals(MyReceiver.tag)){//其他通知
							i1 = new Intent(context, BillboardActivity.class);
							i1.putExtra("notification", MyReceiver.tag);
							i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Intent[] intents = { i0, i1 };
							context.startActivities(intents);
						}else if("11".equals(MyReceiver.tag)){//意见反馈回复
							i1 = new Intent(context, UserSuggestionActivity.class);
							i1.putExtra("notification", MyReceiver.tag);
							i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Intent[] intents = { i0, i1 };
							context.startActivities(intents);
						}else if("12".equals(MyReceiver.tag)){
							i1 = new Intent(context, BindCardQueryActivity.class);
							i1.putExtra("notification", MyReceiver.tag);
							i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Intent[] intents = { i0, i1 };
							context.startActivities(intents);
						}else if("13".equals(MyReceiver.tag)){

						}else{
							// Any other code, including the default "00", opens rent management
							// with a boolean extra instead of the tag.
							Intent i = new Intent(context, RentManagerActivity.class);
							i.putExtra("notification", true);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Intent[] intents = { i0, i };
							context.startActivities(intents);
						}
					}
				}else{
					// When not logged in, code 10 still shows the billboard and every other code
					// routes to login.
					if("10".equals(MyReceiver.tag)){
						i1 = new Intent(context, BillboardActivity.class);
						i1.putExtra("notification", MyReceiver.tag);
						i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Intent[] intents = { i0, i1 };
						context.startActivities(intents);
					}else{
						i1 = new Intent(context, LoginActivity.class);
						i1.putExtra("notification", true);
						i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Intent[] intents = { i0, i1 };
						context.startActivities(intents);
					}
				}


			}else{
				LogUtil.i("NotificationReceiver", "the app process is dead");
				//启动App首页
				Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("cn.com.ralvivan");
				launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				Bundle launchBundle = new Bundle();
				launchBundle.putString("notification", MyReceiver.tag);
				launchIntentForPackage.putExtra("launchBundle", launchBundle);
				context.startActivity(launchIntentForPackage);
			}
		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			LogUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
		} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			LogUtil.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * 接收推送下来的通知
	 */
	private void receivingNotification(Context context, Bundle bundle){
		String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
		LogUtil.e(TAG,""+" title : " + title);
		String content=bundle.getString("cn.jpush.android.ALERT");
		LogUtil.e(TAG,""+"content : " + content);
		String extras=bundle.getString("cn.jpush.android.EXTRA");
		LogUtil.e(TAG,""+"extras : " + extras);
		// The DAO config comes from SqApplication, so the application context must be that class.
		SqApplication application = (SqApplication) context.getApplicationContext();
		DbManager db = x.getDb(application.getDaoConfig());
		String  userName=sp.getUsername();
		Date todayDate=Calendar.getInstance().getTime();
		UserMessage userMessage=new UserMessage();
		// The message id is the current time in milliseconds as a decimal string.
		userMessage.setMsgId(Long.toString(todayDate.getTime()));
		userMessage.setTitle(title);
		userMessage.setContent(content);
		// The message is filed under the user saved in UserSp at arrival time, which may be empty
		// after logout.
		userMessage.setUserName(userName);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		userMessage.setCreateTime(formatter.format(todayDate));
		userMessage.setStatus("0");
		try {
			db.save(userMessage);
			List<UserMessage> userMessageList = db.findAll(UserMessage.class);
			int size = userMessageList.size();
		} catch (DbException e) {
			// Database failures are only logged; the broadcast still completes.
			LogUtil.e(TAG,"保存消息出错", e);
		}
	}

	/**
	 * 退出当前用户登录状态
	 */
	private void  exitLogin(){
		// Clears the in-memory login state first, then the persisted flags, so later checks of
		// ISLOGIN and UserSp agree that the user is logged out.
		SqApplication.bikeStatus="";
		SqApplication.ISLOGIN = 1;
		SharedPreferencesTools.setPreferenceValue(context, "actionType", "", 2);
		sp.setLogin(false);
		// Static DAO references, including the service-site cache, are set to null so no objects
		// from the ended session remain reachable through them.
		ServiceSiteDaoImp.sdi = null;//服务点缓存
		SqApplication.userName = "";
		TstDaoImp.tstDaoImp = null;

	}
}
