/*
 * Hashes a string with SHA-256. The result is deterministic, so the same password always produces
 * the same 64-character string.
 */
package com.nh.bizcard.common.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Transforms the login password before it is sent to the server, which compares with the same function.
 */
public class CryptoHelper {
    /**
     * SHA-256 of the UTF-8 bytes as 64 lowercase hex digits. null counts as "".
     */
    public static String encrypt(String plain) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((plain == null ? "" : plain).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns the signed byte into 0 to 255, so -1 prints as "ff" and
                // not as a negative number. %02x pads 10 to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
