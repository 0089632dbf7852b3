/*
 * Builder contract for adding string parameters, as a whole map or one pair, returning the
 * builder.
 */
package cn.com.ralvivan.usercenter.utils.OKHttpUtilPackage.okhttp.builder;

import java.util.Map;

public interface HasParamsable {
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
