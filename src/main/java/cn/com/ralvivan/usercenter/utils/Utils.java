/*
 * Static helpers with no shared state. They produce current-time strings from the device clock,
 * convert compact digit dates to display forms, divide amount strings by 100, space or mask card
 * and ID numbers, decrypt through SecurityUtil, size EditText hints and read a column count from
 * UserSp. getRecordDate and getRecordTime split a stored timestamp and fall back to "000000",
 * which the record formatters show as placeholders. The SimpleDateFormat converters and
 * formatDate3 catch every exception and return an empty string, while several substring-based
 * formatters throw on too-short input.
 */
package cn.com.ralvivan.usercenter.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Gives six digits in the default time zone. Each getter builds its own SimpleDateFormat, so
     * that class is never shared between threads.
     */
    public static String getCurrentYAM() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        Date d1 = new Date(time);
        return format.format(d1);
    }

    /**
     * 获取当日日期
     *
     * @return
     */
    public static String getCurrentDate() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        Date d1 = new Date(time);

        return format.format(d1);
    }

    /**
     * 获取当前的时间：时-分-秒
     *
     * @return
     */
    public static String getCurrentTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("HHmmss");

        Date d1 = new Date(time);

        return format.format(d1);
    }

    public static String getCurrentDetailTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d1 = new Date(time);

        return format.format(d1);
    }

    public static int getCurrentMonthDays() {
        //获取当前月最后一天
        return Calendar.getInstance(Locale.CHINA).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Reads characters 0-3 as the year and 4-5 as a 1-based month, so month text 02 becomes
     * Calendar index 1. Shorter or non-numeric input throws.
     */
    public static int getMonthDays(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.parseInt(date.substring(0, 4)));
        // The day is set to 1 before the month, so a leftover day such as 31 from today cannot
        // push a shorter month like February into the next one when the calendar recomputes.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, Integer.parseInt(date.substring(4, 6)) - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 取得月份天数
     */
    public static int getLastDay(String date) {
        int currentYear = Integer.parseInt(date.substring(0, 4));
        int currentMonth = Integer.parseInt(date.substring(4, 6)) - 1;
        int currentDay = 1;
        Calendar cal = Calendar.getInstance();
        // Setting year, 0-based month and day 1 in one call avoids the same rollover as
        // getMonthDays. The count is also printed to standard output.
        cal.set(currentYear, currentMonth, currentDay);
        int last = cal.getActualMaximum(Calendar.DATE);
        System.out.println(last);
        return last;
    }

    /**
     * 获取长度为16位的当日日期，不足向前补零
     *
     * @return
     */
    public static String dateLengthTo16() {
        // The current date is eight characters, so eight zeros are prepended, giving 00000000
        // followed by yyyyMMdd: 16 characters.
        String currentDate = getCurrentDate();
        int length = currentDate.length();
        StringBuffer buffer = new StringBuffer(currentDate);
        for (int i = 0; i < (16 - length); i++) {
            buffer.insert(0, '0');
        }

        return buffer.toString();
    }

    /**
     * 余额长度不够向前补零
     *
     * @param balance
     * @return
     */
    public static String balanceLengthTo12(String balance) {
        // Appending "00" scales a whole-number string by 100, then zeros pad the left: "35" →
        // "3500" → "000000003500". A result already 12 or more characters long is returned as is.
        String balanceFen = balance + "00";
        int length = balanceFen.length();
        StringBuffer buffer = new StringBuffer(balanceFen);
        for (int i = 0; i < (12 - length); i++) {
            buffer.insert(0, '0');
        }

        return buffer.toString();
    }

    public static String formatCardNo(String cardNo) {
        int length = cardNo.length();
        if (length >= 4) {
            // Puts a separator after every full group of four except at the very end. Length 10
            // gives group 2: "1234567890" → "1234  5678  90". Length 8 gives "1234  5678" with no
            // trailing spaces, and length 4 inserts nothing.
            int group = (length - 1) / 4;
            StringBuffer buffer = new StringBuffer(cardNo);

            // Inserting from the highest position down keeps the lower positions valid, because
            // each insert only shifts the text to its right.
            for (int i = group; i >= 1; i--) {
                buffer.insert((i * 4), "  ");
            }
            cardNo = buffer.toString();
        }
        return cardNo;
    }

    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer(date);
            // Inserting at 6 before 4 keeps index 6 on the original character: "12345678" →
            // "1234.56.78". Input shorter than six characters throws.
            buffer.insert(6, ".");
            buffer.insert(4, ".");
            return buffer.toString();
        }
    }

    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer(time);
            // Drops the last two characters, then puts a colon after the first two: "123456" →
            // "1234" → "12:34". The input needs at least two characters.
            buffer.delete(time.length() - 2, time.length());
            buffer.insert(2, ":");
            return buffer.toString();
        }
    }

    public static String formatDate2(String date) {
        String dateStr = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing. Any exception, null input included, leaves the empty string.
            Date parse = format.parse(date);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateStr = format2.format(parse);
        } catch (Exception e) {
        }
        return dateStr;
    }

    /**
     * 格式化为 yyyy-MM-dd字符串
     *
     * @param date
     * @return
     */
    public static String formatDate4(String date) {
        String dateStr = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Date parse = format.parse(date);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
            dateStr = format2.format(parse);
        } catch (Exception e) {

        }
        return dateStr;
    }

    /**
     * 格式化为 yyyy.MM.dd
     *
     * @param date
     * @return
     */
    public static String formatDate3(String date) {
        String dateStr = "";
        try {
            // Null input or fewer than eight characters throws inside the try and yields the empty
            // string. Characters past the eighth are ignored.
            dateStr = date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8);
        } catch (Exception e) {

        }
        return dateStr;
    }

    /**
     * 格式化时间
     *
     * @param date  要格式化的时间
     * @param model 0表示yyyy年MM月dd日
     *              非0表示yyyy-MM-dd HH:mm:ss
     * @return
     */

    public static String formatDate2(String date, int model) {
        String dateStr = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Date parse = format.parse(date);
            SimpleDateFormat format2 = null;
            // 0 picks the Chinese year-month-day form; any other value picks the dashed date-time
            // form.
            if (model == 0) {
                format2 = new SimpleDateFormat("yyyy年MM月dd日");
            } else {
                format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }

            dateStr = format2.format(parse);
        } catch (Exception e) {

        }
        return dateStr;
    }

    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        } else {
            String amt = amount.substring(0);
            // Float division yields Float.toString text: "1234" → "12.34", "100" → "1.0", "5" →
            // "0.05". Non-numeric text throws NumberFormatException.
            float charge_amt = Float.parseFloat(amt);
            return (charge_amt / 100) + "";
        }
    }

    // 返回十进制
    public static int convertHexStr2Int(String strHex) {
        // Takes hex digits without a prefix, e.g. "ff" → 255. A bad digit or a value above
        // 7fffffff throws NumberFormatException.
        return Integer.parseInt(strHex, 16);
    }

    /**
     * 解密字符串
     *
     * @param str
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String decodeString(String str) throws UnsupportedEncodingException {
        String decryptStr = "";
        String temp = "";
        // The descbc output is cut before its last "80", turned into bytes by
        // SecurityUtil.str2bytes, made a String in the platform default charset, then URL-decoded
        // as UTF-8.
        temp = SecurityUtil.descbc(SecurityUtil.DES_KEY, str, "0000000000000000", 1);
        StringBuffer buffer = new StringBuffer(temp);
        int lastIndexOf = buffer.lastIndexOf("80");
        if (lastIndexOf != -1) {
            decryptStr = temp.substring(0, lastIndexOf);
        }
        decryptStr = new String(SecurityUtil.str2bytes(decryptStr));
        decryptStr = URLDecoder.decode(decryptStr, "utf-8");
        return decryptStr;
    }

    /**
     * 取得记录中的日期
     *
     * @param timeMill
     * @return
     */
    public static String getRecordDate(String timeMill) {
        // Input longer than eight characters gives its first eight; anything else gives "000000",
        // which formatRecordDate shows as "00.00" and formatRecordTime as "--:--".
        if (null != timeMill && timeMill.length() > 8) {
            return timeMill.substring(0, 8);
        } else {
            return "000000";
        }
    }

    public static String getRecordTime(String timeMill) {
        if (null != timeMill && timeMill.length() > 6) {
            // Returns everything from index 8 on, so a 14-character timestamp yields its last six
            // characters.
            return timeMill.substring(8, timeMill.length());
        } else {
            return "000000";
        }
    }

    public static String getCurrentYear() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date d1 = new Date(time);
        return format.format(d1);
    }

    public static String formatRecordDate(String dateStr) {
        String date = "";
        int strLength = dateStr.length();
        // The placeholder test runs first because "000000" also has six characters. Eight
        // characters are read as yyyyMMdd and six as yyMMdd, both giving MM.dd; other lengths give
        // the empty string, and null throws.
        if (dateStr.equals("000000")) {
            date = "00.00";
        } else if (strLength == 8) {
            date = dateStr.substring(4, 6) + "." + dateStr.substring(6, 8);
        } else if (strLength == 6) {
            date = dateStr.substring(2, 4) + "." + dateStr.substring(4, 6);
        }
        return date;
    }

    /**
     * 格式化交易时间
     */
    public static String formatRecordTime(String timeStr) {
        String time;
        if (timeStr.equals("000000")) {
            time = "--:--";
        } else {
            // Uses only the first six characters, so any other input shorter than six throws.
            time = timeStr.substring(0, 2) + ":" + timeStr.substring(2, 4) + ":" + timeStr.substring(4, 6);
        }
        return time;
    }


    /**
     * 返回MM.dd字符串
     *
     * @param dateStr 字符串参数的格式有yyyyMMdd和yyMMdd
     * @return
     */


    public static String formatMonAndDay(String dateStr) {
        String date = "";
        int strLength = dateStr.length();
        // Follows the same rules as formatRecordDate: "12345678" → "56.78", "123456" → "34.56".
        if (dateStr.equals("000000")) {
            date = "00.00";
        } else if (strLength == 8) {
            date = dateStr.substring(4, 6) + "." + dateStr.substring(6, 8);
        } else if (strLength == 6) {
            date = dateStr.substring(2, 4) + "." + dateStr.substring(4, 6);
        }
        return date;
    }

    public static String parseRecordAmt(String amt) {
        // Always shows two decimals after dividing by 100: "1234" → "12.34", "5" → "0.05".
        // DecimalFormat rounds HALF_EVEN and uses the default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("0.00");
        double amtD = Double.parseDouble(amt);
        amtD = amtD / 100;
        return df.format(amtD);
    }

    /**
     * 获取小数位数
     *
     * @param dec
     * @return
     */
    public static int checkDecimal(float dec) {
        String str = dec + "";
        // Counts the characters after the dot in Float.toString: 1.25f → "1.25" → 2, while 2f →
        // "2.0" → 1, because whole floats print with ".0".
        int length = str.length() - (str.indexOf(".") + 1);
        Log.e("Utils", "length:" + length);
        return length;
    }

    /**
     * The span's dip flag is true, so hintSize is in density-independent pixels. The span covers
     * the whole hint, which is set as an immutable SpannedString.
     */
    public static void setHint(EditText et, String hint, int hintSize) {
        // Initialize string which contain hint text
        final SpannableString ss = new SpannableString(hint);
        // Create custom font size
        final AbsoluteSizeSpan ass = new AbsoluteSizeSpan(hintSize, true);
        // Set custom font size to hint
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et.setHint(new SpannedString(ss));
    }

    /**
     * 前端格式化时间
     *
     * @param time
     * @return
     */
    public static String formatTimeStr(String time) {
        String result = "";
        if (time != null) {
            // Fewer than 14 characters give a dashed placeholder. Otherwise the first 14 are read
            // as yyyyMMddHHmmss with four spaces between date and time, and extra characters are
            // ignored; null gives the empty string.
            if (time.length() < 14) {
                result = "------ --:--:--";
            } else {
                result =
                        time.substring(0, 4)
                                + "-"
                                + time.substring(4, 6)
                                + "-"
                                + time.substring(6, 8)
                                + "    "
                                + time.substring(8, 10)
                                + ":"
                                + time.substring(10, 12)
                                + ":"
                                + time.substring(12, 14);
            }
        }
        return result;
    }

    /**
     * 隐藏身份证号码
     *
     * @param IDCard
     * @return
     */
    public static String hideIDCardNo(String IDCard) {
        String idCardNo = "";
        if (IDCard != null) {
            int len = IDCard.length();
            if (len >= 4) {
                StringBuilder buffer = new StringBuilder(IDCard);
                // Keeps the first six and last four characters and puts fourteen asterisks in
                // place of the middle, however long it is, so 18 characters become 6 + 14 + 4 =
                // 24. The input needs len - 4 to be at least 6.
                buffer.replace(6, len - 4, "**************");
                idCardNo = buffer.toString();
                LogUtil.e("hideIDCardNo", "idCardNO:" + idCardNo);
            }
        }
        return idCardNo;
    }

    public static int getColumn(Context context) {
        int columnnow;
        UserSp sp = new UserSp(context);
        // Reads UserSp on each call. "00" gives 4, "01" gives 4 only when getUserCloudCard is also
        // "01", and any other value, null included, gives 3.
        if ("00".equals(sp.getOpenCloudCard())) {
            columnnow = 4;
        } else if ("01".equals(sp.getOpenCloudCard())) {
            if ("01".equals(sp.getUserCloudCard())) {
                columnnow = 4;
            } else {
                columnnow = 3;
            }
        } else {
            columnnow = 3;
        }
        return columnnow;
    }
}
