/*
 * Holds a parsed URL and opens an HttpURLConnection on it, applying only the settings the caller
 * passes as non-null. A malformed address leaves url null, and openConnection then returns null.
 * Any exception while configuring also yields null. The returned connection is configured but not
 * yet connected, so the caller starts the request, for example by asking for the response code.
 */
package cn.com.ralvivan.aboutloginpayshare.login.weixin;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class URLWrapper {
    /**
     * Null when the constructor's string could not be parsed as a URL.
     */
    public URL url;

    public URLWrapper(String url) {
        try {
            this.url = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public URL getURL() {
        return this.url;
    }

    /**
     * Boxed parameters let callers pass null to keep the platform defaults for the method,
     * timeouts, caching and the input and output flags.
     */
    public HttpURLConnection openConnection(
            String requestMethod,
            Integer connectTimeout, Integer readTimeout,
            Map<String, String> requestPropertyMap,
            Boolean isUseCaches, Boolean doOutput, Boolean doInput
    ) {
        HttpURLConnection connection = null;
        try {
            if (null != url) {
                connection = (HttpURLConnection) url.openConnection();
                // A null or empty method keeps HttpURLConnection's default, GET.
                if (!TextUtils.isEmpty(requestMethod)) {
                    connection.setRequestMethod(requestMethod);
                }
                if (null != connectTimeout) {
                    // Timeouts are in milliseconds, so 5000 means five seconds.
                    connection.setConnectTimeout(connectTimeout);
                }
                if (null != readTimeout) {
                    connection.setReadTimeout(readTimeout);
                }
                // Each map entry is set with setRequestProperty, so a later value replaces any
                // earlier value for the same header name.
                if (null != requestPropertyMap && requestPropertyMap.size() > 0) {
                    for (Map.Entry<String, String> item : requestPropertyMap.entrySet()) {
                        connection.setRequestProperty(item.getKey(),item.getValue());
                    }
                }
                if (null != isUseCaches) {
                    connection.setUseCaches(isUseCaches);
                }
                if (null != doOutput) {
                    connection.setDoOutput(doOutput);
                }
                if (null != doInput) {
                    connection.setDoInput(doInput);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            connection = null;
        }
        return connection;

    }

}
