/*
 * Wraps a context to create and post status-bar notifications on one channel named after the
 * package. The constructor registers that channel on Android O and later, so a notification can be
 * built as soon as a helper exists. buildNotification fills a builder with icon, text, tap intent,
 * vibration and sound. postNotification and cancelNotification then act on a numeric id through a
 * lazily fetched NotificationManager.
 */
package com.nh.bizcard.fcm;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.nh.bizcard.R;

import java.util.Map;

public class NotificationHelper extends ContextWrapper {
    private NotificationManager notificationManager;
    /**
     * Set from the package name during construction. It is both the channel id created here and
     * the id given to every builder, so the two must stay equal.
     */
    private String channelId = getPackageName();

    public NotificationHelper(Context base) {
        super(base);
        createNotificationChannel();
    }

    /**
     * 앱이 시스템에 등록되어있는 알림매니저를 전역변수에 할당합니다.
     * @return
     */
    private NotificationManager getNotificationManager(){
        // Fetched on first use and then reused; on Android O and later the constructor already
        // triggers this through createNotificationChannel.
        if(notificationManager == null){
            notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    @SuppressLint("WrongConstant") private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            NotificationChannel channel = new NotificationChannel(channelId, "Channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            // Re-applies the channel's current sound with alarm usage attributes. Creating a
            // channel whose id already exists keeps its earlier sound and importance, so changes
            // made here reach only a newly created channel.
            channel.setSound(channel.getSound(), audioAttributes);
            getNotificationManager().createNotificationChannel(channel);
        }
    }

    /**
     * 상단 상태창 푸시 메시지 삭제
     */
    public void cancelNotification(int notificationId) {
        getNotificationManager().cancel(notificationId);
    }

    public Bundle toBundle(RemoteMessage remoteMessage) {
        Bundle bundle = new Bundle();
        // An empty data map gives an empty Bundle rather than null, so callers can read keys
        // without a null check.
        if(remoteMessage.getData().size() > 0){
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                bundle.putString(entry.getKey(),entry.getValue());
            }
        }
        return bundle;
    }

    /**
     * 기본형태의 알림메시지 인스턴스 셋팅
     * @param title
     * @param message
     * @return
     */
    public NotificationCompat.Builder buildNotification(String title, String message, PendingIntent pendingIntent) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),channelId);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        // Off and on durations in milliseconds: wait 500, vibrate 500, wait 500, vibrate 500.
        notificationBuilder.setVibrate(new long[] {500, 500, 500, 500});
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        return notificationBuilder;
    }

    /**
     * 전달된 파라미터들을 가지고 알림메시지 전송
     * @param notificationBuilder
     */
    public void postNotification(int notificationId,NotificationCompat.Builder notificationBuilder) {
        getNotificationManager().notify(notificationId,notificationBuilder.build());
    }
}
