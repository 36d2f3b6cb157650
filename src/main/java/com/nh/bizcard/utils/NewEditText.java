/*
 * Turns the release of the Back key, before the input method handles it, into a click on this
 * field. Any other key event is passed to the parent's dispatchKeyEvent and its result is
 * returned.
 */
package com.nh.bizcard.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class NewEditText extends EditText {
    public NewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            performClick();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }
}
