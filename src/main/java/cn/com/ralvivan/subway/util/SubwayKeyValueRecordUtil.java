/*
 * Holds three subway values as public static strings shared across the process; each starts null
 * until assigned.
 */
package cn.com.ralvivan.subway.util;

/**
 * 地铁全局信息
 */

public class SubwayKeyValueRecordUtil {


    /**
     * 地铁相关的绑卡openRecordGuid
     */
    public static String openRecordGuid;
    public static String guidUser;
    public static String accessToken;

}
