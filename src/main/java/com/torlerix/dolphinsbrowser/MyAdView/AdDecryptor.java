/*
 * Turns an ad payload into plain text. decrypt parses a JSON object with key and data fields and
 * takes a slice of key as the AES key. decryptAes then Base64-decodes data and decrypts it. Any
 * failure returns null rather than throwing.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;

import org.json.JSONObject;

public final class AdDecryptor {
    public static String decrypt(String encrypted) {
        String decrypted = null;
        try {
            JSONObject obj = new JSONObject(encrypted);

            // the AES key is characters 4 to 20 of the "key" field
            String key = null;
            if (obj.has("key")) {
                key = obj.getString("key");
                // substring(4, 20) yields 16 characters, which is a 16-byte AES-128 key when they
                // are single-byte characters; a key shorter than 20 characters throws here, and
                // decrypt returns null.
                key = key.substring(4, 20);
            }

            String data = null;
            if (obj.has("data")) {
                data = obj.getString("data");
            }

            // If either field is missing, its variable stays null, and decryptAes fails inside its
            // try and returns null.
            decrypted = decryptAes(key, data);
        } catch (Exception e) {
        }
        return decrypted;
    }

    private static String decryptAes(String key, String data) {
        String decrypted = null;
        try {
            byte[] encrypted = Base64.decode(data, Base64.NO_WRAP);
            byte[] rawKey = key.getBytes();

            Object keySpec = Reflect.newInstance("javax.crypto.spec.SecretKeySpec", new Class[] {byte[].class, String.class}, new Object[] {rawKey, "AES"});
            // Each Reflect helper returns null on failure, so a missing key spec or cipher
            // surfaces as an exception caught below.
            Cipher cipher = (Cipher) Reflect.invokeStaticMethod("javax.crypto.Cipher", "getInstance", new Class[] {String.class}, new Object[] {"AES"});
            cipher.init(Cipher.DECRYPT_MODE, (Key) keySpec);
            // The bytes are turned into text with the platform default charset, and trim removes
            // leading and trailing characters up to U+0020.
            decrypted = new String((byte[]) Reflect.invokeMethod(cipher, "doFinal", new Class[] {byte[].class}, new Object[] {encrypted})).trim();
        } catch (Exception e) {
        }
        return decrypted;
    }
}
