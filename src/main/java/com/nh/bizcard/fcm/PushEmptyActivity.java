/*
 * Invisible target of the push notification's tap intent. It marks the push as opened. If the top
 * running task reports more than one running activity, it only closes; otherwise it starts
 * IntroActivity with CLEAR_TOP and then closes.
 */
package com.nh.bizcard.fcm;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;

import com.nh.bizcard.IntroActivity;
import com.nh.bizcard.constants.SessionState;
import com.webcash.sws.ui.UiHelper;

import base.framework.app.log.Logger;

import java.util.List;

public class PushEmptyActivity extends Activity {
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			SessionState.pushOpened = true;
			ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(5);
			int taskSize = list.get(0).numRunning;
			Logger.debug("Push", "list.get(0).baseActivity : "+list.get(0).baseActivity);
			Logger.debug("Push", "list.get(0).topActivity : "+list.get(0).topActivity);
			Logger.debug("Push", "list.get(0).numActivities : "+list.get(0).numActivities);
			Logger.debug("Push", "list.get(0).baseActivity : "+list.get(0).numRunning);
			// With more than one running activity, the existing screens are left as they are;
			// otherwise the intro screen is started.
			if(taskSize>1){
				finish();
			}
			else{
				Intent introIntent = new Intent(this, IntroActivity.class);
				introIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(introIntent);
			}
			// This runs after both branches, so this activity never stays on screen.
			finish();
		} catch (Exception e) {
			UiHelper.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
		}
	}
}
