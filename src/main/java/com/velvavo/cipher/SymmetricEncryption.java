/*
 * Provides AES and SM4 encryption with PKCS7 padding in ECB, CBC or CFB mode through the
 * BouncyCastle provider. Each public mode method calls the subclass's encrypt or decrypt, and
 * those call the shared static crypt with an algorithm name and a direction. crypt builds the
 * transformation string, initializes the cipher and processes the whole input in one doFinal call.
 * Checked cryptographic failures are printed and give null.
 */
package com.velvavo.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 对称加密算法的实现类，包括AES和SM4算法，本算法不使用硬件加密
 */
public abstract class SymmetricEncryption {

    protected static final String CIPHER_ALGORITHM_AES = "AES";
    protected static final String CIPHER_ALGORITHM_SM4 = "SM4";
    protected static final String CIPHER_PADDING_MODE = "PKCS7Padding";
    protected static final String CIPHER_MODE_ECB = "ECB";
    protected static final String CIPHER_MODE_CBC = "CBC";
    protected static final String CIPHER_MODE_CFB = "CFB";
    /**
     * One provider instance serves both the global registration and every Cipher lookup.
     */
    private static Provider provider =
            new BouncyCastleProvider();

    /**
     * cipherData holds the input for either direction; mode is Cipher.ENCRYPT_MODE or
     * Cipher.DECRYPT_MODE.
     */
    protected static byte[] crypt(byte[] key, byte[] cipherData, String cipherMode, byte[] iv, int mode, String cipherAlgorithm){

        // Registers the provider process-wide; when it is already installed, addProvider leaves
        // the provider list unchanged.
        Security.addProvider(provider);

        SecretKeySpec skeySpec = new SecretKeySpec(key, cipherAlgorithm);

        try {
            // For example, AES with CBC gives "AES/CBC/PKCS7Padding"; the key length must suit the
            // algorithm, such as 16 bytes for SM4.
            Cipher cipher = Cipher.getInstance(cipherAlgorithm + "/" + cipherMode + "/" + CIPHER_PADDING_MODE, provider);
            // The ECB methods pass a null IV; CBC and CFB callers must supply one that matches the
            // block size.
            if ( iv == null ){
                cipher.init(mode, skeySpec);
            }
            else {
                IvParameterSpec param = new IvParameterSpec(iv);
                cipher.init(mode, skeySpec, param);
            }
            return cipher.doFinal(cipherData);

        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        // Reached only after one of the checked exceptions above; unchecked exceptions still
        // propagate to the caller.
        return null;
    }

    public byte[] encryptECB(byte[] key, byte[] plainData){
        return encrypt(key, plainData, CIPHER_MODE_ECB, null);
    }

    public byte[] decryptECB(byte[] key, byte[] cipherData){
        return decrypt(key, cipherData, CIPHER_MODE_ECB, null);
    }

    public byte[] encryptCBC(byte[] key, byte[] plainData, byte[] iv){
        return encrypt(key, plainData, CIPHER_MODE_CBC, iv);
    }

    public byte[] decryptCBC(byte[] key, byte[] cipherData, byte[] iv){
        return decrypt(key, cipherData, CIPHER_MODE_CBC, iv);
    }

    public byte[] encryptCFB(byte[] key, byte[] plainData, byte[] iv){
        return encrypt(key, plainData, CIPHER_MODE_CFB, iv);
    }

    public byte[] decryptCFB(byte[] key, byte[] cipherData, byte[] iv){
        return decrypt(key, cipherData, CIPHER_MODE_CFB, iv);
    }

    protected abstract byte[] encrypt(byte[] key, byte[] plainData, String cipherMode, byte[] iv);

    protected abstract byte[] decrypt(byte[] key, byte[] cipherData, String cipherMode, byte[] iv);
}
