/*
 * Holds one shared slot for the current WeiXinLoginAction. The nested holder class creates the
 * singleton on the first getInstance call, and class initialization makes that thread-safe.
 */
package cn.com.ralvivan.weixin;

/**
 * 	微信登录操作帮助类
 */
public class WeiXinLoginActionHelper {
	
   private WeiXinLoginActionHelper() {}  
   public static WeiXinLoginActionHelper getInstance() {  
       return WeiXinLoginActionHelperInner.isntance;  
   }  
   private static class WeiXinLoginActionHelperInner {  
       private static WeiXinLoginActionHelper isntance = new WeiXinLoginActionHelper();  
   }  
   public WeiXinLoginAction weiXinLoginActionInstance;
   
}
