/*
 * Shows one card's link screen and refreshes that card's count from the server. onCreate fills the
 * two labels from the intent extra and SessionState. It then sends MYCD_MBL_R002 with a
 * CardKeyRequest built from the same SessionState card number and corp code. ApiClient calls back
 * onResponse, which writes the count to the label and to TempPreference under "CNT". SessionState
 * must already hold the chosen card when this screen starts, because both the label and the
 * request read it.
 */
package com.nh.bizcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nh.bizcard.constants.SessionState;
import com.nh.bizcard.message.BalanceResponse;
import com.nh.bizcard.message.CardKeyRequest;
import com.nh.bizcard.network.ApiClient;
import com.webcash.sws.pref.TempPreference;

/**
 * Link screen of the card chosen on the MY카드 tab. Shows the card it was handed ("SCRP_YN") and the
 * current card number, and queries that card's count again (R002) into "CNT", which MyCardFragment
 * reads when it comes back.
 */
public class A007Activity extends AppCompatActivity implements ApiClient.ResponseListener {

    private TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a007_card);

        ((TextView) findViewById(R.id.tv_a007_card_image)).setText(getIntent().getStringExtra("SCRP_YN"));
        ((TextView) findViewById(R.id.tv_a007_card_no)).setText(SessionState.cardNumber);
        countText = findViewById(R.id.tv_a007_count);

        findViewById(R.id.bt_a007_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A failure while building or sending the request is only printed, and the count label
        // then keeps its layout text.
        try {
            CardKeyRequest request = new CardKeyRequest();
            request.setCardNo(SessionState.cardNumber);
            request.setCardCorpCd(SessionState.corpCode);
            new ApiClient(this, this).request("MYCD_MBL_R002", request.toRequestMap(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String code, Object data) {
        try {
            // Only the R002 reply is handled and other service codes are ignored. If parsing
            // fails, the exception is printed and neither the label nor the stored count changes.
            if (code.equals("MYCD_MBL_R002")) {
                String count = new BalanceResponse(data).getCardCount();
                countText.setText(count);
                TempPreference.getInstance().put("CNT", count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
