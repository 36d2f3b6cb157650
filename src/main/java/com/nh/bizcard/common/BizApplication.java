package com.nh.bizcard.common;

import android.app.Application;
import android.os.Bundle;

/**
 * 앱의 Application. FCMMessagingService가 받은 푸시 데이터를 보관하고, 화면들은 같은 데이터를
 * 넘겨받을 번들(pending bundle)로 읽는다. takePendingExtras는 읽기만 하고 지우지 않는다.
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
