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
 * 영수증 직접 등록. 사용일시는 DateTimePickerDialog 로 고르며, 이 화면에서 열린 대화상자는 미래의
 * 일시를 받지 않는다. 확인은 RESULT_OK 로 닫는다.
 */
public class A014_2Activity extends AppCompatActivity implements View.OnClickListener, DateTimePickerDialog.DateSetListener {

    private TextView useDateText;
    private Date useDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a014_2);

        useDateText = (TextView) findViewById(R.id.tv_a014_2_use_date);
        useDateText.setOnClickListener(this);
        findViewById(R.id.bt_a014_2_confirm).setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_a014_2_detail)).setText(ReceiptNewActivity.describe(getIntent().getExtras()));

        // 넘겨받은 사용일자(yyyyMMdd)와 시각(HHmm..)이 있으면 그 일시로, 없으면 지금으로 시작한다.
        Date handed = new Date();
        String useDate = getIntent().getStringExtra("USE_DATE");
        String useTime = getIntent().getStringExtra("USE_TIME");
        try {
            if (useDate != null && useDate.length() == 8) {
                handed = new SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA).parse(useDate + (useTime == null || useTime.length() < 4 ? "0000" : useTime.substring(0, 4)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onDateSet(handed);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_a014_2_use_date:
                // 이 화면 자신을 context 로 넘겨야 미래 일시 확인이 적용된다.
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
