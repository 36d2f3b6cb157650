/*
 * Robolectric tests that sign in, open the contract card list from the main screen's 더보기 tab, and
 * drive the card detail screen it opens for a new card or a registered one. openList and back are
 * shared helpers. openList returns a live controller whose list already shows rows, and back hands
 * a finished child screen's result to the list and resumes it so the list reloads.
 * ContractCompanyTest reuses both helpers, so other tests also depend on the conditions they wait
 * for.
 */
package com.nh.bizcard;

import static com.nh.bizcard.AppDriver.settle;
import static com.nh.bizcard.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The 더보기 tab's contract card list and the registered card screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class ContractCardListTest {

    @Rule
    public AppDriver app = new AppDriver();

    /** Signs in and opens the contract card list from the 더보기 tab, its cards loaded. */
    static ActivityController<A010_3_Activity> openList(String user, String password) {
        MainActivity main = AppDriver.signIn(user, password);
        // The MY카드 tab has chosen its card and shown its balance; the list is of that card's company.
        settle(() -> main.findViewById(R.id.rl_refresh).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rl_more).performClick();
        settle(() -> main.findViewById(R.id.tv_more_card_list).isShown());
        main.findViewById(R.id.tv_more_card_list).performClick();
        // Robolectric only records the intent passed to startActivity, so the test waits for it
        // and builds the list activity from it; setup runs create, start and resume.
        settle(() -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<A010_3_Activity> list = Robolectric.buildActivity(A010_3_Activity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Rows arrive asynchronously; returning before the ListView has children would leave
        // openRow's getChildAt(0) null.
        settle(() -> ((ListView) list.get().findViewById(R.id.card_list)).getChildCount() > 0);
        return list;
    }

    /** Hands the child screen's result back to the list, which then resumes. */
    static void back(ActivityController<A010_3_Activity> list, Activity child) {
        // A child that has not finished has no final result yet, so the helper fails here instead
        // of delivering a partial one; the pause and resume after receiveResult stand for coming
        // back to the list.
        assertTrue(child.isFinishing());
        shadowOf(list.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        list.pause().resume();
    }

    /**
     * Clicks the first row (position 0, id 0) and returns the detail screen that click starts, so
     * at least one row must be loaded, which openList ensures.
     */
    static A010_Activity openRow(A010_3_Activity list) {
        ListView rows = list.findViewById(R.id.card_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        return AppDriver.next(list, A010_Activity.class);
    }

    @Test
    public void listOpensNewAndRegisteredCards() {
        // texts joins the visible texts with "|", so this check also pins their order: title, the
        // row's alias, masked number and second line, then the add button.
        A010_3_Activity list = openList("bizuser", "bizpass1234").get();
        // Only the cards of the company chosen on the MY카드 tab (농협카드).
        assertTrue(texts(list), texts(list).contains("계약카드 관리|법인카드1|9411-****-****-0123|30000004|카드 등록|"));
        // getCount counts adapter rows rather than views, so no card of another company can sit in
        // an off-screen row.
        assertEquals(1, ((ListView) list.findViewById(R.id.card_list)).getCount());

        // The new card screen is editable and has its finish button, while the registered card
        // screen opened from the row is read-only, with an access info row and a 삭제 title action
        // instead.
        A010_Activity added = CardRegistrationTest.openNew(list);
        assertTrue(texts(added).startsWith("카드 등록|"));
        assertTrue(added.findViewById(R.id.ll_finish).isShown());
        assertTrue(added.findViewById(R.id.et_cardnum1).isEnabled());

        A010_Activity shown = openRow(list);
        assertTrue(texts(shown), texts(shown).contains("카드 정보|삭제|"));
        // The detail shows the full number split over four fields, plus the expiry, where the list
        // showed only the masked form.
        assertTrue(texts(shown), texts(shown).contains("카드사|농협카드|카드번호|9411|-|2345|-|6789|-|0123|유효기간|12/29|카드 별칭|법인카드1|"));
        assertFalse(shown.findViewById(R.id.et_cardnum1).isEnabled());
        assertFalse(shown.findViewById(R.id.ll_finish).isShown());
        assertTrue(shown.findViewById(R.id.ll_access_info).isShown());
    }

    @Test
    public void registeredCardIsRenamedThenDeleted() {
        ActivityController<A010_3_Activity> list = openList("bizuser2", "bizpass5678");
        A010_Activity card = openRow(list.get());
        EditText alias = card.findViewById(R.id.et_card_alias);
        assertFalse(alias.isEnabled());
        // Only the pen icon unlocks the alias field; IME_ACTION_DONE commits the alias and locks
        // the field again, and the pen reappears when that is done.
        card.findViewById(R.id.iv_pen).performClick();
        assertTrue(alias.isEnabled());
        // The trailing space is not expected in the list, which later shows "공용카드|" directly
        // before the number.
        alias.setText("공용카드 ");
        alias.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle(() -> card.findViewById(R.id.iv_pen).isShown());
        assertFalse(alias.isEnabled());
        // Back finishes the detail screen; once its result reaches the list, the list reloads
        // until it shows the new alias.
        card.onBackPressed();
        back(list, card);
        settle(() -> texts(list.get()).contains("공용카드|6253-****-****-3344|"));

        A010_Activity again = openRow(list.get());
        // The access info row opens the contract company screen for the company this card belongs
        // to, named in its prompt.
        again.findViewById(R.id.ll_access_info).performClick();
        A010_2_Activity access = AppDriver.next(again, A010_2_Activity.class);
        assertTrue(texts(access), texts(access).contains("계약기업 변경|한빛물산 계약기업 인증 정보를 입력해 주세요.|"));

        again.findViewById(R.id.tv_title2_right).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation names the card company and the last four digits of the card being
        // deleted.
        assertEquals("선택한 카드(비씨카드 3344)를 삭제하시겠습니까?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(again::isFinishing);
        // The detail screen reports the deletion through the IS_DELETED extra of its result, which
        // the list receives through back.
        assertTrue(shadowOf(again).getResultIntent().getBooleanExtra("IS_DELETED", false));
        back(list, again);
        // With its only card gone, the list hides the ListView and shows the empty view with the
        // deletion message.
        settle(() -> list.get().findViewById(R.id.ll_nocard).isShown());
        assertTrue(texts(list.get()).contains("카드가 삭제되었습니다."));
        assertEquals(View.GONE, list.get().findViewById(R.id.card_list).getVisibility());
    }
}
