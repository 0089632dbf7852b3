/*
 * Process-wide holder for the active WeiXinLoginAction, letting the login callback locate it.
 */
package cn.com.ralvivan.aboutloginpayshare.login.weixin;

public class WeiXinLoginActionHelper {

    /**
     * Written by the action's constructors and cleared by its removeListener.
     */
    public WeiXinLoginAction weiXinLoginActionInstance;

    private WeiXinLoginActionHelper() {
    }

    /**
     * The holder class creates the instance only when getInstance is first called, and class
     * initialisation makes that creation thread-safe.
     */
    private static class WeiXinLoginActionHelperInner {
        private static WeiXinLoginActionHelper isntance = new WeiXinLoginActionHelper();
    }

    public static WeiXinLoginActionHelper getInstance() {
        return WeiXinLoginActionHelperInner.isntance;
    }


}
