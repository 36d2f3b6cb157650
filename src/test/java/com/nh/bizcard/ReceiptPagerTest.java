/*
 * Signs in, opens the 영수증 tab and clicks a row, then builds whatever screen the row started from
 * the captured Intent. After a receipt screen closes without RESULT_OK, main opens
 * PopupNextAction, and its previous and next buttons start further receipt screens. The fields
 * carry state between helpers: step stores the started Intent in detail, and back replays it as a
 * cancelled result, so each step must come before its back.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.nh.bizcard.popup.PopupNextAction;
import com.nh.bizcard.receipt.register.A014_2Activity;
import com.nh.bizcard.tab.ReceiptFragmentExpandable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A 영수증 row opens its receipt's screen; the popup then steps to the previous or next receipt. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptPagerTest {

    @Rule
    public AppDriver app = new AppDriver();

    private MainActivity main;
    private ActivityController<PopupNextAction> controller;
    private PopupNextAction popup;
    private Intent detail;

    /** Signs in, opens the 영수증 tab and taps row; returns the screen the row opens. */
    private Intent tap(int row) {
        main = AppDriver.signIn();
        // Clicks with no view, passing the row as both position and id.
        ReceiptTabTest.openTab(main).performItemClick(null, row, row);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The screen started is of the expected class and shows the receipt it was handed. */
    private static void opens(Intent screen, Class<? extends Activity> expected, String key) {
        assertEquals(expected.getName(), screen.getComponent().getClassName());
        // The screen is built from the Intent and must show "RECEIPT_KEY : " followed by the
        // expected key.
        assertTrue(AppDriver.texts(Robolectric.buildActivity(expected, screen).setup().get()).contains("RECEIPT_KEY : " + key));
    }

    /** Taps previous or next on the popup; checks the receipt screen it opens. */
    private void step(int id, Class<? extends Activity> expected, String key) {
        popup.findViewById(id).performClick();
        // Each step refetches the page before opening anything, so it waits until the popup has
        // started an activity.
        AppDriver.settle(() -> shadowOf(popup).peekNextStartedActivity() != null);
        detail = shadowOf(popup).getNextStartedActivity();
        opens(detail, expected, key);
    }

    /** The receipt screen closes without RESULT_OK and the popup is in front again. */
    private void back() {
        // Pausing, delivering the result and resuming follows the lifecycle of the popup coming
        // back to the front.
        controller.pause();
        shadowOf(popup).receiveResult(detail, Activity.RESULT_CANCELED, null);
        controller.resume();
    }

    private String enabled() {
        return popup.findViewById(R.id.ll_previous_reciept).isEnabled() + " " + popup.findViewById(R.id.ll_next_reciept).isEnabled();
    }

    private static void later(int millis) {
        // Moves the main looper's clock forward, so delayed work comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void rowOpensItsReceiptThenThePopupStepsIntoTheNextPageAndCloses() {
        // Row 8 opens the submitted receipt R0003; cancelling it makes main open the popup.
        Intent row = tap(8);
        opens(row, ReceiptSubmittedActivity.class, "R0003");
        shadowOf(main).receiveResult(row, Activity.RESULT_CANCELED, null);
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(PopupNextAction.class.getName(), shown.getComponent().getClassName());
        controller = Robolectric.buildActivity(PopupNextAction.class, shown).setup();
        popup = controller.get();
        assertEquals("true true", enabled());

        // Each step fetches the page again (L015) and opens the receipt by its type and status.
        step(R.id.ll_previous_reciept, ReceiptNewActivity.class, "R0004");
        back();
        step(R.id.ll_next_reciept, ReceiptSubmittedActivity.class, "R0003");
        // Waiting 4000 ms while a button is still enabled does not close the popup.
        later(4000);
        assertFalse(popup.isFinishing());
        back();
        step(R.id.ll_next_reciept, ReceiptNewActivity.class, "R0002");
        back();
        // The last receipt of page 1: the next step fetches page 2.
        step(R.id.ll_next_reciept, ReceiptNewActivity.class, "R0001");
        back();
        // After R0001 there is nothing before or after it, so both buttons are off.
        assertEquals("false false", enabled());
        later(2900);
        assertFalse(popup.isFinishing());
        later(200);
        // The popup closes on its own after more than 2900 ms and within 3100 ms of both buttons
        // turning off.
        assertTrue(popup.isFinishing());
    }

    @Test
    public void rowsOpenTheScreenOfTheirTypeAndStatus() {
        Intent row = tap(0);
        opens(row, A014_2Activity.class, "R0011");
        // IS_EDIT defaults to true in this read, so the extra must be present and false.
        assertFalse(row.getBooleanExtra("IS_EDIT", true));
        assertEquals(ReceiptFragmentExpandable.class.getSimpleName(), row.getStringExtra("CALLER"));
        // A receipt screen that ends with RESULT_OK leaves the tab as it is.
        shadowOf(main).receiveResult(row, Activity.RESULT_OK, null);
        // After RESULT_OK main starts nothing, so no popup appears.
        assertNull(shadowOf(main).getNextStartedActivity());

        ListView list = main.findViewById(R.id.lv_receipt_tab);
        list.performItemClick(null, 1, 1);
        // Rows 1 and 2 open different screens, ReceiptSelfCreateActivity and ReceiptNewActivity,
        // according to each receipt's type and status.
        opens(shadowOf(main).getNextStartedActivity(), ReceiptSelfCreateActivity.class, "R0010");
        list.performItemClick(null, 2, 2);
        opens(shadowOf(main).getNextStartedActivity(), ReceiptNewActivity.class, "R0009");
    }
}
