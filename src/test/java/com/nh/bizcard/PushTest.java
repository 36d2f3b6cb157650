/*
 * Calls FCMMessagingService.onMessageReceived with a RemoteMessage built from a Bundle, after
 * setting the screen on or off through PowerManager's shadow. What the service leaves behind is
 * then checked: notification 1006, a started activity or a toast, and a broadcast. The captured
 * Intents are used to build PushPopupActivity and PushEmptyActivity, with the running-activity
 * count faked through ActivityManager's task list to choose between the app being closed or open.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.nh.bizcard.common.BizApplication;
import com.nh.bizcard.fcm.FCMMessagingService;
import com.nh.bizcard.fcm.PushEmptyActivity;
import com.nh.bizcard.fcm.PushPopupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A push message arriving with the screen off or on, and the ways it leads into the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    private void push(boolean screenOn, String text) {
        // The screen state must be set before the message arrives, because the service branches on
        // it.
        shadowOf(app.getSystemService(PowerManager.class)).setIsScreenOn(screenOn);
        Bundle data = new Bundle();
        data.putString("_d", text);
        data.putString("_c", "2|영수증");
        Robolectric.buildService(FCMMessagingService.class).get().onMessageReceived(new RemoteMessage(data));
        // Idling the main looper lets work the service posted, such as the toast or the activity
        // start, finish before checking.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's task holds this many running activities. */
    private void running(int count) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numRunning = count;
        // A single task whose numRunning is count; 1 is treated as the app being closed and 2 as
        // open.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    private static String started(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null when nothing was started, so "no screen opened" can be asserted directly.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void screenOffPushOpensThePopupThatLeadsToTheIntro() {
        push(false, "별빛커피에서 9,900원이 승인되었습니다.");
        // The push's "_c" value is kept on the application for later screens.
        assertEquals("2|영수증", ((BizApplication) app).getPushData().getString("_c"));
        Notification posted = shadowOf(notifications).getNotification(1006);
        assertEquals("별빛커피에서 9,900원이 승인되었습니다.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // With the screen off, the service starts PushPopupActivity from the application.
        Intent popupIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(PushPopupActivity.class.getName(), popupIntent.getComponent().getClassName());

        running(1);
        PushPopupActivity popup = Robolectric.buildActivity(PushPopupActivity.class, popupIntent).setup().get();
        assertEquals("별빛커피에서 9,900원이 승인되었습니다.", ((TextView) popup.findViewById(R.id.tv_PushMessage)).getText().toString());
        popup.findViewById(R.id.btn_next).performClick();
        // With one activity running, the next button opens IntroActivity, cancels notification
        // 1006 and closes the popup.
        assertEquals(IntroActivity.class.getName(), started(popup));
        assertNull(shadowOf(notifications).getNotification(1006));
        assertTrue(popup.isFinishing());

        running(2);
        // With two running, the popup finishes on its own without anything being clicked.
        assertTrue(Robolectric.buildActivity(PushPopupActivity.class, popupIntent).setup().get().isFinishing());
    }

    @Test
    public void screenOnPushToastsAndItsNotificationOpensTheIntroOnlyWhenTheAppIsClosed() {
        push(true, "해외승인");
        // With the screen on no activity is started; the message appears in a toast with a custom
        // view instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("해외승인", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_Message)).getText().toString());
        // The screen in front hears of it too (MainActivity's PushDialog).
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "PUSH_RECEIVE".equals(i.getAction()) && "해외승인".equals(i.getStringExtra("_d"))));
        // The notification's PendingIntent keeps the Intent it was made from, so tapping it can be
        // replayed.
        Intent tap = shadowOf(shadowOf(notifications).getNotification(1006).contentIntent).getSavedIntent();
        assertEquals(PushEmptyActivity.class.getName(), tap.getComponent().getClassName());

        running(1);
        PushEmptyActivity closed = Robolectric.buildActivity(PushEmptyActivity.class, tap).setup().get();
        assertEquals(IntroActivity.class.getName(), started(closed));
        assertTrue(closed.isFinishing());
        running(2);
        PushEmptyActivity open = Robolectric.buildActivity(PushEmptyActivity.class, tap).setup().get();
        // With two running, PushEmptyActivity starts nothing and only closes.
        assertNull(started(open));
        assertTrue(open.isFinishing());
    }
}
