/*
 * Signs in, switches to the 더보기 tab and opens its screens by clicking their entries, checking what
 * each shows and how it ends. WebViewActivity is built directly from an Intent carrying a URL
 * extra, and CardDialog is constructed by hand to check its call button.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.webcash.sws.pref.PreferenceCache;
import com.webcash.sws.pref.PreferenceDelegator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 더보기 screens, the web page screen and the contact card dialog. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Rule
    public AppDriver app = new AppDriver();

    /**
     * Switching tabs needs a signed-in MainActivity, so every test starts here.
     */
    private static MainActivity moreTab() {
        MainActivity main = AppDriver.signIn();
        main.findViewById(R.id.rl_more).performClick();
        return main;
    }

    @Test
    public void mobileInquiryShowsTheUserAndClosesOnceSent() {
        MainActivity main = moreTab();
        main.findViewById(R.id.tv_more_inquiry).performClick();
        MobileInquiryActivity inquiry = AppDriver.next(main, MobileInquiryActivity.class);
        assertEquals("주식회사 농협상사", ((TextView) inquiry.findViewById(R.id.tv_bsnn_nm)).getText().toString());
        // The user line joins the name with the id in parentheses.
        assertEquals("김농협 (bizuser)", ((TextView) inquiry.findViewById(R.id.tv_user_nm)).getText().toString());
        ((EditText) inquiry.findViewById(R.id.et_inqr_txt)).setText("영수증 제출 기한이 궁금합니다.");
        inquiry.findViewById(R.id.bt_send).performClick();
        // Sending must close the screen; settle is given isFinishing as its condition.
        AppDriver.settle(inquiry::isFinishing);
    }

    @Test
    public void guideIsMarkedSeenWebPageLoadsAndCardDialogDials() {
        MainActivity main = moreTab();
        main.findViewById(R.id.tv_more_guide_receipt).performClick();
        GuideReceiptActivity guide = AppDriver.next(main, GuideReceiptActivity.class);
        // Tapping the third image closes the guide and stores "Y" under USE_GUIDE_RECEIPT.
        guide.findViewById(R.id.ll_imag_show3).performClick();
        assertTrue(guide.isFinishing());
        assertEquals("Y", PreferenceDelegator.getInstance(guide).getString("USE_GUIDE_RECEIPT"));

        String url = PreferenceCache.getInstance().get("QNA_URL");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(main, WebViewActivity.class).putExtra("URL", url)).setup().get();
        // The page loaded must be exactly the URL handed in the "URL" extra.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.biz_webview)).getLastLoadedUrl());

        CardDialog card = new CardDialog(main);
        card.setName("장민호");
        card.setPhone("0212345678");
        // No show() is called, so the dialog is shown from its constructor.
        assertTrue(card.isShowing());
        card.findViewById(R.id.btncall).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // "0212345678" is dialled as "tel:02-1234-5678"; ACTION_DIAL only fills the dialler and
        // places no call.
        assertEquals("tel:02-1234-5678", dial.getDataString());
        card.setPhone("");
        // An empty phone hides the call button.
        assertEquals(View.GONE, card.findViewById(R.id.btncall).getVisibility());
        card.findViewById(R.id.btnOkay).performClick();
        assertFalse(card.isShowing());
    }
}
