package com.nh.bizcard.common.util;

/**
 * 검색어 비교.
 */
public class StringMatcher {
    /**
     * text 안에 keyword가 들어 있으면 true. 어느 쪽이든 null이면 false.
     */
    public static boolean matches(String text, String keyword) {
        if (text == null || keyword == null) {
            return false;
        }
        return text.contains(keyword);
    }
}
