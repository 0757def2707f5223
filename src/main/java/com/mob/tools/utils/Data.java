/*
 * Turns bytes and UTF-8 text into MD5 hex strings or raw SHA-1 digests, and encrypts or decrypts
 * UTF-8 text with AES. Both AES calls build their cipher through aes with the same key rule and
 * mode, so bytes from AES128Encode come back as text through AES128Decode given the same key text.
 */
package com.mob.tools.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests, hex text and AES-128 for the SDK's caches. An AES key is the text's UTF-8 bytes, cut
 * or zero-padded to 16 bytes.
 */
public class Data {

    public static String MD5(byte[] data) throws NoSuchAlgorithmException {
        return byteToHex(MessageDigest.getInstance("MD5").digest(data));
    }

    public static String MD5(String text) throws NoSuchAlgorithmException {
        return MD5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] SHA1(String text) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Two lower-case hex digits per byte. */
    public static String byteToHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking after the shift matters for negative bytes: for -1 (0xff), b >> 4 stays -1
            // by sign extension, & 0xf turns it into 15, and the pair prints as "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static byte[] AES128Encode(String key, String data) throws Exception {
        return aes(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String AES128Decode(String key, byte[] data) throws Exception {
        // Data whose length is not a multiple of 16 makes doFinal throw instead of returning text.
        return new String(aes(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
    }

    private static Cipher aes(int mode, String key) throws Exception {
        byte[] k = new byte[16];
        byte[] given = key.getBytes(StandardCharsets.UTF_8);
        // A key longer than 16 bytes is cut to its first 16; a shorter one keeps the array's zero
        // bytes after it, so "abc" gives 3 key bytes then 13 zeros.
        System.arraycopy(given, 0, k, 0, Math.min(given.length, k.length));
        // ECB with PKCS5 padding rounds the output up to whole 16-byte blocks, adding a full block
        // when the text already fills one: 5 bytes of text give 16, and 16 give 32.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "AES"));
        return cipher;
    }
}
