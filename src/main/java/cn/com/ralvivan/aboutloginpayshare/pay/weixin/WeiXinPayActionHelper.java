/*
 * Holds one process-wide instance, created on the first getInstance call through the nested holder
 * class. Its public field links WeiXinPayAction to the callback side.
 */
package cn.com.ralvivan.aboutloginpayshare.pay.weixin;

/**
 * 静态内部类实现单例模式
 */
public class WeiXinPayActionHelper {

    public WeiXinPayAction weiXinPayAction;

    private WeiXinPayActionHelper() {
    }

    public static WeiXinPayActionHelper getInstance() {
        return WeiXinPayActionHelperInner.isntance;
    }

    private static class WeiXinPayActionHelperInner {
        private static WeiXinPayActionHelper isntance = new WeiXinPayActionHelper();
    }
}
