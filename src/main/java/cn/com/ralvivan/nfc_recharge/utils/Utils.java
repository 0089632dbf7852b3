/*
 * Static helpers for the recharge screens. Formatters turn clock readings, hex-coded card data and
 * fen amounts into display strings, and masking routines hide the middle of card numbers and
 * account names. A decoder handles strings that go through SecurityUtil, and Android helpers show
 * a result dialog, install the APK bundled in assets and read the IMEI. The methods share no state
 * and build their own formatter or builder on each call. Many formatters assume fixed-width digit
 * strings and throw StringIndexOutOfBoundsException when the input is shorter than the offsets
 * they cut at.
 */
package cn.com.ralvivan.nfc_recharge.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.com.ralvivan.usercenter.utils.SecurityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用方法
 **/

public class Utils {

    //返回当前日期
    public static String getCurrentDate() {
        long currentTime = System.currentTimeMillis();
        // Formats the device clock as eight digits, yyyyMMdd, in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(currentTime);
        return formatter.format(curDate);
    }

    //返回当前日期
    public static String getCurrentDate_yy() {
        long currentTime = System.currentTimeMillis();
        // Same as getCurrentDate but with a two-digit year, giving six characters.
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd");
        Date curDate = new Date(currentTime);
        return formatter.format(curDate);
    }

    //返回当前时间
    public static String getCurrentTime() {
        long currentTime = System.currentTimeMillis();
        // Six digits on a 24-hour clock, the time counterpart of getCurrentDate.
        SimpleDateFormat formatter = new SimpleDateFormat("HHmmss");
        Date curDate = new Date(currentTime);
        return formatter.format(curDate);
    }

    //返回当前详细时间
    public static String getCurrentDetailTime() {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(currentTime);
        return formatter.format(curDate);
    }

    /*日期形式为yyyyMMdd字节不足16位左补0*/
    public static String dateLengthTo16() {
        // getCurrentDate always returns eight digits, so the loop prepends eight zeros to reach
        // sixteen characters.
        String strData = Utils.getCurrentDate();
        int length = strData.length();
        StringBuilder strBu = new StringBuilder(strData);
        for (int i = 0; i < (16 - length); i++) {
            strBu.insert(0, '0');
        }
        return strBu.toString();
    }

    /*金额转换为单位为分*/
    public static String balanceLengthTo12(String strData) {
        // Appending "00" turns whole yuan into fen, so "50" becomes "5000" and is then left-padded
        // to "000000005000"; input that is already 12 characters or longer gets no padding.
        strData = strData + "00";
        int length = strData.length();
        StringBuilder strBu = new StringBuilder(strData);
        for (int i = 0; i < (12 - length); i++) {
            strBu.insert(0, '0');
        }
        return strBu.toString();
    }

    /*返回mask后的卡号，每4位插入空格*/

    public static String formatCardNo(String cardNo) {
        int length = cardNo.length();
        StringBuilder buffer_pre = new StringBuilder(cardNo);
        // Masks the six characters that end four before the end; the number needs at least ten
        // characters, or replace throws.
        buffer_pre.replace(length - 10, length - 4, "******");
        String cardNo1 = buffer_pre.toString();
        if (length >= 4) {
            // Using (length - 1) / 4 keeps a separator off the end when the length is a multiple
            // of four. Inserting from the highest position down leaves lower positions unshifted,
            // so 123456******3456 becomes 1234  56**  ****  3456.
            int group = (length - 1) / 4;
            StringBuilder buffer = new StringBuilder(cardNo1);
            for (int i = group; i >= 1; i--) {
                buffer.insert(i * 4, "  ");
            }
            cardNo1 = buffer.toString();
        }
        return cardNo1;

    }

    /*返回mask后的卡号，每4位插入空格*/

    public static String formatCardNo44(String cardNo) {
        // Same masking and spacing steps as formatCardNo.
        int length = cardNo.length();
        StringBuilder buffer_pre = new StringBuilder(cardNo);
        buffer_pre.replace(length - 10, length - 4, "******");
        String cardNo1 = buffer_pre.toString();
        if (length >= 4) {
            int group = (length - 1) / 4;
            StringBuilder buffer = new StringBuilder(cardNo1);
            for (int i = group; i >= 1; i--) {
                buffer.insert(i * 4, "  ");
            }
            cardNo1 = buffer.toString();
        }
        return cardNo1;

    }

    /**
     * 返回yyyy.MM.dd  的日期
     *
     * @param date
     * @return
     */
    public static String formatDate(String date) {
        String sDate = "";
        if (TextUtils.isEmpty(date)) {
            return sDate;
        }
        StringBuilder stringBuilder = new StringBuilder(date);
        // The later position is inserted first, so 4 still points into the original text; yyyyMMdd
        // becomes yyyy.MM.dd. At least six characters are needed.
        stringBuilder.insert(6, ".");
        stringBuilder.insert(4, ".");
        sDate = stringBuilder.toString();
        return sDate;
    }

    /**
     * 返回yyyy-MM-dd  的日期
     *
     * @param date
     * @return
     */
    public static String formatDate2(String date) {
        String sDate = "";
        if (TextUtils.isEmpty(date)) {
            return sDate;
        }
        StringBuilder stringBuilder = new StringBuilder(date);
        // Same insertion order as formatDate, using hyphens.
        stringBuilder.insert(6, "-");
        stringBuilder.insert(4, "-");
        sDate = stringBuilder.toString();
        return sDate;
    }

    /**
     * 返回HH:mm  的时间
     *
     * @param time
     * @return
     */
    public static String formatTime(String time) {
        String sTime = "";
        if (TextUtils.isEmpty(time)) {
            return sTime;
        }
        StringBuilder stringBuilder = new StringBuilder(time);

        // Drops the last two characters, the seconds, before inserting the colon, so HHmmss
        // becomes HH:mm.
        stringBuilder.delete(time.length() - 2, time.length());
        stringBuilder.insert(2, ":");
        sTime = stringBuilder.toString();
        return sTime;

    }

    /**
     * 分  转换为元
     *
     * @param amount
     * @return
     */
    public static String formatAmount(String amount) {
        String sAmount = "";

        if (TextUtils.isEmpty(amount)) {
            return sAmount;
        }
        // Float division followed by string concatenation gives Float.toString output, so "1250"
        // gives "12.5" and "100" gives "1.0" rather than two fixed decimals; non-numeric text
        // throws NumberFormatException.
        float fen = Float.parseFloat(amount);
        float yuan = fen / 100f;
        sAmount = "" + yuan;
        return sAmount;

    }

    /**
     * 16进制数转换 成 10进制数
     *
     * @param strHex
     * @return
     */
    public static int convertHexStr2Int(String strHex) {
        // Parses as a signed int: "1A" gives 26, while non-hex text or values above 7FFFFFFF throw
        // NumberFormatException.
        return Integer.parseInt(strHex, 16);

    }

    /*解密*/
    public static String decodeString(String charSource) throws UnsupportedEncodingException {
        final String key3 = "REPLACE_WITH_DES_KEY";//加密密钥
        // Decrypts charSource through SecurityUtil.descbc with the fixed key3; the result is
        // handled as text below.
        String descbc = SecurityUtil.descbc(key3, charSource, "0000000000000000", 1);
        StringBuilder stringBuilder = new StringBuilder(descbc);
        // Everything from the last "80" onward is cut off; if no "80" occurs, strTemp stays empty
        // and an empty string is decoded.
        int index = stringBuilder.lastIndexOf("80");
        String strTemp = "";
        if (index != -1) {
            strTemp = descbc.substring(0, index);
        }

        // The bytes become a String in the platform default charset, and that text is URL-decoded
        // as UTF-8, which resolves %XX escapes and '+'.
        return URLDecoder.decode(new String(SecurityUtil.str2bytes(strTemp)), "utf-8");

    }

    /*去掉tag后，按tag位置处的长度字节截取数据*/
    public static String splitString(String cardNumString, String tag) {
        // The tag's first position is taken from the original string, and after every occurrence
        // is removed it marks where the length byte starts. split treats tag as a regular
        // expression, and an absent tag gives -1, which makes the substring call throw.
        int indexPay = cardNumString.indexOf(tag);
        String spliteStr[] = cardNumString.split(tag);
        StringBuilder st = new StringBuilder();
        for (String str : spliteStr) {
            st.append(str);
        }
        String data = st.toString();
        String lengthHex = data.substring(indexPay, indexPay + 2);
        // The two hex digits give a byte count, so twice that many hex characters are taken. For
        // XX9F0203AABBCC with tag 9F02, data is XX03AABBCC, lengthHex is 03 and the result is
        // AABBCC.
        String spliteString = data.substring(indexPay + 2, indexPay + 2 + Integer.parseInt(lengthHex, 16) * 2);
        Log.e("spliteString:", "spliteString:" + spliteString);
        return spliteString;
    }


    public static String formatRecordDate(String newStr) {
        String temp = "";
        int strLength = newStr.length();
        // All-zero dates of either width show a placeholder. An eight-digit yyyyMMdd loses its
        // century and a six-digit yyMMdd is kept, so both end as yy.MM.dd; any other length
        // returns an empty string.
        if (newStr.equals("000000") || newStr.equals("00000000")) {
            temp = "--.--.--";
        } else if (strLength == 8) {
            temp = newStr.substring(2, 4) + "." + newStr.substring(4, 6) + "." + newStr.substring(6, 8);
        } else if (strLength == 6) {
            temp = newStr.substring(0, 2) + "." + newStr.substring(2, 4) + "." + newStr.substring(4, 6);
        }
        return temp;
    }

    public static String formatRecordDate_yymmdd(String newStr) {
        String temp = "";
        int strLength = newStr.length();
        // Only the six-digit zero date is special-cased. Otherwise the result is just the year,
        // four digits from yyyyMMdd or two from yyMMdd, followed by 年.
        if (newStr.equals("000000")) {
            temp = "00.00";
        } else if (strLength == 8) {
            temp = newStr.substring(0, 4) + "年";
        } else if (strLength == 6) {
            temp = newStr.substring(0, 2) + "年";
        }
        return temp;
    }

    public static String getCurrentYear() {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = new Date(currentTime);
        return formatter.format(curDate);
    }

    public static String formatMonAndDay(String newStr) {
        String date = "";
        int strLength = newStr.length();
        // Keeps only the month and day as MM.dd from either width, with the same all-zero
        // placeholder as formatRecordDate.
        if (newStr.equals("000000") || newStr.equals("00000000")) {
            date = "--.--.--";
        }else if(strLength == 8){
            date = newStr.substring(4,6)+"."+newStr.substring(6,8);
        }else if(strLength == 6){
            date = newStr.substring(2,4)+"."+newStr.substring(4,6);
        }
        return date;
    }

    public static String formatMonAndDay_mmdd(String newStr) {
        String temp = "";
        int strLength = newStr.length();
        if (newStr.equals("000000")) {
            temp = "00.00";
        } else if (strLength == 8) {
            // Month and day are labelled in Chinese as MM月dd日 for either width; other lengths give
            // an empty string.
            temp = newStr.substring(4, 6) + "月" + newStr.substring(6, 8) + "日";
        } else if (strLength == 6) {
            temp = newStr.substring(2, 4) + "月" + newStr.substring(4, 6) + "日";
        }
        return temp;
    }


    public static String formatRecordDate_y(String newStr) {
        String temp = "";
        int strLength = newStr.length();
        if (newStr.equals("000000")) {
            temp = "00.00.00";
        } else if (strLength == 8) {
            temp = newStr.substring(0, 4) + "." + newStr.substring(4, 6) + "." + newStr.substring(6, 8);
        } else if (strLength == 6) {
            // A six-digit yyMMdd gets a literal "20" prefix, so every result has a four-digit
            // year, yyyy.MM.dd.
            temp = "20" + newStr.substring(0, 2) + "." + newStr.substring(2, 4) + "." + newStr.substring(4, 6);
        }
        return temp;
    }

    public static String formatRecordTime(String timeStr) {
        String time;
        if (timeStr.equals("000000")) {
            // A zero time shows as the shorter "--:--". Otherwise HHmmss becomes HH:mm:ss, which
            // needs at least six characters.
            time = "--:--";
        } else {
            time = timeStr.substring(0, 2) + ":" + timeStr.substring(2, 4) + ":" + timeStr.substring(4, 6);
        }
        return time;
    }

    public static String formatRecordTime_s(String timeStr) {
        String time;
        if (timeStr.equals("000000")) {
            // Same as formatRecordTime, except that a zero time becomes "00:00:00".
            time = "00:00:00";
        } else {
            time = timeStr.substring(0, 2) + ":" + timeStr.substring(2, 4) + ":" + timeStr.substring(4, 6);
        }
        return time;
    }

    public static void showDialog(final Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("充值结果通知");
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Dismissing also finishes the given activity, so acknowledging the message closes
                // that screen.
                activity.finish();
            }
        });
        builder.setMessage(message);
        builder.create().show();

    }


    /**
     * install
     */
    public static boolean installUPPayPlugin(Activity activity) {
        try {
            InputStream is = activity.getAssets().open("UPPayPluginExPro.apk");
            // The copy is kept in the app's own cache folder, which no other app can write, so the
            // package offered for install is the one copied from the assets.
            File file = new File(activity.getCacheDir(), "UPPayPluginExPro.apk");
            FileOutputStream fos = null;
            try {
                // createNewFile returns false when the file already exists; the FileOutputStream
                // then overwrites it from the start.
                file.createNewFile();


                fos = new FileOutputStream(file);

                byte[] temp = new byte[1024];
                int i = 0;
                // Copies 1 KB chunks until read returns -1 at the end of the stream.
                while ((i = is.read(temp)) > 0) {
                    fos.write(temp, 0, i);
                }
            } finally {
                // Closing fos in its own try lets is.close() still run if fos.close() throws.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
            }

            // Below API 24 the installer opens the file itself, so it is made readable; from 24 on it
            // is handed over through the app's FileProvider.
            file.setReadable(true, false);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start in its own task; the read grant covers the content
            // URI used from API 24 on.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(activity, "cn.com.ralvivan.provider", file) : Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            // Returns true once the install screen is started, not once installation finishes; an
            // IOException while copying returns false.
            activity.startActivity(intent);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 获得设备的IMEI
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission and can return null when no identifier
        // is available.
        return tm.getDeviceId();
    }

    /**
     * 金额转换为2位小数点
     */
    public static String parseRecordAmt(String amt) {
        // Divides fen by 100 and always prints two decimals, so "1250" gives "12.50" and "5" gives
        // "0.05". DecimalFormat rounds half-even and uses the default locale's decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        double yuan = 0.00;
        yuan = Double.parseDouble(amt) / 100;
        return decimalFormat.format(yuan);
    }

    /**
     * 记录日期
     *
     * @param timeMill
     * @return
     */
    public static String getRecordDate(String timeMill) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

        // timeMill is epoch milliseconds as text, formatted in the device's default time zone.
        Date curDate = new Date(Long.parseLong(timeMill));
        return formatter.format(curDate);
    }


    /**
     * 记录时间
     *
     * @param timeMill
     * @return
     */
    public static String getRecordTime(String timeMill) {
        SimpleDateFormat formatter = new SimpleDateFormat("HHmmss");

        // Takes the same epoch-millisecond input as getRecordDate and formats it as HHmmss.
        Date curDate = new Date(Long.parseLong(timeMill));
        return formatter.format(curDate);
    }

    /*记录中返回mask后的卡号，每4位插入空格*/

    public static String getRecordCardNum(String cardNo) {
        int length = cardNo.length();
        StringBuilder buffer_pre = new StringBuilder(cardNo);
        // Keeps the first and last four characters and replaces everything between with exactly
        // four stars, whatever the length; fewer than eight characters make replace throw. group
        // comes from the masked length, so 1234567890123456 becomes 1234****3456 and then 1234
        // ****  3456.
        buffer_pre.replace(4, length - 4, "****");
        String cardNo1 = buffer_pre.toString();
        if (length >= 4) {
            int group = (buffer_pre.length() - 1) / 4;
            StringBuilder buffer = new StringBuilder(cardNo1);
            for (int i = group; i >= 1; i--) {
                buffer.insert(i * 4, "  ");
            }
            cardNo1 = buffer.toString();
        }
        return cardNo1;
    }

    /**
     * 卡号放大缩小
     * 根据情况将卡号中间替换为*
     *
     * @param cardNo
     * @return
     */
    public static String cardBagNum(String cardNo) {
        int length = cardNo.length();

        // A number shorter than four characters is returned unchanged.
        if (length >= 4) {
            if (length <= 8) {
                StringBuilder buffer = new StringBuilder(cardNo);
                // From four to eight characters, only the first four are hidden, so 123456 becomes
                // ****56 and then ****  56.
                buffer.replace(0, 4, "****");
                cardNo = buffer.toString();
            } else {
                StringBuilder buffer_pre = new StringBuilder(cardNo);
                StringBuilder star = new StringBuilder();
                // Above eight characters, every character except the first and last four becomes a
                // star and the length is kept, so 1234567890123456 becomes 1234********3456 and
                // then 1234  ****  ****  3456.
                for (int k = 0; k < length - 8; k++) {
                    star.append("*");
                }
                buffer_pre.replace(4, length - 4, star.toString());
                cardNo = buffer_pre.toString();
            }
            int group = (cardNo.length() - 1) / 4;
            if (length <= 8) {
                StringBuilder buffer_n = new StringBuilder(cardNo);
                for (int i = group; i >= 1; i--) {
                    buffer_n.insert(i * 4, "  ");
                }
                cardNo = buffer_n.toString();
            } else {
                StringBuilder buffer = new StringBuilder(cardNo);
                for (int i = group; i >= 1; i--) {
                    buffer.insert(i * 4, "  ");
                }
                cardNo = buffer.toString();
            }
            return cardNo;
        }
        return cardNo;
    }


    /**
     * 根据情况（手机号、邮箱、其他）将账号部分替换为*
     *
     * @param cardNo
     * @return
     */
    public static String cardBagNum1(String cardNo) {
        // Eleven-digit numbers that start with 1 and a second digit from 3 to 9 keep their first
        // three and last four digits, so 13812345678 becomes 138****5678.
        if (cardNo.matches("^1[3456789][0-9]{9}$")){
            StringBuilder buffer = new StringBuilder(cardNo);
            buffer.replace(3, cardNo.length()-4, "****");
            cardNo = buffer.toString();
        }
        else if (cardNo.contains("@")) {
            int atIndex = cardNo.indexOf("@");
            StringBuilder buffer = new StringBuilder(cardNo);
            buffer.replace(Math.max(0, atIndex - 4), atIndex, "****");
            cardNo = buffer.toString();
        }
        else if (cardNo.length() == 2 || cardNo.length() == 3) {
            StringBuilder buffer = new StringBuilder(cardNo);
            // With two or three characters only the second is starred, so abc becomes a*c.
            buffer.replace(1, 2, "*");
            cardNo = buffer.toString();
        } else {
            int length;
            // Replaces the two characters around the middle with "**". Length 10 gives 5 and
            // replace(4, 6), length 9 gives 4 and replace(3, 5), and a single character becomes
            // "**".
            if(cardNo.length()%2==0) {
                 length = cardNo.length() / 2;
            }else{
                 length = (cardNo.length() - 1) / 2;
            }
            StringBuilder buffer = new StringBuilder(cardNo);
            buffer.replace(Math.max(0, length - 1), length + 1, "**");
            cardNo = buffer.toString();
        }
        return cardNo;
    }
}
