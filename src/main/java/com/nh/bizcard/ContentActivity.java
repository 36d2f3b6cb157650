package com.nh.bizcard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.nh.bizcard.common.util.ColorHelper;

public class ContentActivity extends SuperActivity {

	// --- 입력 필드
	private EditText contentEdit;
	/**
	 * Static, so it holds whichever listener was set last; it gets the text only when the right
	 * title button is pressed, and is released when the screen finishes.
	 */
	private static TextSubmitListener resultListener;

	public interface TextSubmitListener {
		void onTextSubmitted(String text);
	}
	public static void setResultListener(TextSubmitListener listener) {
		resultListener = listener;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_left_btn:
				break;
			case R.id.tv_title2_right:
				if(resultListener != null){
					resultListener.onTextSubmitted(contentEdit.getText().toString().trim());
				}
				break;
			// Other clicks return here so the screen stays open; only the left and right title
			// buttons reach finish().
			default:
				return;
		}
		finish();
	}

	// --- onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_a007_8);

        contentEdit = findViewById(R.id.et_content);

		// Extras must be present; TITLE, HINT and CONTENT fall back to empty strings.
		Bundle extras = getIntent().getExtras();

		String title = extras.getString("TITLE","");
		String hintT = extras.getString("HINT","");
		String contT = extras.getString("CONTENT","");

		setTitleBar("4",title);
		setRightButtonText(getResources().getString(R.string.A007_8_2));
        contentEdit.setText(contT);
		contentEdit.setHint(hintT);

		// Puts the cursor after the prefilled content.
		contentEdit.setSelection(contT.length());
		
		ColorHelper.applyTheme(this, findViewById(R.id.ll_main));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen recreated after rotation still needs the listener.
		if (isFinishing()) {
			resultListener = null;
		}
	}



}
