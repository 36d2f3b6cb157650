package com.nh.bizcard.common.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 로그인 비밀번호를 서버로 보내기 전에 바꾼다. 서버도 같은 함수로 비교한다.
 */
public class CryptoHelper {
    /**
     * UTF-8 바이트의 SHA-256 값을 소문자 16진수 64자로 돌려준다. null은 ""로 본다.
     */
    public static String encrypt(String plain) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((plain == null ? "" : plain).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
