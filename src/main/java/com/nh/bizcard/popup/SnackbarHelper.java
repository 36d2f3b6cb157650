/*
 * Shows a long-duration snackbar on view v with msg as its text, restyled after creation as white
 * 15sp text with 18.5dp side margins on a dark grey background. Any exception while styling or
 * showing it is printed and swallowed, so the caller never sees a failure.
 */
package com.nh.bizcard.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.nh.bizcard.R;

public class SnackbarHelper {

	public static void showSnackbar(Context act, View v, String msg) {
		try
		{
			Snackbar snackbar = Snackbar.make(v, "", Snackbar.LENGTH_LONG);
			FrameLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();

			snackbarView.setPadding(-24, 0, -24, 0);

			// text
			TextView tv = snackbarView.findViewById(R.id.snackbar_text);
			tv.setText(msg);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv.setTextColor(Color.rgb(255, 255, 255));

			// Converts 18.5dp to whole pixels by truncation: density 2.0 gives 37, and density 3.0
			// gives 55 from 55.5.
			int Spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.5f, act.getResources().getDisplayMetrics());

			LinearLayout.LayoutParams textParams;
			textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			textParams.setMargins(Spacing, 0, Spacing, 0);
			tv.setLayoutParams(textParams);

			snackbarView.setBackgroundColor(Color.rgb(47, 48, 48));

			snackbar.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
