package cn.com.ralvivan.base.utils;

/**
 * 字符串工具
 */
public class StringUtils2 {

    /**
     * 为 null 或去掉首尾空白后为空时返回 true
     */
    public static boolean isNull(Object obj) {
        return obj == null || obj.toString().trim().length() == 0;
    }
}
