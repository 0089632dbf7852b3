/*
 * Encrypts and decrypts text with AES in CBC mode through ASEDigest, using KEY and a fresh random
 * IV on each call. encrypt puts the IV in front of the ciphertext and Base64-encodes the pair, and
 * decrypt splits them apart again, so decrypt only reads text in the format encrypt produces. A
 * single lazily created instance holds the cipher helper and the random source.
 */
package com.branenex.ningbo.RsaUtils;

import android.util.Base64;

import com.velvavo.cipher.ASEDigest;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * 本地保存敏感数据（如 SM2 私钥）时使用的 AES-128-CBC 加解密。
 * 密文格式：Base64(16 字节随机 IV + 密文)。
 */
public class AESUtils {
    private static final byte[] KEY = {
            (byte) 0x9D, 0x14, 0x11, 0x76, 0x34, 0x6B, 0x23, (byte) 0xD5,
            0x72, (byte) 0x87, 0x17, 0x26, 0x66, (byte) 0x8b, (byte) 0xc1, (byte) 0x99};
    private static final int IV_LENGTH = 16;

    private static AESUtils instance;

    private final ASEDigest aes = new ASEDigest();
    private final SecureRandom random = new SecureRandom();

    private AESUtils() {
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AESUtils getInstance() {
        if (instance == null) {
            instance = new AESUtils();
        }
        return instance;
    }

    public String encrypt(String plain) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A new random IV each time means the same text encrypts to different output on every
        // call.
        random.nextBytes(iv);
        byte[] cipher = aes.encryptCBC(KEY, plain.getBytes("UTF-8"), iv);
        // A null from encryptCBC is the only failure signal checked, and it is turned into an
        // exception so callers never store null.
        if (cipher == null) {
            throw new IllegalStateException("AES encrypt failed");
        }
        byte[] out = new byte[IV_LENGTH + cipher.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(cipher, 0, out, IV_LENGTH, cipher.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String encrypted) throws Exception {
        byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
        // At least one byte must follow the 16-byte IV; input of 16 bytes or fewer cannot hold any
        // ciphertext.
        if (in.length <= IV_LENGTH) {
            throw new IllegalArgumentException("AES data too short");
        }
        byte[] iv = Arrays.copyOfRange(in, 0, IV_LENGTH);
        byte[] plain = aes.decryptCBC(KEY, Arrays.copyOfRange(in, IV_LENGTH, in.length), iv);
        if (plain == null) {
            throw new IllegalStateException("AES decrypt failed");
        }
        return new String(plain, "UTF-8");
    }
}
