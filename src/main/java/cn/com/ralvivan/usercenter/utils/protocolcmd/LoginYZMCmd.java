/*
 * Builds a code-based login under message type "0203", the type LoginCmd also uses, with msgCode
 * in place of a password. The two constructors differ only in whether unionId is supplied.
 */
package cn.com.ralvivan.usercenter.utils.protocolcmd;

import android.content.Context;
import android.util.Log;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class LoginYZMCmd extends BaseHttpCommand {

	private String phoneNum ="";
	private String yzm ="";
	private String registrationId;
	/**
	 * Stays "" when the four-argument constructor is used, so the body still carries an empty
	 * unionId.
	 */
	private String unionId ="";

	public LoginYZMCmd(String phoneNum, String yzm,String registrationId, Context mContext) {
		super();
		this.mContext  = mContext;
		this.phoneNum = phoneNum;
		this.yzm = yzm;
		this.registrationId = registrationId;
		Log.e("registrationId","registrationId======="+registrationId);
	}

	public LoginYZMCmd(String phoneNum, String yzm,String registrationId,String unionId, Context mContext) {
		super();
		this.mContext  = mContext;
		this.phoneNum = phoneNum;
		this.yzm = yzm;
		this.registrationId = registrationId;
		this.unionId = unionId;
		Log.e("registrationId","registrationId======="+registrationId);
	}

	@Override
	public void convertSendMsg() throws Exception {
		header.put("msgType", "0203");

		body.put("phonenum", phoneNum);
		// yzm is sent as msgCode unchanged, with no getSha1 step.
		body.put("msgCode", yzm);
		body.put("registrationId", registrationId);
		body.put("unionId", unionId);
		Log.e("registrationId","registrationId1======="+registrationId);

	}

}
