/*
 * Case-sensitive substring test for keyword search, where a null text or a null keyword never
 * counts as a match.
 */
package com.nh.bizcard.common.util;

/**
 * Search keyword matching.
 */
public class StringMatcher {
    /**
     * true if text contains keyword. false if either is null.
     */
    public static boolean matches(String text, String keyword) {
        if (text == null || keyword == null) {
            return false;
        }
        return text.contains(keyword);
    }
}
