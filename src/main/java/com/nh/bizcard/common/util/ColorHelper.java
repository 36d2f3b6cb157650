package com.nh.bizcard.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * 앱의 강조색과 화면 바탕색.
 */
public class ColorHelper {
    private static final String HIGHLIGHT_COLOR = "#4286F5";
    private static final String BACKGROUND_COLOR = "#FFFFFF";

    /**
     * 검색어 강조에 쓰는 색, "#RRGGBB".
     */
    public static String getHighlightColor(Context context) {
        return HIGHLIGHT_COLOR;
    }

    public static String hexColor(Context context) {
        return getHighlightColor(context);
    }

    /**
     * 화면 맨 위 상태바를 강조색으로, 화면 바탕을 바탕색으로 칠한다.
     */
    public static void applyTheme(Activity activity, View root) {
        activity.getWindow().setStatusBarColor(Color.parseColor(HIGHLIGHT_COLOR));
        root.setBackgroundColor(Color.parseColor(BACKGROUND_COLOR));
    }

    public static void apply(Activity activity, View root) {
        applyTheme(activity, root);
    }
}
