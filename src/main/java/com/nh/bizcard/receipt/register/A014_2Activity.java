/*
 * Shows a receipt's details from the launching extras and lets the user set its use date and time,
 * starting from the USE_DATE and USE_TIME extras or from now. Every chosen value goes through
 * onDateSet, including the initial one, which keeps the Date field and the shown text in step. The
 * picker is handed the current field value as its starting point.
 */
package com.nh.bizcard.receipt.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nh.bizcard.R;
import com.nh.bizcard.ReceiptNewActivity;
import com.nh.bizcard.popup.DateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Direct receipt registration. The use date and time is picked with DateTimePickerDialog, and a dialog
 * opened from this screen does not accept a future date and time. Confirm closes with RESULT_OK.
 */
public class A014_2Activity extends AppCompatActivity implements View.OnClickListener, DateTimePickerDialog.DateSetListener {

    private TextView useDateText;
    private Date useDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a014_2);

        useDateText = findViewById(R.id.tv_a014_2_use_date);
        useDateText.setOnClickListener(this);
        findViewById(R.id.bt_a014_2_confirm).setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_a014_2_detail)).setText(ReceiptNewActivity.describe(getIntent().getExtras()));

        // Starts from the handed use date (yyyyMMdd) and time (HHmm..) if there are any, otherwise from now.
        Date handed = new Date();
        // This local String shadows the Date field of the same name; the field is only ever set
        // through onDateSet.
        String useDate = getIntent().getStringExtra("USE_DATE");
        String useTime = getIntent().getStringExtra("USE_TIME");
        try {
            if (useDate != null && useDate.length() == 8) {
                // Only the first four time characters are used. A USE_TIME of "143000" appends
                // "1430" and gives 14:30, while a missing or shorter time gives midnight. A date
                // that is not eight characters long is not parsed at all.
                handed = new SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA).parse(useDate + (useTime == null || useTime.length() < 4 ? "0000" : useTime.substring(0, 4)));
            }
        } catch (Exception e) {
            // On a parse failure handed keeps the current time, so the screen still starts from
            // now.
            e.printStackTrace();
        }
        onDateSet(handed);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_a014_2_use_date:
                // This screen itself must be passed as the context for the future date check to apply.
                new DateTimePickerDialog(this, null, useDate).setListener(this);
                break;

            case R.id.bt_a014_2_confirm:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onDateSet(Date date) {
        useDate = date;
        useDateText.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA).format(date));
    }
}
