/*
 * Marks an object that can hand out its CookieStore.
 */
package cn.com.ralvivan.usercenter.utils.OKHttpUtilPackage.okhttp.cookie.store;

public interface HasCookieStore {
    CookieStore getCookieStore();
}
