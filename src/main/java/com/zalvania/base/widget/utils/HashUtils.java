/*
 * Turns a string into a fixed 32-character lower-case hex key by MD5-hashing its UTF-8 bytes and
 * writing each digest byte as two hex digits.
 */
package com.zalvania.base.widget.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Short keys for long strings: the MD5 of the text, in hex.
 */
public class HashUtils {

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the text itself comes back, so the result is then not a
            // 32-character key.
            return text;
        }
    }
}
