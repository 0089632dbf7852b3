/*
 * Hex-string wrappers around JCA primitives: SHA-1, DES or 3DES in CBC mode without padding, the
 * 80-then-00 padding descbc needs, hex conversion and random hex digits. decodeString chains them:
 * it decrypts with DES_KEY and a zero IV, strips the padding, then decodes as UTF-8 and
 * URL-decodes.
 */
package cn.com.ralvivan.usercenter.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 摘要与 DES 加解密。数据、密钥和向量都以十六进制文本进出。
 */
public class SecurityUtil {

    /**
     * 本地保存密码时加密和解密共用的密钥（双倍长 3DES，十六进制）。
     */
    public static final String DES_KEY = "0123456789ABCDEFFEDCBA9876543210";

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * SHA-1 摘要，小写十六进制。
     */
    public static String getSha1(String str) {
        if (str == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // bytesToHexString yields uppercase, so the digest is lowercased here. Any failure
            // gives null.
            return bytesToHexString(digest.digest(str.getBytes("utf-8"))).toLowerCase();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * CBC 模式、不填充的 DES 运算。密钥 8 字节为单 DES，16 或 24 字节为 3DES；数据须是 8 字节的整数倍
     * （先用 padding80 补齐）。mode 0 加密，1 解密。结果为大写十六进制，出错时为 ""。
     */
    public static String descbc(String keyHex, String dataHex, String ivHex, int mode) {
        try {
            byte[] key = str2bytes(keyHex);
            Cipher cipher;
            SecretKeySpec keySpec;
            if (key.length == 8) {
                cipher = Cipher.getInstance("DES/CBC/NoPadding");
                keySpec = new SecretKeySpec(key, "DES");
            } else {
                // A 16-byte key becomes K1 K2 K1 by reusing its first 8 bytes; a 24-byte key is
                // used whole. A key shorter than 16 bytes, other than 8, throws in arraycopy,
                // which ends in "".
                byte[] key24 = new byte[24];
                System.arraycopy(key, 0, key24, 0, 16);
                System.arraycopy(key, key.length == 24 ? 16 : 0, key24, 16, 8);
                cipher = Cipher.getInstance("DESede/CBC/NoPadding");
                keySpec = new SecretKeySpec(key24, "DESede");
            }
            // Any mode other than 0 decrypts. The IV must be 8 bytes and the data a multiple of 8
            // bytes, or "" is returned.
            cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec,
                    new IvParameterSpec(str2bytes(ivHex)));
            return bytesToHexString(cipher.doFinal(str2bytes(dataHex)));
        } catch (GeneralSecurityException | RuntimeException e) {
            return "";
        }
    }

    /**
     * 在数据后补 "80"，再补 "00" 到 8 字节的整数倍。
     */
    public static String padding80(String dataHex) {
        // Lengths count hex characters, 16 per block: "1234" becomes "1234800000000000", and data
        // that already fills whole blocks gains one full block.
        StringBuilder sb = new StringBuilder(dataHex).append("80");
        while (sb.length() % 16 != 0) {
            sb.append("00");
        }
        return sb.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift drops the sign extension, so (byte) 0x80 gives "80".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 十六进制文本转字节，如 "1F80" 为 {0x1F, 0x80}。
     */
    public static byte[] str2bytes(String hex) {
        // A trailing odd character is ignored, and a non-hex pair throws NumberFormatException.
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * 解开用 DES_KEY 加密保存的文本（UserSp.setPassword 的逆运算）。
     */
    public static String decodeString(String str) throws UnsupportedEncodingException {
        String temp = descbc(DES_KEY, str, "0000000000000000", 1);
        String decryptStr = "";
        // Everything from the last "80" on is cut as padding. When descbc failed with "", no "80"
        // is found and the result is "".
        int lastIndexOf = temp.lastIndexOf("80");
        if (lastIndexOf != -1) {
            decryptStr = temp.substring(0, lastIndexOf);
        }
        decryptStr = new String(str2bytes(decryptStr), "utf-8");
        return URLDecoder.decode(decryptStr, "utf-8");
    }

    /**
     * len 位随机十六进制数字。
     */
    public static String numberHexRand(int len) {
        // Each digit is an independent SecureRandom choice from 0 to F.
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append(HEX[random.nextInt(16)]);
        }
        return sb.toString();
    }
}
