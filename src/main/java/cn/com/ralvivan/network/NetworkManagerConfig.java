/*
 * Static settings that NetworkManager reads once when it builds its client: timeouts in seconds,
 * each 10 by default, and two interceptor lists. The add methods ignore null interceptors, and the
 * getters return the live lists rather than copies.
 */
package cn.com.ralvivan.network;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class NetworkManagerConfig {
    public static int connectTimeout = 10;
    public static int readTimeout = 10;
    public static int writeTimeout = 10;

    private static List<Interceptor> interceptorList = new ArrayList<>();
    private static List<Interceptor> networkInterceptorList = new ArrayList<>();

    public static String requestApiPrefix = "";

    public static void addInterceptors(Interceptor interceptor) {
        if (interceptor != null) {
            interceptorList.add(interceptor);
        }
    }

    public static List<Interceptor> getInterceptorList() {
        return interceptorList;
    }

    public static void addNetworkInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            networkInterceptorList.add(interceptor);
        }
    }

    public static List<Interceptor> getNetworkInterceptorList() {
        return networkInterceptorList;
    }

}
