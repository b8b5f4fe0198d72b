/*
 * Decrypts Base64 text in the format ChargeUtil.encryptDes produces. The text's UTF-8 bytes are
 * Base64-decoded, DES-decrypted with the provider's default mode and padding, and turned back into
 * a String with the platform default charset.
 */
package com.jd.lib.charge.helper;

import com.weltetia.jdsdk.secure.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DesDecryptor {
    /**
     * Key bytes in the platform default charset; DESKeySpec uses the first 8 bytes and rejects
     * shorter arrays when decrypt runs.
     */
    private byte[] key;

    public DesDecryptor(String key) {
        this.key = key.getBytes();
    }

    /**
     * Nothing is caught here: bad Base64, a wrong key or bad padding reach the caller as
     * exceptions.
     */
    public final String decrypt(String source) throws Exception {
        byte[] rawData = source.getBytes("UTF-8");
        byte[] datasource = Base64.decode(rawData);
        SecureRandom random = new SecureRandom();
        DESKeySpec desKey = new DESKeySpec(this.key);
        SecretKey securekey = SecretKeyFactory.getInstance("DES").generateSecret(desKey);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, securekey, random);
        byte[] bt = cipher.doFinal(datasource);
        return new String(bt);
    }
}
