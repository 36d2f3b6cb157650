/*
 * Limits a value to the range min to max; e.g. clamp(5, 0, 3) gives 3.
 */
package com.nh.bizcard.carouselview;

public class MathUtils {

    public static float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }
}
