package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nh.bizcard.item.Receipt;
import com.nh.bizcard.popup.PopupNextAction;
import com.nh.bizcard.receipt.register.A014_2Activity;
import com.nh.bizcard.tab.ReceiptPager;
import com.webcash.sws.pref.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Stepping to the previous or next receipt from a receipt's screen (PopupNextAction, ReceiptPager). */
@RunWith(RobolectricTestRunner.class)
public class ReceiptPagerTest {

    @Rule
    public AppDriver app = new AppDriver();

    private ActivityController<PopupNextAction> controller;
    private PopupNextAction popup;

    private static Receipt receipt(String key, String type, String status) {
        Receipt receipt = new Receipt();
        receipt.setReceiptKey(key);
        receipt.setReceiptType(type);
        receipt.setRegisteredYn("N");
        receipt.setSubmitStatus(status);
        return receipt;
    }

    /** The receipt list's state when it opens the popup: page 1 shown, the user at key. */
    private void openAt(String key, Receipt... shown) {
        AppDriver.signIn();
        ReceiptPager.reset();
        PreferenceStore.getInstance().put(ReceiptPager.prevPageKey, "1");
        PreferenceStore.getInstance().put(ReceiptPager.nextPageKey, "1");
        ReceiptPager.updateNavigation(key, new ArrayList<>(Arrays.asList(shown)));
        controller = Robolectric.buildActivity(PopupNextAction.class).setup();
        popup = controller.get();
    }

    /** Taps previous or next; returns the receipt screen the popup opens. */
    private Intent step(int id) {
        popup.findViewById(id).performClick();
        AppDriver.settle(() -> shadowOf(popup).peekNextStartedActivity() != null);
        return shadowOf(popup).getNextStartedActivity();
    }

    /** The receipt screen closes without RESULT_OK and the popup is in front again. */
    private void back(Intent detail) {
        controller.pause();
        shadowOf(popup).receiveResult(detail, Activity.RESULT_CANCELED, null);
        controller.resume();
    }

    private String enabled() {
        return popup.findViewById(R.id.ll_previous_reciept).isEnabled() + " " + popup.findViewById(R.id.ll_next_reciept).isEnabled();
    }

    private static void later(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void stepsToNeighbourReceiptsAndClosesThreeSecondsAfterTheLastReturn() {
        openAt("R0011", receipt("R0011", "", "0"), receipt("R0010", "8", "0"));
        assertEquals("false true", enabled());
        Intent detail = step(R.id.ll_next_reciept);
        assertEquals(A014_2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("R0010", detail.getStringExtra("RECEIPT_KEY"));
        assertEquals("true", PreferenceStore.getInstance().get(ReceiptPager.noPageKey));

        back(detail);
        assertEquals("true true", enabled());
        detail = step(R.id.ll_previous_reciept);
        assertEquals(ReceiptSubmittedActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("R0011", detail.getStringExtra("RECEIPT_KEY"));
        later(4000);
        assertFalse(popup.isFinishing());

        back(detail);
        assertEquals("false true", enabled());
        later(2900);
        assertFalse(popup.isFinishing());
        later(200);
        assertTrue(popup.isFinishing());
        assertEquals("", PreferenceStore.getInstance().get(ReceiptPager.nextPageKey));
    }

    @Test
    public void lastReceiptOfAPageStepsIntoTheNextPage() {
        openAt("R0003", receipt("R0003", "", "0"), receipt("R0002", "", "0"));
        Intent detail = step(R.id.ll_next_reciept);
        assertEquals(ReceiptNewActivity.class.getName(), detail.getComponent().getClassName());
        back(detail);
        assertEquals("1", PreferenceStore.getInstance().get(ReceiptPager.prevPageKey));
        assertEquals("2", PreferenceStore.getInstance().get(ReceiptPager.nextPageKey));

        detail = step(R.id.ll_next_reciept);
        assertEquals("R0001", detail.getStringExtra("RECEIPT_KEY"));
        back(detail);
        assertEquals("false false", enabled());
    }
}
