/*
 * Robolectric test that goes from the start screen through the tutorial to the login screen, then
 * submits credentials the server refuses. It tries a wrong password for a known user and a known
 * password for an unknown user. For each it waits for the refusal, compares the server's message,
 * dismisses the alert, and checks that the login screen stays open and starts nothing.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The login screen refuses what the server refuses, with the server's words. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public AppDriver app = new AppDriver();

    @Test
    public void refusedLoginShowsTheServersMessageAndStays() {
        // Granted first so the start screen skips the permission step and goes to the tutorial.
        AppDriver.grantPhoneState();
        TutorialActivity tutorial = AppDriver.next(Robolectric.buildActivity(IntroActivity.class).setup().get(),
                TutorialActivity.class);
        tutorial.findViewById(R.id.bt_tutorial_start).performClick();
        LoginActivity login = AppDriver.next(tutorial, LoginActivity.class);
        // A wrong password, then an unknown user.
        String[][] cases = {{"bizuser", "bizpass5678"}, {"nobody", "bizpass1234"}};
        // Both cases run on the same login screen, so the second also shows that a dismissed
        // refusal leaves the screen usable.
        for (String[] c : cases) {
            ((EditText) login.findViewById(R.id.et_login_user_id)).setText(c[0]);
            ((EditText) login.findViewById(R.id.et_login_user_pwd)).setText(c[1]);
            login.findViewById(R.id.bt_login_submit).performClick();
            // The refusal comes after the server answers. isShowing is checked too, because in the
            // second case the first case's dismissed alert is still the latest one.
            AppDriver.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", shadowOf(refusal).getMessage().toString());
            refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs what the click posted, so a started screen or a finish call would already be
            // visible to the checks below.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(login.isFinishing());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }
}
