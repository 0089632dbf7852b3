/*
 * Validates an ID card number in order: length, digits, birth date, two-digit region prefix and,
 * for 18 characters, the weighted check character. The first failure returns its own message.
 * CalCardParityBit separately appends a Luhn check digit.
 */
package cn.com.ralvivan.usercenter.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验与卡号校验位。
 */
public class IDCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final String AREA_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,"
            + "44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    /**
     * 校验 15 位或 18 位身份证号码。号码有效时返回 "validate"，否则返回错误说明。
     */
    public static String IDCardValidate(String idStr) throws ParseException {
        if (idStr == null || (idStr.length() != 15 && idStr.length() != 18)) {
            return "身份证号码长度应该为15位或18位。";
        }
        // "19" is inserted after six digits so both lengths share one 17-digit body:
        // 110105491231002 becomes 11010519491231002, with birthday 19491231. An 18-character
        // number's last character, possibly X, is left for the check step.
        String ai = idStr.length() == 18 ? idStr.substring(0, 17)
                : idStr.substring(0, 6) + "19" + idStr.substring(6, 15);
        if (!ai.matches("[0-9]{17}")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        String birthday = ai.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects 20230230 instead of rolling it into March. The date must also
        // format back to the same digits, not lie after now, and have a year of 1900 or later.
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birthday);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        if (!format.format(date).equals(birthday) || date.after(new Date())
                || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
            return "身份证生日无效。";
        }
        // The commas make the prefix match one whole entry of the list, never digits spanning two
        // entries.
        if (!AREA_CODES.contains("," + ai.substring(0, 2) + ",")) {
            return "身份证地区编码错误。";
        }
        if (idStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (ai.charAt(i) - '0') * WEIGHTS[i];
            }
            // The weighted digit sum mod 11 indexes the expected character, compared exactly, so a
            // lowercase x fails.
            if (CHECK_CODES[sum % 11] != idStr.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "validate";
    }

    /**
     * 按 Luhn 算法为不含校验位的卡号算出校验位，返回带校验位的完整卡号。
     */
    public static String CalCardParityBit(String cardNo) {
        int sum = 0;
        // The rightmost given digit is doubled first because the appended check digit takes the
        // undoubled place. For 7992739871 the sum is 67, so the result is 79927398713; when the
        // sum is divisible by 10, the outer % 10 gives 0.
        boolean twice = true;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int d = cardNo.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return cardNo + (10 - sum % 10) % 10;
    }
}
