/*
 * Binds SymmetricEncryption's ECB, CBC and CFB entry points to AES by passing the AES algorithm
 * name and the encrypt or decrypt direction to crypt.
 */
package com.velvavo.cipher;

import javax.crypto.Cipher;

public class ASEDigest extends SymmetricEncryption{

    @Override
    protected byte[] encrypt(byte[] key, byte[] plainData, String cipherMode, byte[] iv) {
        return crypt(key, plainData, cipherMode, iv, Cipher.ENCRYPT_MODE, CIPHER_ALGORITHM_AES);
    }

    @Override
    protected byte[] decrypt(byte[] key, byte[] cipherData, String cipherMode, byte[] iv) {
        return crypt(key, cipherData, cipherMode, iv, Cipher.DECRYPT_MODE, CIPHER_ALGORITHM_AES);
    }

}
