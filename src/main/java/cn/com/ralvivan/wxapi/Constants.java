/*
 * Holds the WeChat app id shared across the wxapi package.
 */
package cn.com.ralvivan.wxapi;

public class Constants {
	/**
	 * 微信分配的appId
	 */
	public static final String APP_ID = "YOUR_WX_APP_ID";
}
