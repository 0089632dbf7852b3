/*
 * Keeps request settings: fixed key names, mutable default values for the foreground system's
 * address, port and protocol, and two fixed base URLs.
 */
package cn.com.ralvivan.base.constant;

/**
 * <p/>
 * * 保存请求的url信息
 */
public class RequestConst {

    public static final String QIANZHI_IP_NAME = "ForgroundIp";
    public static final String QIANZHI_PORT_NAME = "ForgroundPort";
    public static final String PST_WAY = "postway";

    public static String PREF_NAME = "mypref";
    public static String FORGROUND_SYS_IP = "203.0.113.24";
    public static String POST_WAY = "http";
    public static int FORGROUND_SYS_PORT = 18081;
    public static String serverMode = "00";

    /**
     * Returns a fixed string that is getWebURL's value plus one more path segment; it ignores the
     * IP, port and protocol fields above.
     */
    public static String getURL() {
        return "http://service.example:18080/Business/ralvivan";
    }

    public static String getWebURL() {
        return "http://service.example:18080/Business";
    }

}
