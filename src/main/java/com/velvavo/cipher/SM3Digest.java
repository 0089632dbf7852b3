package com.velvavo.cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SM3Digest {

    private static final String ALGORITHM = "SM3";

    /**
     * SM3摘要算法
     * @param sourceBytes
     *            待摘要字节
     * @return 摘要值
     */
    public static byte[] SM3Digest(byte[] sourceBytes){
        MessageDigest md = null;
        try {
            // BouncyCastle provides SM3 whether or not a provider has been registered.
            md = MessageDigest.getInstance(ALGORITHM, new BouncyCastleProvider());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.update(sourceBytes);
        return md.digest();
    }

}
