/*
 * Adds nothing to DatePicker; it only gives the layout a named picker class, built through the
 * (Context, AttributeSet) constructor that inflation uses.
 */
package com.nh.bizcard.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

/**
 * Date picker of the date_time_picker layout (DateTimePickerDialog).
 */
public class CustomDatePicker extends DatePicker {

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
