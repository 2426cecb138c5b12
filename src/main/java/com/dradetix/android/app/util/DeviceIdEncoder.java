/*
 * Turns a device id into text in two ways: plain Base64 of its bytes, or RSA encryption under a
 * built-in public key, Base64-encoded.
 */
package com.dradetix.android.app.util;

import android.util.Base64;

import com.dradetix.baseproject.util.RsaCipher;

/**
 * 编码设备ID
 */
public class DeviceIdEncoder {
    /**
     * Id as the control calls name the device: Base64 of its bytes, without line breaks.
     */
    public static String encode(String deviceId){
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return Base64.encodeToString(deviceId.getBytes(), Base64.NO_WRAP);
    }

    //rsa加密
    public static String encryptWithRsa(String deviceId){
        String publicKeyStr = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1h9BjHz60Cyl/4EuWDVS1PTncr4sg7tn5Lrry0l6iZxokH43TPxEGI211vRQMptAfNn7oRYVGxuwJ4FfIvLwmpAT9Rq35JkkYoCvRpCbFljzKsSIg1sDw3+fxt6BYPMm/qLS3jW58XzPCYB8lY/OAoV7xWumxEibfyZ1VPMypmwIDAQAB";
        // The key is kept as Base64 text and decoded to raw bytes before RsaCipher receives it.
        byte[] publicKey = Base64.decode(publicKeyStr, Base64.DEFAULT);
        try {
            byte[] encryptedStr = RsaCipher.encrypt(deviceId.getBytes(), publicKey);
            // Base64.DEFAULT puts line breaks into the output, unlike the NO_WRAP result of
            // encode.
            String encryptedBase64 = Base64.encodeToString(encryptedStr, Base64.DEFAULT);
            return encryptedBase64;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any exception from encryption ends here, so callers get null and must check for it.
        return null;
    }
}
