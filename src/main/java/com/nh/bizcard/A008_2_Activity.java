/*
 * Shows a notification's detail by rendering every non-empty intent extra as sorted "key : value"
 * lines through ReceiptNewActivity.describe. The close button only finishes the screen and returns
 * no result.
 */
package com.nh.bizcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Notification detail. Shows the values handed over from the notification.
 */
public class A008_2_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a008_2);

        ((TextView) findViewById(R.id.tv_a008_2_detail)).setText(ReceiptNewActivity.describe(getIntent().getExtras()));
        findViewById(R.id.bt_a008_2_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
