/*
 * Lets a caller observe key events before the input method sees them. The listener is notified
 * when set, and onKeyPreIme always returns false, so the event continues to the input method and
 * normal handling.
 */
package com.nh.bizcard.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ListenerEditText extends EditText {
    private OnKeyPreImeListener keyImeListener;

    public ListenerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeListener != null){
            keyImeListener.onKeyPreIme(keyCode, event);
        }
        return false;
    }

    public interface OnKeyPreImeListener {
        void onKeyPreIme(int keyCode, KeyEvent event);
    }
    public void setKeyImeChangeListener(OnKeyPreImeListener listener){
        keyImeListener = listener;
    }
}
