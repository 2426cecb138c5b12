package com.dradetix.baseproject.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with an X.509 encoded public key (PKCS#1 padding).
 */
public class RsaCipher {

    public static byte[] encryptByPublicKey(byte[] data, byte[] publicKey) throws Exception {
        // publicKey must be DER-encoded X.509 SubjectPublicKeyInfo; other input throws.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
        // PKCS#1 padding takes at least 11 bytes, so data can be at most key bytes minus 11: 245
        // bytes for a 2048-bit key. Longer data throws.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(byte[] data, byte[] publicKey) throws Exception {
        return encryptByPublicKey(data, publicKey);
    }
}
