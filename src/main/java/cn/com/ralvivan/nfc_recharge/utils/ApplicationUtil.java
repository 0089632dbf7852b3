/*
 * Produces a fingerprint of the app's signing certificate. getAppSignatures looks up this
 * package's signatures through PackageManager, generateSHA1 hashes the first certificate's encoded
 * bytes, and byteToHEX turns the 20-byte digest into 40 uppercase hex characters.
 * getAppPackageName supplies the package name for the lookup.
 */
package cn.com.ralvivan.nfc_recharge.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;

public class ApplicationUtil {
    /*
     * 取得包名
     */
    public static String getAppPackageName(Context context) {
        String pkName = context.getPackageName();
        return pkName;
    }

    /*
         * 取得签名
         */
    public static String getAppSignatures(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // 查询本应用的包信息，包含签名信息
            PackageInfo signPack = packageManager.getPackageInfo(getAppPackageName(context), PackageManager.GET_SIGNATURES);
            Signature[] signatures = signPack.signatures;
            // Only the first certificate is hashed; an empty array or any other exception in the
            // try block is caught, and the method returns null.
            Signature sign = signatures[0];

            byte[] sigByte = sign.toByteArray();
            byte[] myByte = generateSHA1(sigByte);
            return byteToHEX(myByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] generateSHA1(byte indata[]) {
        byte outbuffer[] = null;
        try {
            MessageDigest delta = MessageDigest.getInstance("SHA-1");
            delta.update(indata);
            outbuffer = delta.digest();
        } catch (Exception e) {
            Log.e("generateSHA1",e.getMessage());
        }
        // Stays null when the digest cannot be created, after logging the message.
        return outbuffer;
    }

    private static String byteToHEX(byte[] buffer) {
        String s = "0123456789ABCDEF";
        char[] hexChars = s.toCharArray();
        StringBuilder sb = new StringBuilder("");
        int bit;
        for (byte b : buffer) {
            // Masking with 0xF0 before the shift drops the sign extension of negative bytes, so
            // 0xAB gives indexes 10 and 11, which become "AB".
            bit = (b & 0x0f0) >> 4;
            sb.append(hexChars[bit]);
            bit = b & 0x0f;
            sb.append(hexChars[bit]);
        }
        return  sb.toString();
    }
}
