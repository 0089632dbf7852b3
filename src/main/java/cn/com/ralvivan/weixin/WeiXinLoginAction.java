/*
 * Runs a WeChat OAuth login. The constructor registers the app and publishes this instance in the
 * singleton helper, and login sends an authorization request to the WeChat app.
 * callBackFromWXEntryActivity then receives the result code, and two background threads fetch an
 * access token and then the user profile, handing the profile JSON to the listener. The listener
 * field and the helper's reference are shared state. removeListener clears them when the round
 * finishes, is cancelled or a request fails, so each instance serves one login round.
 */
package cn.com.ralvivan.weixin;

import android.widget.Toast;

import cn.com.ralvivan.base.ui.BaseLoginActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	微信登录
 */
public class WeiXinLoginAction {
	
	private final String TAG = WeiXinLoginAction.class.getSimpleName();
	
	public interface WXUserInfoListener {
		public void onReceiveWXUserInfo(JSONObject wxUserInfo);
	}
	
	private String WX_APPID = null;
	private String WX_APPSECRET = null;
	private IWXAPI api = null;
	
	/**
	 * The app is registered before the instance is published in the helper, so anything that reads
	 * it from there gets a registered api.
	 */
	public WeiXinLoginAction(BaseLoginActivity mContext, String wx_appid, String wx_appsecret){
		this.WX_APPID = wx_appid;
		this.WX_APPSECRET = wx_appsecret;
		api = WXAPIFactory.createWXAPI(mContext, WX_APPID, true);
		api.registerApp(WX_APPID);
		//将 当前类 实例 赋值给 单例缓存类的当前业务 字段，方便后面查找到 单例实例
		WeiXinLoginActionHelper.getInstance().weiXinLoginActionInstance = this;
		
	}
	
	public IWXAPI getWXApiInstance(){
		return this.api;
	}
	
	public boolean isWXAppInstalled(){
		
		// Returns false instead of throwing when no api was created.
		return api != null? api.isWXAppInstalled() : false ;
	}
	
	// 微信用户信息回调
	private WXUserInfoListener wxUserInfoListener = null;
	
	//发起微信授权登录
	public void login(BaseLoginActivity mContext, WXUserInfoListener wxUserInfoListener){
		// The listener is stored before the install check. When WeChat is missing it stays set,
		// the helper keeps this instance, and the listener is never called.
		this.wxUserInfoListener = wxUserInfoListener;
		if(null != api){
			if (!api.isWXAppInstalled()) {
				ToastUtils.showToast(mContext, "未安装微信", Toast.LENGTH_SHORT);
				return;
			}
			SendAuth.Req req = new SendAuth.Req();  
	        req.scope = "snsapi_userinfo";  
	        // The userinfo scope is what lets the later profile request succeed; the authorization
	        // result does not come back from sendReq itself.
	        req.state = "wx_login_duzun";  
	        api.sendReq(req);  
		}else{
			removeListener();
		}
	}
	
	private void removeListener(){
		this.wxUserInfoListener = null;
		if(null != api){
			api.detach();
		}
		//将 单例缓存类的当前业务 字段 重新赋值为 null
		WeiXinLoginActionHelper.getInstance().weiXinLoginActionInstance = null;
	}
	
    /**
     * 真正的 维权 请求结果 操作代码 都是在 这个方法里执行 
     * @param loginActionType : 1 进行下一步操作；  0 用户取消微信授权；  
     * @param code
     */
	public void callBackFromWXEntryActivity(int loginActionType, String code){
		// Any value other than 1 ends the round without calling the listener.
		if(1 == loginActionType){
			getAccessToken(code);
		}else{
			//这里应该提示用户授权失败
			removeListener();
		}
	}
    
	
	/**
	 * 
	 * @param code : 通过访问 : https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=登录返回code&grant_type=authorization_code
	 */
    public void getAccessToken(String code) {  
         try {  
             // The app id, secret and code are appended without encoding, so they must already be
             // URL-safe.
             String url = 
            		 "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
            		 + WX_APPID 
	        		 + "&secret="
	        		 + WX_APPSECRET
	        		 + "&code="
	        		 + code
	        		 + "&grant_type=authorization_code";
             
             // The request runs off the calling thread, so the listener is called on this worker
             // thread and any UI work in it must switch threads itself.
             Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject resut = (JSONObject)syncGet(url);
					// A null result covers every failure inside syncGet, so the listener gets null
					// as its sign that login failed.
					if (resut == null) {
						if(null != wxUserInfoListener){
							wxUserInfoListener.onReceiveWXUserInfo(null);
						}
						removeListener();
						return;
					}
				//解析 getAccessToken 通过code获取token 的access_Token,openid 这两个参数信息
					getUserInfo(resut.optString("access_token"), resut.optString("openid"));
				}
			});
             thread.start();
 
         } catch (Exception e) {  
        	 LogUtils.d(TAG, "WX getAccessToken Fail", e);
        	 removeListener();
         }  
    } 

    /**
     * 
     * @param accessToken
     * @param openID
     */
    public void getUserInfo(String accessToken, String openID) {  
        try {  
            String url = 
            		"https://api.weixin.qq.com/sns/userinfo?access_token="
            		+ accessToken
            		+ "&openid="
            		+ openID;
            Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// syncGet returns null on failure and that null goes straight to the
						// listener; a successful reply may also be a WeChat error object rather
						// than a profile.
						JSONObject resut = (JSONObject)syncGet(url);  
						
		    			if(null != wxUserInfoListener){
		    				wxUserInfoListener.onReceiveWXUserInfo(resut);
		    			} 
					} catch (Exception e) {
						LogUtils.d(WeiXinLoginAction.this.TAG, "WX JSONException Fail", e);
					}
					// Runs whether or not the listener threw an exception, so the round ends after
					// the profile request.
					removeListener();
				}
			});
            thread.start();  
            
        } catch (Exception e) {  
        	LogUtils.d(TAG, "WX getUserInfo Fail", e);
        	removeListener();
        }  
   } 
    
    /**
	 * 	通过URL，用 get方式去访问服务端 ，主要是 封装了 访问过程中可能产生的异常
	 * 	默认的返回值 JSONObj 格式
	 * 
	 * @param urlParams
	 * @return
	 */
	public static Object syncGet(String urlParams) {

		HttpURLConnection urlConn = null;
		JSONObject resultObj = null;
		try {
			URLWrapper urlWrapper = new URLWrapper(urlParams);
			Map<String, String> requestPropertyMap = new HashMap<String, String>();
			requestPropertyMap.put("Charset", "UTF-8");
			urlConn = urlWrapper.openConnection("GET", 5 * 1000, null, requestPropertyMap, null, null, null);

			// urlConn is null when the URL was malformed; the NullPointerException that follows is
			// caught below and null is returned.
			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {

				BufferedInputStream bis = new BufferedInputStream(urlConn.getInputStream());

				ByteArrayOutputStream bos = new ByteArrayOutputStream();

				byte[] arr = new byte[1024];
				int len;
				// Copies the body in 1024-byte chunks until read returns -1 at end of stream.
				while ((len = bis.read(arr)) != -1) {
					bos.write(arr, 0, len);
					bos.flush();
				}
				bos.close();

				// Decodes the body as UTF-8 whatever charset the response declares.
				String value = bos.toString("utf-8");

				resultObj = new JSONObject(value);

			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Disconnect runs on both success and error paths; when no connection was opened there
			// is nothing to close.
			if (urlConn != null) {
				try {
					urlConn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resultObj;
	}
}
