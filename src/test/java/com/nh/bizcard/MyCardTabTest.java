/*
 * Drives MainActivity's card tab under Robolectric, using the AppDriver rule's server data
 * ("cards", "receipts") and its sign-in and settle helpers. The private helpers read the screen
 * the way a user sees it: a TextView's text only while it is visible, a number from the digit
 * images it is drawn with, and a view's art from the resource id its background was created from.
 * Tests edit server data before a reload or click, so only a refetch can make the new values
 * appear. The last test calls MyCardFragment.onResponse directly to check how the balance panel
 * formats raw values.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nh.bizcard.carouselview.CardPageFragment;
import com.nh.bizcard.carouselview.MyPageItem;
import com.nh.bizcard.common.BizApplication;
import com.nh.bizcard.constants.SessionState;
import com.nh.bizcard.tab.MyCardFragment;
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

import java.util.Arrays;
import java.util.List;

/** The MY카드 tab: the card carousel, the balance panel and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyCardTabTest {

    @Rule
    public AppDriver app = new AppDriver();

    /**
     * Index i holds the image for digit i, so indexOf on a drawable's resource id gives back the
     * digit; any other drawable would add "-1".
     */
    private static final List<Integer> DIGITS = Arrays.asList(R.drawable.cnum_0, R.drawable.cnum_1, R.drawable.cnum_2,
            R.drawable.cnum_3, R.drawable.cnum_4, R.drawable.cnum_5, R.drawable.cnum_6, R.drawable.cnum_7,
            R.drawable.cnum_8, R.drawable.cnum_9);

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // A hidden view reads as "", so assertions treat GONE or INVISIBLE text as absent; this is
        // how an unshown notice mark ("") differs from a shown one ("N").
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    /** The number the digit images of a row show. */
    private static String digits(View page, int id) {
        ViewGroup row = page.findViewById(id);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Every child of the row must be an ImageView or the cast fails; the shadow reports
            // the resource the drawable was loaded from, which is then mapped back through DIGITS.
            sb.append(DIGITS.indexOf(shadowOf(((ImageView) row.getChildAt(i)).getDrawable()).getCreatedFromResId()));
        }
        return sb.toString();
    }

    private static int art(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static View page(ViewPager carousel, String company) {
        for (int i = 0; i < carousel.getChildCount(); i++) {
            // Pages are matched by the start of their joined texts rather than by position, e.g.
            // "농협카드|주식회사 농협상사|"; a page the pager has not created fails the test with the company
            // as message.
            if (AppDriver.texts(carousel.getChildAt(i)).startsWith(company)) {
                return carousel.getChildAt(i).findViewById(R.id.page_content);
            }
        }
        throw new AssertionError(company);
    }

    private static void settleAmount(MainActivity main, String amount) {
        AppDriver.settle(() -> text(main, R.id.tv_amount1).equals(amount));
    }

    private static String text(MainActivity main, int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    @Test
    public void cardsShowInTheCarouselWithTheBalanceOfTheCardShown() throws Exception {
        MainActivity main = AppDriver.signIn();
        ViewPager carousel = main.findViewById(R.id.carousel_pager);
        // Right after sign-in the first card is shown, so the panel must settle on its balance
        // before anything else is read.
        settleAmount(main, "4,551,700");
        // Count, second amount, card type and notice mark are joined so one assertion covers the
        // whole panel.
        assertEquals("8|448,300|기업카드|N", text(main, R.id.tv_count) + "|" + text(main, R.id.tv_amount2)
                + "|" + text(main, R.id.tv_type_card) + "|" + text(main, R.id.tv_noti_notice));
        ViewGroup dots = main.findViewById(R.id.ll_indicator);
        // Three dots, and only the first is "on" because the first page is shown.
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.main_pgn_on_icon, art(dots.getChildAt(0)));
        assertEquals(R.drawable.main_pgn_off_icon, art(dots.getChildAt(1)));

        View nh = page(carousel, "농협카드|주식회사 농협상사|");
        // For card number 9411234567890123 with expiry 12/29 the page draws the first four and
        // last four digits, then month and year as separate rows.
        assertEquals("9411 0123 12 29", digits(nh, R.id.ll_card_start) + " " + digits(nh, R.id.ll_card_end)
                + " " + digits(nh, R.id.ll_month) + " " + digits(nh, R.id.ll_year));
        assertEquals(R.drawable.card_green, art(nh));
        assertEquals(Color.WHITE, ((TextView) nh.findViewById(R.id.tv_card_biz)).getCurrentTextColor());
        // A page's arguments read back from a parcel, as when state is restored after the process ended.
        Fragment shown = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CardPageFragment).findFirst().get();
        // Writing the arguments to a parcel and rewinding to position 0 before reading makes
        // MyPageItem go through its Parcelable code; the class loader is passed so the bundle can
        // rebuild it.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(shown.getArguments());
        parcel.setDataPosition(0);
        MyPageItem restored = parcel.readBundle(MyPageItem.class.getClassLoader()).getParcelable("item");
        assertEquals("9411234567890123|농협카드|12/29|주식회사 농협상사|1", restored.getNumber() + "|" + restored.getOrgName()
                + "|" + restored.getExpiry() + "|" + restored.getBizName() + "|" + restored.getCardKind());
        View kb = page(carousel, "국민카드|");
        // The 국민카드 page has no expiry month digits, so its row has no children and reads as "".
        assertEquals("", digits(kb, R.id.ll_month));
        assertEquals(R.drawable.card_yellow_d, art(kb));
        // Light card art gets dark text, where the green card above gets white.
        assertEquals(Color.parseColor("#333333"), ((TextView) kb.findViewById(R.id.tv_card_biz)).getCurrentTextColor());

        // A swipe shows the next card's balance and keeps that card for the next start.
        carousel.setCurrentItem(1);
        settleAmount(main, "2,798,300");
        assertEquals(R.drawable.main_pgn_on_icon, art(dots.getChildAt(1)));
        // A fresh MainActivity must come back on page 1 with its balance and count, which shows
        // the swiped-to card was saved.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        carousel = main.findViewById(R.id.carousel_pager);
        settleAmount(main, "2,798,300");
        assertEquals(1, carousel.getCurrentItem());
        assertEquals("1", text(main, R.id.tv_count));

        // Coming back to the tab reloads the cards and the balance.
        JSONArray cards = (JSONArray) app.server.data("cards");
        // Raising card 1's LMT_AMT moves the expected balance to 3,798,300; that value can only
        // show if switching to 알림 and back refetches.
        cards.getJSONObject(1).put("LMT_AMT", "4000000");
        main.findViewById(R.id.rl_notice).performClick();
        main.findViewById(R.id.rl_mycard).performClick();
        settleAmount(main, "3,798,300");

        // 카드 연결 opens the card's screen, which leaves its count for the tab.
        ((JSONArray) app.server.data("receipts")).getJSONObject(6).put("RCPT_STS", "0");
        main.findViewById(R.id.ll_connect).performClick();
        A007Activity connect = AppDriver.next(main, A007Activity.class);
        AppDriver.settle(() -> text(connect.getWindow().getDecorView(), R.id.tv_a007_count).equals("2"));
        assertEquals("4518441234567890", text(connect.getWindow().getDecorView(), R.id.tv_a007_card_no));
        // Delivering A007Activity's result to main (request code 0, no data) makes the tab take
        // the count the screen left, "2".
        shadowOf(main).receiveResult(new Intent(main, A007Activity.class), 0, null);
        assertEquals("2", text(main, R.id.tv_count));
    }

    @Test
    public void unlistedCardsFallBackToTheFirstAndConnectWaitsForTheList() {
        // A push names a card that is not listed, and the saved card has left the list too.
        PreferenceDelegator.getInstance(RuntimeEnvironment.getApplication()).put(SessionState.selectedCardKey, "1111222233334444");
        Bundle push = new Bundle();
        push.putString("_c", "01|5555666677778888");
        ((BizApplication) RuntimeEnvironment.getApplication()).setPushData(push);
        MainActivity main = AppDriver.signIn();
        settleAmount(main, "4,551,700");
        // Neither card is found, so the first listed card is shown and written back as the saved
        // card.
        assertEquals("9411234567890123", PreferenceDelegator.getInstance(main).get(SessionState.selectedCardKey));

        // Until a card list arrives (here it cannot), 카드 연결 cannot be tapped.
        PreferenceCache.getInstance().put("BIZ_URL", PreferenceCache.getInstance().get("BIZ_URL").replace("/biz", "/unreachable"));
        MainActivity unreached = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is always true, so only what settle does before checking it runs here.
        AppDriver.settle(() -> true);
        assertFalse(unreached.findViewById(R.id.ll_connect).isClickable());
    }

    @Test
    public void userWithoutCardsIsOfferedTheRegistration() {
        ((JSONArray) app.server.data("cards")).remove(3);
        MainActivity main = AppDriver.signIn("bizuser2", "bizpass5678");
        AppDriver.settle(() -> main.findViewById(R.id.rl_no_card).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.rl_has_card).getVisibility());
        // INVISIBLE rather than GONE: the amount wrapper keeps its space in the layout while
        // hidden.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_amount1_wrapper).getVisibility());
        assertFalse(main.findViewById(R.id.ll_connect).isClickable());
        main.findViewById(R.id.ll_register_card).performClick();
        AppDriver.next(main, A010_Activity.class);
    }

    private static void balance(MainActivity main, String amount, String count, String second, String amount2,
                                String alarms) throws Exception {
        // One MYCD_MBL_R002 row built from raw strings, so each call can feed values the server
        // would never send.
        JSONObject data = new JSONObject().put("BAL_AMT", amount).put("CNT", count).put("AMT2_YN", second)
                .put("AMT2", amount2).put("ALRIM_CNT", alarms);
        ((MyCardFragment) MainActivity.myCardTab).onResponse("MYCD_MBL_R002", new JSONArray().put(data));
        AppDriver.settle(() -> true);
    }

    private static String panel(MainActivity main) {
        // A hidden second amount reads as "-" so it differs from a shown but empty one.
        boolean second = main.findViewById(R.id.ll_money2).getVisibility() == View.VISIBLE;
        return text(main, R.id.tv_amount1) + "|" + text(main, R.id.tv_count) + "|"
                + (second ? text(main, R.id.tv_amount2) : "-") + "|" + text(main, R.id.tv_noti_notice);
    }

    @Test
    public void balancePanelCutsAmountsToWonsAndHidesEmptyCounts() throws Exception {
        MainActivity main = AppDriver.signIn();
        settleAmount(main, "4,551,700");
        // "1234567.8" becomes "1,234,567" and "99999.99" becomes "99,999": the fraction is
        // dropped, not rounded. A count of "null" is hidden, a lowercase "y" still shows the
        // second amount, and "0" alarms hide the notice mark.
        balance(main, "1234567.8", "null", "y", "99999.99", "0");
        assertEquals("1,234,567||99,999|", panel(main));
        // The minus sign is kept, "N" hides the second amount and 3 alarms show the mark.
        balance(main, "-1500", "12", "N", "", "3");
        assertEquals("-1,500|12|-|N", panel(main));
        // Even while hidden, the second amount's text is set to "0" when AMT2 is empty.
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_amount2)).getText().toString());
        // A count of "0" is hidden, a second amount of "0" is shown, and empty alarms still show
        // the mark.
        balance(main, "0", "0", "Y", "0", "");
        assertEquals("0||0|N", panel(main));
        // Empty count and "0" alarms hide both; "N" hides the second amount.
        balance(main, "7", "", "N", "", "0");
        assertEquals("7||-|", panel(main));
    }
}
