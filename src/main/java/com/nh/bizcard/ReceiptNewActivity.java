/*
 * Shows a new receipt's intent extras as text and lets the user approve or close it. describe is
 * also used by the other detail screens. Approve sets RESULT_OK before finishing. Close finishes
 * without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.nh.bizcard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.TreeSet;

/**
 * New (unsubmitted) receipt detail. Shows the values it was handed; approving closes with RESULT_OK.
 */
public class ReceiptNewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The handed values (ReceiptBundleBuilder's keys), one "key : value" line each, empty ones left out.
     */
    public static String describe(Bundle extras) {
        StringBuilder text = new StringBuilder();
        if (extras != null) {
            // The TreeSet sorts the keys, so lines come out in alphabetical order whatever order
            // the bundle held them in. For example, keys DATE and AMT print AMT first.
            for (String key : new TreeSet<>(extras.keySet())) {
                Object value = extras.get(key);
                // Null values and values whose text is empty are both skipped. A null bundle
                // yields an empty string.
                if (value != null && !String.valueOf(value).isEmpty()) {
                    text.append(key).append(" : ").append(value).append('\n');
                }
            }
        }
        return text.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_new);

        ((TextView) findViewById(R.id.tv_receipt_new_detail)).setText(describe(getIntent().getExtras()));
        findViewById(R.id.bt_receipt_new_confirm).setOnClickListener(this);
        findViewById(R.id.bt_receipt_new_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_receipt_new_confirm:
                // The result must be set before finish for the caller to receive OK.
                setResult(Activity.RESULT_OK);
                finish();
                break;

            case R.id.bt_receipt_new_close:
                finish();
                break;
        }
    }
}
