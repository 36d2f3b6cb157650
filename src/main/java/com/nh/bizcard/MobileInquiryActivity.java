/*
 * Shows the signed-in user's business name, user name and id read from stored preferences, and
 * sends the text they type as an inquiry of type "5" to service MYCD_MBL_P008. The screen closes
 * as soon as that service replies, and errors are only logged. onCreate must set up the user
 * fields before the views, since the views display those fields.
 */
package com.nh.bizcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nh.bizcard.common.util.ColorHelper;
import com.nh.bizcard.network.ApiClient;
import com.nh.bizcard.message.InquiryRequest;
import com.webcash.sws.pref.PreferenceDelegator;
import base.framework.app.log.Logger;

/**
 * Mobile Inquiry Controller
 */
public class MobileInquiryActivity extends SuperActivity implements View.OnClickListener, ApiClient.ResponseListener {

    private TextView businessNameView;
    private TextView userNameView;
    private EditText inquiryInput;
    private Button sendButton;

    private String userName;
    private String userId;
    private String businessName;

    private ApiClient requestSender;

    /**
     * The three values are read once at creation, so preference changes made while the screen is
     * open are not reflected; this activity is the response listener for its client.
     */
    private void initUserInfo() {
        userName = PreferenceDelegator.getInstance(this).getString("USER_NM");
        userId = PreferenceDelegator.getInstance(this).getString("USER_ID");
        businessName = PreferenceDelegator.getInstance(this).getString("BSNN_NM");

        requestSender = new ApiClient(this, this);
    }

    private void initViews() {
        initTitleBar("5", getResources().getString(R.string.MOBI_INQU_TITLE));
        ColorHelper.apply(this, findViewById(R.id.ll_root));
        businessNameView = findViewById(R.id.tv_bsnn_nm);
        userNameView = findViewById(R.id.tv_user_nm);
        sendButton = findViewById(R.id.bt_send);

        inquiryInput = findViewById(R.id.et_inqr_txt);

        businessNameView.setText(businessName);
        // The user line is formatted as name followed by the id in parentheses, for example "Kim
        // (user01)".
        userNameView.setText(userName + " (" + userId + ")");

        sendButton.setOnClickListener(this);
    }

    /**
     * Sends whatever is in the text box, including empty text, with type "5"; the third argument
     * to request is true here. A failure while building or sending is printed and leaves the
     * screen open.
     */
    private void sendInquiry() {
        try {
            InquiryRequest inquiryRequest = new InquiryRequest();
            inquiryRequest.setUserId(userId);
            inquiryRequest.setUserName(userName);
            inquiryRequest.setBusinessName(businessName);
            inquiryRequest.setType("5");
            inquiryRequest.setInquiryText(inquiryInput.getText().toString());

            requestSender.request("MYCD_MBL_P008", inquiryRequest.toParams(), true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_inquiry);
        initUserInfo();
        initViews();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // The superclass gets the click first; this class then handles the left title button and
        // the send button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_title_left:
                finish();
                break;

            case R.id.bt_send:
                sendInquiry();
                break;

            default:
                break;
        }
    }


    @Override
    public void onResponse(String serviceId, Object responseObject) {
        try {
            // Any reply to the inquiry service closes the screen, and its contents are not
            // inspected.
            if (serviceId.equals("MYCD_MBL_P008")) {
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(String serviceId, Object response) {
        // Errors only log the response text, so the screen stays open with the typed text intact
        // for another try.
        Logger.print(response.toString());
    }
}
