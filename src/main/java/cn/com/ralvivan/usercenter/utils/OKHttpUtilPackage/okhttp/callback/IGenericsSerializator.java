/*
 * Turns a response string into an object of the requested class.
 */
package cn.com.ralvivan.usercenter.utils.OKHttpUtilPackage.okhttp.callback;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
