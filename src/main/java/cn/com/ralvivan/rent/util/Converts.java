/*
 * Static helpers that turn server timestamps and second counts into display strings and convert
 * dates to millisecond strings. parseLong maps null, blank or non-numeric input to -1, and the
 * duration methods treat any negative value as invalid. reformat parses with the fixed server
 * pattern and returns the input itself when parsing fails.
 */
package cn.com.ralvivan.rent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类说明：
 * 租车相关的时间、时长转换。服务端时间格式为 yyyyMMddHHmmss，时长单位为秒。
 * 无法解析的输入返回原样或空串，不抛异常。
 */
public class Converts {
    private static final String SERVER_FORMAT = "yyyyMMddHHmmss";

    /**
     * yyyyMMddHHmmss -> yyyy-MM-dd HH:mm:ss
     */
    public static String parsePayTime(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyyMMddHHmmss -> yyyy.MM.dd HH:mm，用于订单详情
     */
    public static String parsePayTime_order(String time) {
        return reformat(time, "yyyy.MM.dd HH:mm");
    }

    /**
     * 秒数 -> “X小时X分钟X秒”，不足一小时省略小时
     */
    public static String getTimeBySec(String sec) {
        // Negative input such as "-5" is rejected the same way as non-numeric text.
        long seconds = parseLong(sec);
        if (seconds < 0) {
            return "--";
        }
        return formatDuration(seconds);
    }

    /**
     * 秒数 -> HH:mm:ss，用于订单详情
     */
    public static String getTimeBySec_order(String sec) {
        long seconds = parseLong(sec);
        if (seconds < 0) {
            return "--:--:--";
        }
        // E.g. "3725" gives "01:02:05"; hours are not wrapped, so 100 hours shows as 100.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 当前时间，yyyyMMddHHmmss
     */
    public static String getCurrentDetailTime() {
        return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * 按格式解析时间，返回毫秒数的字符串；解析失败返回空串
     */
    public static String date2TimeStamp(String date, String format) {
        if (date == null) {
            return "";
        }
        try {
            // The pattern comes from the caller, so an invalid pattern string throws
            // IllegalArgumentException, which is not caught here.
            return String.valueOf(new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 两个毫秒时间之差（骑行时长），格式同 getTimeBySec
     */
    public static String getRentTime(String startMs, String endMs) {
        long start = parseLong(startMs);
        long end = parseLong(endMs);
        if (start < 0 || end < 0) {
            return "--";
        }
        // E.g. start 1000 and end 62000 give 61 s, "1分钟1秒"; an end before the start is clamped to
        // 0 s.
        return formatDuration(Math.max(0, (end - start) / 1000));
    }

    private static String formatDuration(long seconds) {
        // E.g. 3725 s gives 1 hour, 2 minutes and 5 seconds; 59 s gives "0分钟59秒" because minutes
        // are always shown.
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        sb.append(minute).append("分钟").append(second).append("秒");
        return sb.toString();
    }

    private static String reformat(String time, String format) {
        if (time == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(time);
            return new SimpleDateFormat(format, Locale.CHINA).format(date);
        } catch (ParseException e) {
            // The raw string is returned so the screen still shows something readable.
            return time;
        }
    }

    /**
     * 返回 -1 表示为空或不是数字
     */
    private static long parseLong(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
