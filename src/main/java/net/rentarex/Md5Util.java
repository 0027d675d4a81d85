/*
 * Computes lowercase hexadecimal MD5 strings from text, using one shared MessageDigest that is
 * created when the class loads.
 */
package net.rentarex;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static final String logTag = "相见欢";
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static MessageDigest digest;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Log.e(logTag, "Get MD5 Digest failed.");
        }
    }

    /**
     * Synchronized because the shared digest keeps state between update and digest; digest() also
     * resets it for the next call.
     */
    public static synchronized String digestToHex(byte[] bytes) {
        digest.update(bytes);
        byte[] digest = Md5Util.digest.digest();
        StringBuilder hexBuffer = new StringBuilder(digest.length * 2);
        for (int i = 0; i < digest.length; ++i) {
            // Each byte becomes two hex characters, high nibble first; for example 0x3F gives '3'
            // then 'f', so 16 bytes give 32 characters.
            hexBuffer.append(HEX_DIGITS[(digest[i] & 0xF0) >>> 4]);
            hexBuffer.append(HEX_DIGITS[(digest[i] & 0x0F)]);
        }
        return hexBuffer.toString();
    }

    public static String md5(String str) {
        try {
            return digestToHex(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
