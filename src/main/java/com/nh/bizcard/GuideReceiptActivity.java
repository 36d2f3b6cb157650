/*
 * Shows a guide screen; tapping the ll_imag_show3 view stores USE_GUIDE_RECEIPT as Y through
 * PreferenceDelegator and closes the screen.
 */
package com.nh.bizcard;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.webcash.sws.pref.PreferenceDelegator;

public class GuideReceiptActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.ll_guide_screen2);

		findViewById(R.id.ll_imag_show3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PreferenceDelegator.getInstance(getApplicationContext()).put("USE_GUIDE_RECEIPT", "Y");

				finish();
			}
		});
	}

}
