package com.nh.bizcard.common.util;

import java.util.Arrays;

/**
 * 바이트 배열을 위치로 자른다(NotificationAdapter가 긴 알림을 50바이트에서 두 줄로 나눈다).
 */
public class ByteSplitter {
    /**
     * start부터 end 앞까지. 배열보다 긴 범위는 배열 끝에서 멈춘다.
     */
    public static byte[] slice(byte[] bytes, int start, int end) {
        int from = Math.min(Math.max(start, 0), bytes.length);
        int to = Math.min(Math.max(end, from), bytes.length);
        return Arrays.copyOfRange(bytes, from, to);
    }

    /**
     * offset 바이트 뒤의 나머지 전부.
     */
    public static byte[] pad(byte[] bytes, int offset) {
        return slice(bytes, offset, bytes.length);
    }
}
