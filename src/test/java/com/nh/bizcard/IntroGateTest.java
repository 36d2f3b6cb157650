/*
 * Robolectric tests of the start screen's path from launch to the next screen. This covers the
 * phone-state permission request, the gate values the test server returns and the service, notice
 * and update dialogs they trigger, and the auto-login branches. start writes values into the
 * server's "gate" data before launching IntroActivity, so each test shapes the gate reply before
 * the activity asks for it. answer waits for a named alert while the start screen is still open
 * and presses a button, after which the tests check whether the screen finished or which screen it
 * started. Stored preferences, the "users" data and the default CookieHandler are changed to reach
 * the login branches.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;

import com.nh.bizcard.common.ui.PopupWebviewActivity;
import com.nh.bizcard.permission.PermissionCheck;
import com.webcash.sws.pref.PreferenceCache;
import com.webcash.sws.pref.PreferenceDelegator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/** The start screen: permission, service gate, update and notice dialogs, auto-login branches. */
@RunWith(RobolectricTestRunner.class)
public class IntroGateTest {

    /**
     * app.server exposes the gate and users data as mutable JSON, plus the gate URL from which
     * expected addresses are built.
     */
    @Rule
    public AppDriver app = new AppDriver();

    /** Sets the gate values given as name, value pairs and starts the app with the permission. */
    private IntroActivity start(String... gate) throws Exception {
        // Values are read as name, value pairs, so gate must have an even length. They go into the
        // same JSON object on every call, so values set by an earlier start in the same test stay
        // set.
        for (int i = 0; i < gate.length; i += 2) {
            ((JSONObject) app.server.data("gate")).put(gate[i], gate[i + 1]);
        }
        // Granted before setup because, without the permission, the start screen starts the
        // permission screen instead, which denied relies on.
        AppDriver.grantPhoneState();
        return Robolectric.buildActivity(IntroActivity.class).setup().get();
    }

    /**
     * Stores the auto-login flag and the credentials of bizuser, the user that other tests change
     * at index 0 of the users data.
     */
    private IntroActivity autoLogin() throws Exception {
        PreferenceDelegator preferences = PreferenceDelegator.getInstance(RuntimeEnvironment.getApplication());
        preferences.putString("AUTO_LOGIN", "true");
        preferences.putString("USER_ID", "bizuser");
        preferences.putString("USER_PWD", "bizpass1234");
        return start();
    }

    /** Waits for the alert that says text, with the start screen still open, and answers it. */
    private static void answer(IntroActivity intro, String text, int button) {
        // Besides matching the text, the dialog must be showing, since the latest alert can be a
        // dismissed one from an earlier start in the same test.
        AppDriver.settle(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && AppDriver.texts(dialog.getWindow().getDecorView()).contains(text);
        });
        // The start screen must still be waiting on the dialog when its button is pressed, not
        // have moved on.
        assertFalse(intro.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs what the click posted, so callers can check isFinishing or
        // the started intent right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expected addresses come from the gate URL by replacing every "/gate" in it; for example,
     * path "/biz" turns ".../gate" into ".../biz".
     */
    private String url(String path) {
        return app.server.gateUrl().replace("/gate", path);
    }

    /** Starts without the permission, the user denies it, and returns the dialog the app shows. */
    private static Dialog denied(IntroActivity intro) {
        // The permission screen is built from the intent the start screen sent. What it starts
        // itself is discarded, and its request is then answered as denied.
        Intent ask = shadowOf(intro).getNextStartedActivity();
        PermissionCheck check = Robolectric.buildActivity(PermissionCheck.class, ask).setup().get();
        shadowOf(check).getNextStartedActivity();
        check.onRequestPermissionsResult(shadowOf(check).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        // The denial is reported in a toast whose text is the "SMS" extra the start screen put in
        // its intent.
        assertEquals(ask.getStringExtra("SMS"), ShadowToast.getTextOfLatestToast());
        // Once the permission screen's result reaches it, the start screen shows a dialog asking
        // the user to allow the permission and try again.
        shadowOf(intro).receiveResult(ask, shadowOf(check).getResultCode(), null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("권한을 허용하여 다시 시도하세요"));
        return dialog;
    }

    @Test
    public void deniedPermissionOffersTheSettingsOrQuits() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Dialog dialog = denied(intro);
        // Confirming closes the dialog and opens this package's details page in the system
        // settings.
        dialog.findViewById(R.id.tv_permission_confirm).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(intro).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.nh.bizcard", settings.getDataString());
        // Allowed in the settings: back in the app, it goes on through the gate.
        AppDriver.grantPhoneState();
        // The result code is cancelled, as it is from a settings page; with the permission now
        // granted, the start screen still goes on to the tutorial.
        shadowOf(intro).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AppDriver.next(intro, TutorialActivity.class);

        // The permission is revoked so the second launch asks again; cancelling that dialog
        // finishes the start screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        denied(again).findViewById(R.id.tv_permission_cancel).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void gateNoticeIsShownAndItsValuesKeptForLaterScreens() throws Exception {
        // NOTI_YN "Y" alone shows the notice and then carries on. Once the gate reply is handled,
        // its addresses and values are in PreferenceCache, each pointing at the test server.
        IntroActivity intro = start("NOTI_YN", "Y");
        answer(intro, "서비스 점검 중입니다. 잠시 후 다시 이용해 주세요.", AlertDialog.BUTTON_POSITIVE);
        PreferenceCache cache = PreferenceCache.getInstance();
        assertEquals(url("/biz"), cache.get("BIZ_URL"));
        assertEquals(url("/member?MBR_GB=2"), cache.get("MEMBER_URL2"));
        assertEquals(url("/page/qna"), cache.get("QNA_URL"));
        assertEquals("NHBIZ", cache.get("PORTAL_ID"));
        assertTrue(cache.get("MENU_INFO").contains("영수증"));
        AppDriver.next(intro, TutorialActivity.class);
    }

    @Test
    public void unavailableServiceOrClosingNoticeQuits() throws Exception {
        // AVAIL_YN "N" shows the maintenance alert, and confirming it quits.
        IntroActivity intro = start("AVAIL_YN", "N");
        answer(intro, "서비스 점검 중입니다.", AlertDialog.BUTTON_POSITIVE);
        assertTrue(intro.isFinishing());
        // Without a message from the server the app says why itself.
        intro = start("NOTI_MSG", "");
        // AVAIL_YN is still "N" from the first start, so only the blank message differs and the
        // app's own text is shown.
        answer(intro, "시스템 업그레이드가 진행중입니다", AlertDialog.BUTTON_POSITIVE);
        assertTrue(intro.isFinishing());
        // NOTI_EXIT_YN "Y" turns a notice into a closing one: confirming quits and starts no other
        // screen.
        intro = start("AVAIL_YN", "Y", "NOTI_YN", "Y", "NOTI_EXIT_YN", "Y", "NOTI_MSG", "오늘은 종료합니다.");
        answer(intro, "오늘은 종료합니다.", AlertDialog.BUTTON_POSITIVE);
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void updateDialogIsForcedOrOptional() throws Exception {
        // A minimum above the app's 1.0.0 with FORCE_UPDATE_YN "Y" makes declining quit.
        IntroActivity intro = start("MIN_VER", "1.0.1", "FORCE_UPDATE_YN", "Y");
        answer(intro, "새 버전이 있습니다.", AlertDialog.BUTTON_NEGATIVE);
        assertTrue(intro.isFinishing());
        // With no pairs given the earlier values stay, so the update is still forced; accepting
        // opens this package's store page and finishes.
        intro = start();
        answer(intro, "새 버전이 있습니다.", AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.nh.bizcard", store.getDataString());
        assertTrue(intro.isFinishing());
        // An optional update declined: the app goes on and signs in.
        ((JSONObject) app.server.data("gate")).put("FORCE_UPDATE_YN", "N");
        intro = autoLogin();
        answer(intro, "새 버전이 있습니다.", AlertDialog.BUTTON_NEGATIVE);
        MainActivity main = AppDriver.next(intro, MainActivity.class);
        AppDriver.settle(() -> AppDriver.texts(main).contains("신한카드"));
    }

    @Test
    public void versionsAreComparedPartByPart() throws Exception {
        // The app is 1.0.0: {minimum, latest, dialog text or "" for none}.
        String[][] cases = {{"1.0.0", "1.1", "새 버전"}, {"1.0.0", "0.9.10", ""}, {"1.0.1", "1.0.0", "새 버전"}, {"1.0.0", " 1,0,1 ", "새 버전"}};
        // "1.1" beats 1.0.0 because the second part is 1 against 0; "0.9.10" loses at the first
        // part despite its 10; minimum "1.0.1" is above 1.0.0; " 1,0,1 " with spaces and commas is
        // still read as above 1.0.0.
        for (String[] c : cases) {
            IntroActivity intro = start("MIN_VER", c[0], "LAST_VER", c[1]);
            if (!c[2].isEmpty()) {
                answer(intro, c[2], AlertDialog.BUTTON_NEGATIVE);
            }
            AppDriver.next(intro, TutorialActivity.class);
            // When the tutorial has started, no alert may still be showing; the failure message
            // names that case's latest version.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertFalse(c[1], dialog != null && dialog.isShowing());
        }
    }

    @Test
    public void certificatePathOpensTheMemberPage() throws Exception {
        // C0001-C0003 take the second member page, other paths the first.
        String[][] cases = {{"C0002", "/member?MBR_GB=2&USER_ID=bizuser&CRTC_PATH=C0002&CNTS_IDNT_ID=NH_CARD_MBL"},
                {"C0004", "/member?MBR_GB=1&CRTC_PATH=C0004&USER_ID=bizuser"}};
        for (String[] c : cases) {
            ((JSONArray) app.server.data("users")).getJSONObject(0).put("CRTC_PATH", c[0]);
            PopupWebviewActivity page = AppDriver.next(autoLogin(), PopupWebviewActivity.class);
            WebView web = page.findViewById(R.id.wv_popup_webview);
            assertEquals(url(c[1]), shadowOf(web).getLastLoadedUrl());
            // The user name from the login reply is already stored in preferences when the member
            // page opens.
            assertEquals("김농협", PreferenceDelegator.getInstance(page).getString("USER_NM"));
        }
    }

    @Test
    public void refusedAutoLoginShowsTheMessageAndOpensTheLoginScreen() throws Exception {
        // The password was changed elsewhere: the stored one is refused.
        ((JSONArray) app.server.data("users")).getJSONObject(0).put("USER_PW", "changed");
        IntroActivity intro = autoLogin();
        // The refusal is shown on the start screen itself, before the login screen replaces it.
        answer(intro, "아이디 또는 비밀번호가 일치하지 않습니다.", AlertDialog.BUTTON_POSITIVE);
        AppDriver.next(intro, LoginActivity.class);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void goneSessionLeadsToTheLoginScreen() throws Exception {
        // The default CookieHandler is process-wide, so the finally block puts the saved one back
        // and ACCEPT_NONE cannot leak into later tests.
        CookieHandler saved = CookieHandler.getDefault();
        // The session the login opens never reaches the next transaction.
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_NONE));
        try {
            IntroActivity intro = autoLogin();
            LoginActivity login = AppDriver.next(intro, LoginActivity.class);
            assertTrue(intro.isFinishing());
            // The login screen is prefilled with the user ID stored for auto-login.
            assertEquals("bizuser", ((EditText) login.findViewById(R.id.et_login_user_id)).getText().toString());
        } finally {
            CookieHandler.setDefault(saved);
        }
    }
}
