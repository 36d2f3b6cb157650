/*
 * Shows a submitted receipt's detail by listing the intent extras through
 * ReceiptNewActivity.describe, with keys sorted and empty values dropped. The close button
 * finishes without a result, and the screen sends no request of its own.
 */
package com.nh.bizcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Detail of a submitted receipt. Shows the values it was handed.
 */
public class ReceiptSubmittedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_submitted);

        ((TextView) findViewById(R.id.tv_receipt_submitted_detail)).setText(ReceiptNewActivity.describe(getIntent().getExtras()));
        findViewById(R.id.bt_receipt_submitted_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
