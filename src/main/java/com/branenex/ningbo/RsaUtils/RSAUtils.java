/*
 * Encrypts request text and decrypts response text with one built-in RSA public key, which
 * getPublicKey parses once and caches. Both directions go through crypt, which feeds the input to
 * the cipher in chunks and concatenates the outputs. The chunk size differs by direction because
 * PKCS#1 padding uses 11 bytes of each encrypted block. toURLEncoded percent-encodes text as
 * UTF-8.
 */
package com.branenex.ningbo.RsaUtils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 与乘车码服务的报文加解密。
 * 请求：UTF-8 明文按 (模长-11) 字节分块，用服务端公钥 RSA/ECB/PKCS1Padding 加密，密文拼接后 Base64（不换行）。
 * 应答：服务端用私钥按同样方式分块加密后 Base64，这里用公钥按模长分块解密。
 */
public class RSAUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA8ClHi5t+Wa+rGCE+wVYV75wRnG1eXl3fDm19igT/bHi0MiR0B7S5nOs/SprdJkoi/fjpqbEq8LxDHZFkVJ2kcA5ySREMxcpb2MqWjy+OQ8QH7U/bLL0kQ6h6eXiWJ/znS72UWThyJkOQkdU6PEtHyTSfG4uXYrgMPxufrxqo8hCPl+mNW9MVBpb4Kn+q5z2s2zfRPS2JDru3XNhiZbXdphO3/4fFmDPDmjzbYgNJaZm+bdLD83cio/Pk1/g1EEPnaqR+fmyPxPfOGP+U0jUPBvBg457BTFPg2gpmaP9bSi4I/8HJijoFxyXi13Kyck7NQdi3L/XNVYY9s8ARowk3NQIDAQAB";

    private static RSAPublicKey publicKey;

    /**
     * synchronized so that concurrent first calls parse the X.509 key bytes from the Base64
     * constant only once.
     */
    private static synchronized RSAPublicKey getPublicKey() throws Exception {
        if (publicKey == null) {
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            publicKey = (RSAPublicKey) key;
        }
        return publicKey;
    }

    /**
     * 加密请求报文，返回 Base64 文本
     */
    public static String encryp(String data, Context context) throws Exception {
        RSAPublicKey key = getPublicKey();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // For a 2048-bit modulus, each chunk holds 2048 / 8 - 11 = 245 plaintext bytes and yields
        // a 256-byte block. A 500-byte message splits into 245, 245 and 10 bytes and gives 768
        // bytes of ciphertext.
        byte[] out = crypt(cipher, data.getBytes("UTF-8"), key.getModulus().bitLength() / 8 - 11);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * 解密应答报文（Base64 文本），返回 UTF-8 明文
     */
    public static String decrypt(String data) throws Exception {
        RSAPublicKey key = getPublicKey();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // trim removes surrounding whitespace, such as a trailing newline, before decoding. With a
        // 2048-bit key each 256-byte block decrypts separately, and the pieces are joined before
        // UTF-8 decoding, so a character split across blocks still decodes correctly.
        byte[] out = crypt(cipher, Base64.decode(data.trim(), Base64.NO_WRAP), key.getModulus().bitLength() / 8);
        return new String(out, "UTF-8");
    }

    public static String toURLEncoded(String data) throws Exception {
        return URLEncoder.encode(data, "UTF-8");
    }

    /**
     * Empty input skips the loop and returns an empty array. The last chunk is shorter when the
     * length isn't a multiple of blockSize. doFinal resets the cipher after each chunk, so one
     * Cipher serves every chunk.
     */
    private static byte[] crypt(Cipher cipher, byte[] input, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += blockSize) {
            out.write(cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset)));
        }
        return out.toByteArray();
    }
}
