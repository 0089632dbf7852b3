/*
 * Converts byte arrays to lowercase hex text and back, and writes a long as a fixed-width
 * big-endian byte array.
 */
package com.velvavo.utils;

/**
 * 字节与十六进制字符串、整数之间的转换。
 */
public class ByteProtocolUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 字节数组转小写十六进制字符串，每字节两位
     */
    public static String bytesToHexStr(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift removes the copied sign bits. For example, byte -91 shifts
            // to -6, and -6 & 0x0f = 10, so the output is "a5".
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    /**
     * 十六进制字符串（大小写均可，长度为偶数）转字节数组
     */
    public static byte[] hexStrToBytes(String hex) {
        // An odd length such as "abc" is rejected, while an empty string gives an empty array.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex string of odd length: " + hex.length());
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }

    /**
     * 取 value 的低 len 个字节，高位在前（大端）
     */
    public static byte[] longToByteArray(long value, int len) {
        byte[] out = new byte[len];
        // Example: value 258 with len 3 gives 00 01 02, and with len 1 only 02. Because the shift
        // is unsigned, -1 with len 9 gives 00 followed by eight ff bytes.
        for (int i = len - 1; i >= 0; i--) {
            out[i] = (byte) (value & 0xff);
            value >>>= 8;
        }
        return out;
    }
}
