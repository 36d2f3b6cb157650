/*
 * Shows a self-registered receipt's detail by listing the intent extras through
 * ReceiptNewActivity.describe, with keys sorted and empty values dropped. The close button
 * finishes without a result, and the screen sends no request of its own.
 */
package com.nh.bizcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Detail of a self-registered receipt. Shows the values it was handed.
 */
public class ReceiptSelfCreateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_self_create);

        ((TextView) findViewById(R.id.tv_receipt_self_create_detail)).setText(ReceiptNewActivity.describe(getIntent().getExtras()));
        findViewById(R.id.bt_receipt_self_create_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
