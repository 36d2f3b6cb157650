package com.nh.bizcard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.nh.bizcard.common.ui.PopupWebviewActivity;
import com.nh.bizcard.receipt.method.ChooseRegisterMethod;
import com.nh.bizcard.receipt.register.A014_2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each screen the first commit only starts is declared in the manifest, builds and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyStartedScreenShowsItsLayout() throws Exception {
        Object[][] screens = {
                {TutorialActivity.class, R.id.bt_tutorial_start},
                {PopupWebviewActivity.class, R.id.wv_popup_webview},
                {ChooseRegisterMethod.class, R.id.tv_register_method_direct},
                {A014_2Activity.class, R.id.tv_a014_2_use_date},
                {A007Activity.class, R.id.tv_a007_card_no},
                {A008_2_Activity.class, R.id.tv_a008_2_detail},
                {ReceiptNewActivity.class, R.id.bt_receipt_new_confirm},
                {ReceiptSubmittedActivity.class, R.id.tv_receipt_submitted_detail},
                {ReceiptSelfCreateActivity.class, R.id.tv_receipt_self_create_detail},
        };
        for (Object[] screen : screens) {
            Class<? extends Activity> type = ((Class<?>) screen[0]).asSubclass(Activity.class);
            RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), type), 0);
            Activity activity = Robolectric.buildActivity(type, new Intent()).setup().get();
            assertEquals(type.getSimpleName(), View.VISIBLE, activity.findViewById((Integer) screen[1]).getVisibility());
        }
    }
}
