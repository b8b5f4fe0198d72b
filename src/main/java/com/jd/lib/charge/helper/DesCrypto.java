/*
 * Converts strings to and from Base64 text with DES in ECB mode and PKCS5 padding, so encrypt's
 * output is decrypt's input when the same key is used. Both methods return null on any failure,
 * including a key of fewer than eight bytes.
 */
package com.jd.lib.charge.helper;

import com.weltetia.jdsdk.secure.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DesCrypto {
	public static final String decrypt(String message, String key) {
		try {
			byte[] bytesrc = Base64.decode(message.getBytes());
			byte[] bytekey = key.getBytes();
			SecureRandom sr = new SecureRandom();
			// DESKeySpec uses only the first eight key bytes, which come from the platform default
			// charset, while the message itself is handled as UTF-8.
			DESKeySpec dks = new DESKeySpec(bytekey);
			SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
			SecretKey securekey = skf.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
			byte encryptedData[] = cipher.doFinal(bytesrc);
			return new String(encryptedData, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static final String encrypt(String message, String key) {
		try {
			byte[] bytesrc = message.getBytes("utf-8");
			byte[] bytekey = key.getBytes();
			SecureRandom sr = new SecureRandom();
			DESKeySpec dks = new DESKeySpec(bytekey);
			SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
			SecretKey securekey = skf.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
			// Padding rounds up to whole 8-byte blocks, so a 5-byte message gives 8 bytes and an
			// 8-byte one gives 16 before Base64.
			byte encryptedData[] = cipher.doFinal(bytesrc);
			return Base64.encodeBytes(encryptedData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
