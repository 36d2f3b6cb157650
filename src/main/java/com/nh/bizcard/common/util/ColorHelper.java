/*
 * Holds two fixed colours and applies them. The getters return the highlight hex string whatever
 * context is passed. applyTheme parses both strings and sets the status bar colour and the root
 * view's background. hexColor and apply only forward to the other two methods.
 */
package com.nh.bizcard.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The app's highlight colour and screen background colour.
 */
public class ColorHelper {
    private static final String HIGHLIGHT_COLOR = "#4286F5";
    private static final String BACKGROUND_COLOR = "#FFFFFF";

    /**
     * Colour used to highlight search keywords, "#RRGGBB".
     */
    public static String getHighlightColor(Context context) {
        return HIGHLIGHT_COLOR;
    }

    public static String hexColor(Context context) {
        return getHighlightColor(context);
    }

    /**
     * Paints the status bar at the top with the highlight colour and the screen with the background colour.
     */
    public static void applyTheme(Activity activity, View root) {
        activity.getWindow().setStatusBarColor(Color.parseColor(HIGHLIGHT_COLOR));
        root.setBackgroundColor(Color.parseColor(BACKGROUND_COLOR));
    }

    public static void apply(Activity activity, View root) {
        applyTheme(activity, root);
    }
}
