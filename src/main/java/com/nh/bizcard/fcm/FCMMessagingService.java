/*
 * Handles each incoming Firebase data message. It copies the data map into a Bundle, stores it on
 * the application object and raises the shared pushReceived flag. With the screen off it launches
 * PushPopupActivity; with the screen on it broadcasts the bundle and shows a top toast. In both
 * cases it writes the screen state under the SCREEN preference, which PushDialog reads later, then
 * posts a status-bar notification with id 1006 that opens PushEmptyActivity.
 */
package com.nh.bizcard.fcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nh.bizcard.R;
import com.nh.bizcard.common.BizApplication;
import com.nh.bizcard.constants.PushKeys;
import com.nh.bizcard.constants.SessionState;
import com.webcash.sws.pref.PrefManager;

public class FCMMessagingService extends FirebaseMessagingService {
    @Override public void onMessageReceived(RemoteMessage remoteMessage) {
        NotificationHelper notificationHelper = new NotificationHelper(FCMMessagingService.this);
        Context context = getApplicationContext();
		Bundle bundle = notificationHelper.toBundle(remoteMessage);
		try {
			((BizApplication)getApplication()).setPushData(bundle);
			SessionState.pushReceived = true;
			// The "_d" entry is the message text used by both the toast and the notification; it
			// is null when the payload lacks that key.
			String msg = bundle.getString("_d");
			PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
			if (!powerManager.isScreenOn()) { //Screen Off
				Intent popupIntent = new Intent(context, PushPopupActivity.class);
				popupIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(popupIntent);
				PrefManager.getInstance().putString("SCREEN", "OFF");
			} else { //Screen On
				try {
					context.sendBroadcast(new Intent(PushKeys.pushReceiveAction).putExtras(bundle));
					Handler mainHandler = new Handler(Looper.getMainLooper());
					// Toasts must be shown from the main thread, so the toast is posted to the
					// main looper instead of being shown on the messaging callback's thread.
					mainHandler.post(new Runnable() { @Override public void run() {
						if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
							CustomToast customToast = new CustomToast(getApplicationContext());
							customToast.showMessage(msg, Toast.LENGTH_SHORT);
						}}});
				} catch (Exception e) {
					e.printStackTrace();
				}
				PrefManager.getInstance().putString("SCREEN", "ON");
			}
			String title = getResources().getString(R.string.app_name);
			Intent emptyIntent = new Intent(getApplicationContext(), PushEmptyActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, emptyIntent, 0);
			NotificationCompat.Builder notificationBuilder = notificationHelper.buildNotification(title, msg, pendingIntent);
			// PushDialog and PushPopupActivity cancel this same id 1006, so a newer push replaces
			// this notification rather than stacking beside it.
			notificationHelper.postNotification(1006, notificationBuilder);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
