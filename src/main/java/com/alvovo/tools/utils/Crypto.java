package com.alvovo.tools.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for texts kept on the device. The key is made from seed (its SHA-256, first 16 bytes), so
 * seed is to be a random secret; the result is Base64 text of a fresh random IV and the CBC
 * cipher text, so equal texts do not give equal results.
 */
public class Crypto {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /** The form texts were saved in before, AES/ECB; only decryptOld reads it. */
    private static final String OLD_TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String seed, String cleartext) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(seed), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(cleartext.getBytes("UTF-8"));
        byte[] result = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
        cipher.init(Cipher.DECRYPT_MODE, getKey(seed), new IvParameterSpec(data, 0, 16));
        byte[] result = cipher.doFinal(data, 16, data.length - 16);
        return new String(result, "UTF-8");
    }

    /**
     * Reads a text saved in the old form, before encrypt gave the CBC one. Nothing is saved in it
     * any more.
     */
    public static String decryptOld(String seed, String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance(OLD_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey(seed));
        byte[] result = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        return new String(result, "UTF-8");
    }

    private static SecretKeySpec getKey(String seed) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
