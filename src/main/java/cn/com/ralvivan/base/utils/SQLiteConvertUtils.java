/*
 * Builds the name in a single pass and keeps no state.
 */
package cn.com.ralvivan.base.utils;

/**
 * 把用户名转成可作表名前缀的字符串：字母、数字、下划线之外的字符换成下划线，并以字母开头。
 */
public class SQLiteConvertUtils {

    public static String userNameToStr(String userName) {
        StringBuilder sb = new StringBuilder("u");
        if (userName != null) {
            for (char c : userName.toCharArray()) {
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_') {
                    sb.append(c);
                } else {
                    sb.append('_');
                }
            }
        }
        return sb.toString();
    }
}
