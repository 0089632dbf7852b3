/*
 * Builders that take request parameters as a whole map or one pair at a time.
 */
package dorrolia.okhttp.builder;

import java.util.Map;

public interface HasParamsable
{
    public OkHttpRequestBuilder     params(Map<String, String> params);
    public OkHttpRequestBuilder     addParams(String key, String val);
}
