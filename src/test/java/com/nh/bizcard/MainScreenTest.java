/*
 * Robolectric tests of the signed-in main screen. They cover its four tabs, the broadcasts and
 * intents that switch tabs or set badges, a push message shown as a dialog, a session that ends,
 * and the gate's notice popup with its "not today" time kept in preferences. assertTab checks that
 * the title, the selected tab icon, its highlight line and the visible page all agree on one tab
 * index from 0 to 3. popupShown stores an MS_SHOW_DLG value and builds a fresh MainActivity to see
 * whether the popup opens.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.nh.bizcard.common.BizApplication;
import com.nh.bizcard.constants.SessionState;
import com.nh.bizcard.fcm.FCMMessagingService;
import com.nh.bizcard.fcm.PushDialog;
import com.nh.bizcard.popup.PopupDialog;
import com.nh.bizcard.receipt.method.ChooseRegisterMethod;
import com.webcash.sws.pref.PreferenceDelegator;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Calendar;

/** The main screen's tab bar, broadcasts, push dialog, notice popup and the 더보기 tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public AppDriver app = new AppDriver();

    /**
     * Indexed like the pager's pages: 0 MY카드, 1 영수증, 2 알림, 3 더보기, as the titles asserted for each
     * index show.
     */
    private static final int[] MARKS = {R.id.iv_mycard, R.id.iv_receipt, R.id.iv_notice, R.id.iv_more};
    private static final int[] LINES = {R.id.iv_highligh_mycard, R.id.iv_highligh_receipt,
            R.id.iv_highligh_notice, R.id.iv_highligh_more};

    /** Title, the one selected tab with its line, and the one page shown. */
    static void assertTab(MainActivity main, String title, int tab) {
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(title, ((TextView) main.findViewById(R.id.tv_biz_title)).getText().toString());
        assertEquals(tab, pager.getCurrentItem());
        // Every index is checked, so exactly one icon, one line and one page may be shown; the
        // pager's children are read in page order.
        for (int i = 0; i < 4; i++) {
            assertEquals(i == tab, main.findViewById(MARKS[i]).isSelected());
            assertEquals(i == tab, main.findViewById(LINES[i]).getVisibility() == View.VISIBLE);
            assertEquals(i == tab, pager.getChildAt(i).getVisibility() == View.VISIBLE);
        }
    }

    private static String badge(MainActivity main, int id) {
        TextView badge = main.findViewById(id);
        // A hidden badge reads as "", so one string comparison covers both the hidden state and
        // the text.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static void send(MainActivity main, Intent intent) {
        main.sendBroadcast(intent);
        AppDriver.settle(() -> true);
    }

    @Test
    public void tabsFollowClicksBroadcastsControlCodesAndPendingCardData() {
        Bundle push = new Bundle();
        // Push data set on the application before sign-in is picked up when the main screen opens;
        // the part after the bar becomes SessionState.cardKey.
        push.putString("_c", "01|4518441234567890");
        ((BizApplication) RuntimeEnvironment.getApplication()).setPushData(push);
        MainActivity main = AppDriver.signIn();
        // The pending card data names the card and opens the receipt tab a second later.
        assertEquals("4518441234567890", SessionState.cardKey);
        // The receipt tab opens after a delay, so the pager index is awaited rather than checked
        // at once.
        AppDriver.settle(() -> ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem() == 1);
        assertTab(main, "영수증", 1);
        AppDriver.settle(() -> !AppDriver.texts(main.findViewById(R.id.tv_amount1)).isEmpty());

        // A nonzero receipt_count shows "N" on the receipt badge instead of the count, and an
        // alrim_count of "0" hides the notice badge.
        send(main, new Intent("NOTI_CHANGE").putExtra("receipt_count", "3").putExtra("alrim_count", "0"));
        assertEquals("N", badge(main, R.id.tv_noti_receipt));
        assertEquals("", badge(main, R.id.tv_noti_notice));
        // A later broadcast that carries only receipt_count "0" hides the receipt badge again.
        send(main, new Intent("NOTI_CHANGE").putExtra("receipt_count", "0"));
        assertEquals("", badge(main, R.id.tv_noti_receipt));

        send(main, new Intent("THIRD_TAB_CHANGE"));
        assertTab(main, "알림", 2);
        send(main, new Intent("SECOND_TAB_CHANGE"));
        assertTab(main, "영수증", 1);
        main.findViewById(R.id.rl_more).performClick();
        assertTab(main, "더보기", 3);

        // The flag is set by hand; a new intent with control_cds "02" returns to MY카드 and clears
        // it.
        SessionState.controlPending = true;
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("control_cds", "02"));
        assertTab(main, "MY카드", 0);
        assertFalse(SessionState.controlPending);
    }

    @Test
    public void pushInFrontShowsItsDialogAndConfirmOpensTheNamedTab() {
        MainActivity main = AppDriver.signIn();
        // The screen is marked on for this in-front case; the "_d" value becomes the dialog's
        // message.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)).setIsScreenOn(true);
        Bundle push = new Bundle();
        push.putString("_c", "03|9411234567890123");
        push.putString("_d", "새 알림이 도착했습니다.");
        Robolectric.buildService(FCMMessagingService.class).get().onMessageReceived(new RemoteMessage(push));
        AppDriver.settle(() -> ShadowDialog.getLatestDialog() instanceof PushDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PushDialog && dialog.isShowing());
        assertEquals("새 알림이 도착했습니다.", ((TextView) dialog.findViewById(R.id.tv_PushMessage)).getText().toString());
        // btn_next closes the dialog and opens the 알림 tab, whose list then loads an entry
        // containing 해외승인.
        dialog.findViewById(R.id.btn_next).performClick();
        assertFalse(dialog.isShowing());
        assertTab(main, "알림", 2);
        AppDriver.settle(() -> AppDriver.texts(main.findViewById(R.id.list_alarm)).contains("해외승인"));
    }

    @Test
    public void endedSessionLeadsToTheLoginScreen() {
        MainActivity main = AppDriver.signIn();
        // The session cookie is gone, as when the session ends: the next transaction is answered "LOGIN".
        CookieHandler.setDefault(new CookieManager());
        main.findViewById(R.id.rl_receipt).performClick();
        AppDriver.next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void noticePopupShowsWhenTheGateAsksAndPlusOpensRegisterMethods() throws Exception {
        ((JSONObject) app.server.data("gate")).put("POPUP_YN", "Y");
        MainActivity main = AppDriver.signIn();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof PopupDialog && popup.isShowing());
        popup.findViewById(R.id.tv_popup_close).performClick();
        assertFalse(popup.isShowing());
        main.findViewById(R.id.iv_title3_right3).performClick();
        AppDriver.next(main, ChooseRegisterMethod.class);
    }

    private static boolean popupShown(String msShowDlg) {
        PreferenceDelegator.getInstance(RuntimeEnvironment.getApplication()).put("MS_SHOW_DLG", msShowDlg);
        // Clears the recorded dialogs so a popup from an earlier activity cannot answer for the
        // one built next.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        return ShadowDialog.getLatestDialog() instanceof PopupDialog;
    }

    @Test
    public void noticePopupWaitsUntilTheStoredTime() throws Exception {
        ((JSONObject) app.server.data("gate")).put("POPUP_YN", "y");
        AppDriver.signIn();
        // "오늘 하루 보지 않기" closes the popup until the coming midnight.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_not_today).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The stored value is the millisecond time of the coming midnight: its day of year is
        // tomorrow's, and its hour, minute and second sum to zero.
        Calendar until = Calendar.getInstance();
        until.setTimeInMillis(Long.parseLong(PreferenceDelegator.getInstance(RuntimeEnvironment.getApplication()).get("MS_SHOW_DLG")));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), until.get(Calendar.DAY_OF_YEAR));
        assertEquals(0, until.get(Calendar.HOUR_OF_DAY) + until.get(Calendar.MINUTE) + until.get(Calendar.SECOND));

        // The future midnight hides the popup, a time one millisecond ago and an empty value show
        // it, and the non-number "내일" shows nothing.
        assertFalse(popupShown(String.valueOf(until.getTimeInMillis())));
        assertTrue(popupShown(String.valueOf(System.currentTimeMillis() - 1)));
        assertTrue(popupShown(""));
        assertFalse(popupShown("내일"));
        ((JSONObject) app.server.data("gate")).put("POPUP_YN", "N");
        AppDriver.signIn();
        assertFalse(popupShown(""));
    }
}
