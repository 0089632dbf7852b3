/*
 * Builds a message type 2056 request whose body carries only userId; the id is stored by the
 * constructor and read when convertSendMsg runs.
 */
package cn.com.ralvivan.about_ttacount.entity;

import android.content.Context;

import cn.com.ralvivan.base.network.BaseHttpCommand;

public class Te2056Cmd extends BaseHttpCommand {
	String userid;

	public Te2056Cmd(String userid,Context mContext) {
		this.mContext=mContext;
		this.userid=userid;
	}
	@Override
	public void convertSendMsg() throws Exception {
		// 要发送的内容
		//<Header><msgType>2056</msgType></Header>
		//<Body><userId></userId></Body>
		header.put("msgType", "2056");
		body.put("userId", userid);
	}
}
