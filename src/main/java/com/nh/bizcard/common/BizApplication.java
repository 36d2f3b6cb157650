/*
 * Keeps a single Bundle field. All three getters return it and both setters overwrite it, so the
 * latest write wins whichever method name was used.
 */
package com.nh.bizcard.common;

import android.app.Application;
import android.os.Bundle;

/**
 * The app's Application. Keeps the push data FCMMessagingService received; screens read the same data
 * as the bundle they are handed (pending bundle). takePendingExtras only reads it, it does not clear it.
 */
public class BizApplication extends Application {
    private Bundle pushData;

    public Bundle getPushData() {
        return pushData;
    }

    public void setPushData(Bundle pushData) {
        this.pushData = pushData;
    }

    public Bundle getPendingBundle() {
        return pushData;
    }

    public void setPendingBundle(Bundle bundle) {
        this.pushData = bundle;
    }

    public Bundle takePendingExtras() {
        return pushData;
    }
}
