/*
 * Slices byte arrays with clamped indexes and keeps UTF-8 characters whole. slice clamps start to
 * 0 to length and end to start to length, then moves each cut back to the start of its character.
 * tail is slice from offset up to the end.
 */
package com.nh.bizcard.common.util;

import java.util.Arrays;

/**
 * Cuts byte arrays at positions (NotificationAdapter splits a long notification into two lines at
 * 50 bytes).
 */
public class ByteSplitter {
    /**
     * From start up to end. A range past the array stops at its end. A position inside a UTF-8
     * character moves back to that character's start, so neither of the two lines breaks a character.
     */
    public static byte[] slice(byte[] bytes, int start, int end) {
        // Example: Hangul characters take 3 bytes each, so in the 6 bytes of two such characters,
        // slice(0, 4) moves the end from 4 back to 3 and returns only the first character.
        int from = boundary(bytes, Math.min(Math.max(start, 0), bytes.length));
        // end is raised to at least from, so a reversed range gives an empty array instead of an
        // exception.
        int to = boundary(bytes, Math.min(Math.max(end, from), bytes.length));
        return Arrays.copyOfRange(bytes, from, to);
    }

    /**
     * If pos is a UTF-8 continuation byte (10xxxxxx), the position of its character's first byte.
     */
    private static int boundary(byte[] bytes, int pos) {
        // A pos equal to the length is left alone because there is no byte there to test. The walk
        // also stops at 0.
        while (pos > 0 && pos < bytes.length && (bytes[pos] & 0xC0) == 0x80) {
            pos--;
        }
        return pos;
    }

    /**
     * Everything after offset bytes.
     */
    public static byte[] tail(byte[] bytes, int offset) {
        return slice(bytes, offset, bytes.length);
    }
}
