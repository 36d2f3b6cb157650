/*
 * Follows a first start and a returning start of the app. The first test walks through
 * IntroActivity, the PermissionCheck screen it starts, the tutorial and the login form, hands each
 * activity result over itself, and ends on MainActivity with the user id stored. The second test
 * relies on AppDriver.signIn to reach the main screen directly and checks only the text of its
 * card list.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.nh.bizcard.permission.PermissionCheck;
import com.webcash.sws.pref.PreferenceDelegator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the launcher through the gate, the tutorial and the login to the user's cards. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Rule
    public AppDriver app = new AppDriver();

    @Test
    public void firstStartAsksPermissionThenLogsInToTheCards() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // This is the intent IntroActivity started. Building PermissionCheck from it passes along
        // its extras, and the same object is handed back later with the result.
        Intent ask = shadowOf(intro).getNextStartedActivity();
        PermissionCheck check = Robolectric.buildActivity(PermissionCheck.class, ask).setup().get();
        // The user allows the permission the system asks for.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(check).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The request code is taken from the request PermissionCheck actually made, so the
        // callback matches it. Granting in the shadow application first keeps later permission
        // checks in line with this result.
        check.onRequestPermissionsResult(shadowOf(check).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        // PermissionCheck has set RESULT_OK. That result goes back to the intro under the original
        // intent, so its request code matches.
        shadowOf(intro).receiveResult(ask, Activity.RESULT_OK, null);

        TutorialActivity tutorial = AppDriver.next(intro, TutorialActivity.class);
        tutorial.findViewById(R.id.bt_tutorial_start).performClick();
        LoginActivity login = AppDriver.next(tutorial, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_user_id)).setText("bizuser");
        ((EditText) login.findViewById(R.id.et_login_user_pwd)).setText("bizpass1234");
        login.findViewById(R.id.bt_login_submit).performClick();

        MainActivity main = AppDriver.next(login, MainActivity.class);
        // The main screen's text is read until the card company and business names appear next to
        // each other, joined by "|".
        AppDriver.settle(() -> AppDriver.texts(main).contains("농협카드|주식회사 농협상사"));
        // A successful login keeps the typed id in the persistent preferences under USER_ID.
        assertEquals("bizuser", PreferenceDelegator.getInstance(main).getString("USER_ID"));
    }

    @Test
    public void autoLoginGoesStraightToTheMainScreen() {
        MainActivity main = AppDriver.signIn();
        // The card company name shows only after the card list has arrived. The business name is
        // then checked in the same screen text.
        AppDriver.settle(() -> AppDriver.texts(main).contains("신한카드"));
        assertTrue(AppDriver.texts(main).contains("주식회사 농협상사"));
    }
}
