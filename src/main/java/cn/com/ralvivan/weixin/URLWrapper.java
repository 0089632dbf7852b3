/*
 * Wraps a URL parsed from a string and opens an HttpURLConnection on it, applying only the
 * settings the caller passes. A malformed path is printed and leaves the url field null, and
 * openConnection then returns null without opening anything. Callers must check the returned
 * connection for null before using it.
 */
package cn.com.ralvivan.weixin;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 *	URL 封装类
 */
public class URLWrapper {
	
	public URL url;
	public URLWrapper(String path){
		try {
			url = new URL(path);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	public URL getURL(){
		return url;
	}
	
	
	/**
	 * Each boxed parameter also serves as an unset flag. A null value, an empty method string or
	 * an empty map leaves that connection default in place. Opening does not connect, so every
	 * setter here runs before any request is sent.
	 */
	public HttpURLConnection openConnection(
			String requestMethod,
			Integer connectTimeout,
			Integer readTimeout,
			Map<String, String> requestPropertyMap,
			Boolean isUseCaches,
			Boolean doOutput,
			Boolean doInput
			) {
    	
        HttpURLConnection urlConnection = null;
        
        try {
            if(url != null) {
                urlConnection = (HttpURLConnection) url.openConnection();

                if(!TextUtils.isEmpty(requestMethod)){
                	urlConnection.setRequestMethod(requestMethod);
                }
                
                if(connectTimeout != null){
                	urlConnection.setConnectTimeout(connectTimeout);
                }
                
                if(readTimeout != null){
                	urlConnection.setReadTimeout(readTimeout);
                }
                
                if(null != requestPropertyMap && requestPropertyMap.size() > 0){
                	for ( Map.Entry<String, String> entry : requestPropertyMap.entrySet()) {
	                	urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
					}
                }

                if(isUseCaches != null){
                	urlConnection.setUseCaches(isUseCaches);
                }
                
                if(doOutput != null){
                	urlConnection.setDoOutput(doOutput);
                }
                
                if(doInput != null){
                	urlConnection.setDoInput(doInput);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If any setter fails, for example on an unsupported request method, the
            // half-configured connection is dropped and null is returned.
            urlConnection = null;
        }
        return urlConnection;
    }
}
