/*
 * Checks user input: a digits-only test by regular expression, and ID card checking handed to
 * IDCard.
 */
package cn.com.ralvivan.usercenter.utils;

import java.text.ParseException;

/**
 * 输入校验。
 */
public class VerifyUtil {

    /**
     * 非空且只含数字时为 true。
     */
    public static boolean isNumeric(String str) {
        // matches must cover the whole string, so "" and "12a" both give false.
        return str != null && str.matches("[0-9]+");
    }

    /**
     * 身份证号码有效时返回 "validate"，否则返回错误说明。
     */
    public static String IDCardValidate(String idStr) throws ParseException {
        return IDCard.IDCardValidate(idStr);
    }
}
