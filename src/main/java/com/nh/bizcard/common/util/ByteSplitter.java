package com.nh.bizcard.common.util;

import java.util.Arrays;

/**
 * 바이트 배열을 위치로 자른다(NotificationAdapter가 긴 알림을 50바이트에서 두 줄로 나눈다).
 */
public class ByteSplitter {
    /**
     * start부터 end 앞까지. 배열보다 긴 범위는 배열 끝에서 멈춘다. UTF-8 글자 중간에 걸린 위치는 그
     * 글자 앞으로 당겨, 나눈 두 줄 어디에서도 글자가 깨지지 않게 한다.
     */
    public static byte[] slice(byte[] bytes, int start, int end) {
        int from = boundary(bytes, Math.min(Math.max(start, 0), bytes.length));
        int to = boundary(bytes, Math.min(Math.max(end, from), bytes.length));
        return Arrays.copyOfRange(bytes, from, to);
    }

    /**
     * pos가 UTF-8 이어지는 바이트(10xxxxxx)이면 그 글자의 첫 바이트 위치.
     */
    private static int boundary(byte[] bytes, int pos) {
        while (pos > 0 && pos < bytes.length && (bytes[pos] & 0xC0) == 0x80) {
            pos--;
        }
        return pos;
    }

    /**
     * offset 바이트 뒤의 나머지 전부.
     */
    public static byte[] pad(byte[] bytes, int offset) {
        return slice(bytes, offset, bytes.length);
    }
}
