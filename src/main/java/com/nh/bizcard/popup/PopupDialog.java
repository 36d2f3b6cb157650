/*
 * Shows a notice dialog as soon as it is constructed, with no title bar and a transparent window
 * background so only the layout's own shape is seen. Both buttons dismiss it. The not-today button
 * first stores when the notice may appear again.
 */
package com.nh.bizcard.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.nh.bizcard.R;
import com.webcash.sws.pref.PreferenceDelegator;

import java.util.Calendar;

/**
 * Main screen notice, shown from the constructor. "오늘 하루 보지 않기" stores in MS_SHOW_DLG the
 * epoch time in milliseconds of the next midnight, from which MainActivity shows it again.
 */
public class PopupDialog extends Dialog implements View.OnClickListener {

    public PopupDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_notice);

        findViewById(R.id.tv_popup_not_today).setOnClickListener(this);
        findViewById(R.id.tv_popup_close).setOnClickListener(this);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Touches outside the window do not close it.
        super.setCanceledOnTouchOutside(false);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_popup_not_today:
                // Clicked at 23:40, the add and the four sets give the next day at 00:00:00.000
                // local time. Adding the day before zeroing also rolls month and year ends over.
                Calendar tomorrow = Calendar.getInstance();
                tomorrow.add(Calendar.DAY_OF_MONTH, 1);
                tomorrow.set(Calendar.HOUR_OF_DAY, 0);
                tomorrow.set(Calendar.MINUTE, 0);
                tomorrow.set(Calendar.SECOND, 0);
                tomorrow.set(Calendar.MILLISECOND, 0);
                PreferenceDelegator.getInstance(getContext()).put("MS_SHOW_DLG", String.valueOf(tomorrow.getTimeInMillis()));
            // There is no break above, so after storing, the not-today case falls through to
            // dismiss like the close button.
            case R.id.tv_popup_close:
                dismiss();
                break;
        }
    }
}
