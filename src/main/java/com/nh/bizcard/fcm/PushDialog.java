/*
 * Shows a push message as a full-screen dialog with a transparent background that can appear over
 * the lock screen, built from an Intent's extras. showFromIntent has to run first to set up the
 * window and views. setCallback must be called before the confirm button is tapped, because that
 * button hands the first "|"-separated token of the class entry to the callback. Close instead
 * clears the push bundle held by the application and, if a push is pending, updates the shared
 * session flags.
 */
package com.nh.bizcard.fcm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nh.bizcard.R;
import com.nh.bizcard.constants.ActionKeys;
import com.nh.bizcard.constants.PushKeys;
import com.nh.bizcard.constants.SessionState;
import com.nh.bizcard.common.BizApplication;
import com.webcash.sws.pref.PrefManager;

import java.util.StringTokenizer;

public class PushDialog extends Dialog {
    private PushDialogCallback callback;
    private Context context;
    /**
     * Trimmed first "|"-separated token of the class entry; for "A | B" it is "A". This is the
     * value onConfirm receives.
     */
    private String firstToken;

    public PushDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void bindPopupViews(final Bundle bundle) {
        try {
            // The messaging service writes SCREEN. When the value is ON, the popup background is
            // made transparent. If the value is missing, the exception goes to the catch below,
            // which also skips setting the message text.
            if(PrefManager.getInstance().getString("SCREEN").equals("ON")) {
                View flMainPopup = findViewById(R.id.fl_main_popup);
                flMainPopup.setBackgroundColor(Color.TRANSPARENT);
            }
            String msg = bundle.getString(PushKeys.dataSuffix);
            TextView tv_PushMessage = findViewById(R.id.tv_PushMessage);
            tv_PushMessage.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                NotificationHelper notificationHelper = new NotificationHelper(context);
                notificationHelper.cancelNotification(1006);
                callback.onConfirm(firstToken);
                dismiss();
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Only a push still marked as received turns on demo mode and is marked closed;
                // clearing the flag keeps a second close from doing this again.
                if(SessionState.pushReceived){
                    ActionKeys.demoMode = true;
                    SessionState.pushReceived = false;
                    SessionState.pushClosed = true;
                }
                ((BizApplication)((Activity)context).getApplication()).getPushData().clear();
                dismiss();
            }
        });
    }

    public void showFromIntent(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            String classMessage = bundle.getString(PushKeys.classSuffix);
            StringTokenizer st = new StringTokenizer(classMessage,"|");
            firstToken = st.nextToken().trim();
            // requestFeature must run before setContentView, so the window feature and flags are
            // set before the layout.
            super.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.setContentView(View.inflate(context, R.layout.comm_push_activity, null));
            super.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            bindPopupViews(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface PushDialogCallback {
        void onConfirm(String firstToken);
    }

    public void setCallback(PushDialogCallback callback) {
        this.callback = callback;
    }
}
