/*
 * Computes MD5 digests of byte arrays, either as raw bytes or as hex text built with
 * ByteProtocolUtils. The 16-character form is a slice of the 32-character one.
 */
package com.velvavo.cipher;

import com.velvavo.utils.ByteProtocolUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5 {

    private static final String ALGORITHM = "MD5";

    /**
     * MD5摘要
     * @param sourceBytes 待摘要数据
     * @return 摘要值
     */
    public static byte[] encryptMD5(byte[] sourceBytes){
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.update(sourceBytes);
        return md.digest();
    }

    public static String encrypt32MD5(byte[] bytes){
        return ByteProtocolUtils.bytesToHexStr(encryptMD5(bytes));
    }

    public static String encrypt16MD5(byte[] bytes){
        // Keeps characters 8 to 23 of the full hex digest, which is its middle 16 characters.
        return encrypt32MD5(bytes).substring(8, 24);
    }
}
