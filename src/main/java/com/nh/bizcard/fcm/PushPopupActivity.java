/*
 * Lock-screen popup that the messaging service starts when a push arrives with the screen off. It
 * reads the push bundle stored on the application and shows its message text. The confirm button
 * marks the push as opened, cancels notification 1006 and opens IntroActivity with CLEAR_TOP; the
 * close button only finishes the activity.
 */
package com.nh.bizcard.fcm;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.nh.bizcard.IntroActivity;
import com.nh.bizcard.R;
import com.nh.bizcard.constants.PushKeys;
import com.nh.bizcard.constants.SessionState;
import com.nh.bizcard.common.BizApplication;
import com.webcash.sws.ui.UiHelper;

import java.util.List;

public class PushPopupActivity extends Activity {
    private void showPushMessage(final Bundle bundle) {
        try {
            final String message = bundle.getString(PushKeys.dataSuffix);
            TextView tv_PushMessage = findViewById(R.id.tv_PushMessage);
            tv_PushMessage.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                SessionState.pushOpened = true;
                NotificationHelper notificationHelper = new NotificationHelper(PushPopupActivity.this);
                notificationHelper.cancelNotification(1006);
                Intent introIntent = new Intent(PushPopupActivity.this, IntroActivity.class);
                introIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(introIntent);
                PushPopupActivity.this.finish();
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
    }

    @Override protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        try {
            ActivityManager activityManager = (ActivityManager)getSystemService(Activity.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(5);
            // Uses numRunning of the first task returned. When it is above one, finish() is
            // requested, but finish only schedules the close, so the layout and bundle steps below
            // still run.
            int taskSize = list.get(0).numRunning;
            if(taskSize>1){
                finish();
            }
            setContentView(R.layout.comm_push_activity);
            // These flags let the popup show over the keyguard and turn the display on, matching
            // the screen-off case that starts this activity.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            // This is the Bundle the messaging service stored through setPushData; PushDialog's
            // close button clears the same Bundle.
            Bundle bundle = ((BizApplication)getApplication()).getPushData();
            showPushMessage(bundle);
        } catch (Exception e) {
            UiHelper.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }
}
