/*
 * Plain JUnit tests of AdDecryptor on feeds built here, each a JSON object whose "key" carries the
 * key string and whose "data" is Base64 of AES cipher text.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;

public class AdDecryptorTest {
    private static final String KEY = "abcd0123456789ABCDEFwxyz";

    private static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        // substring(4, 20) takes 16 characters, giving a 16-byte AES-128 key; "AES" alone uses the
        // provider's default mode and padding.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.substring(4, 20).getBytes(), "AES"));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes()), Base64.NO_WRAP);
    }

    @Test
    public void decryptsWithCharactersFourToTwentyOfTheKey() throws Exception {
        String feed = new JSONObject().put("key", KEY).put("data", encrypt("{\"url\":\"https://a.test/\"}")).toString();
        assertEquals("{\"url\":\"https://a.test/\"}", AdDecryptor.decrypt(feed));
    }

    @Test
    public void feedWithoutKeyOrWithOtherDataGivesNull() throws Exception {
        assertNull(AdDecryptor.decrypt(new JSONObject().put("data", encrypt("ad")).toString()));
        // These 19 plain bytes are not a whole number of 16-byte AES blocks, so decrypting them
        // cannot succeed and null is expected.
        String otherData = Base64.encodeToString("not the cipher text".getBytes(), Base64.NO_WRAP);
        assertNull(AdDecryptor.decrypt(new JSONObject().put("key", KEY).put("data", otherData).toString()));
    }
}
