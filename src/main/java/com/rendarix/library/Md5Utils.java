/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters.
 */
package com.rendarix.library;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * md5加密，利用自带的MessageDigest
     *
     * @param string 密码
     */
    public static String md5(String string) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text is hashed in that
            // encoding.
            messageDigest.update(string.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking makes each byte 0..255: byte -1 becomes 255, written "ff", and 10
                // becomes "a", padded to "0a".
                int nb = b & 0xFF;
                final String str = Integer.toHexString(nb);
                if (str.length() < 2) {
                    builder.append(0);
                }
                builder.append(str);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; the caller then gets an empty string.
        return "";
    }
}
