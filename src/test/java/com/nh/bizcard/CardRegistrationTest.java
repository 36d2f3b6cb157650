/*
 * Drives card registration from the contract card list: choosing a company, then entering four
 * number groups and an expiry either key by key or as pasted text. It also covers the rules that
 * gate the finish button. Typing sends key events to whichever view has focus, so the screen's
 * automatic focus moves are followed. Fields are read both as stored text and as drawn text.
 */
package com.nh.bizcard;

import static com.nh.bizcard.AppDriver.settle;
import static com.nh.bizcard.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Registering a new card: company, number and expiry, checked by R010. */
@RunWith(RobolectricTestRunner.class)
public class CardRegistrationTest {

    @Rule
    public AppDriver app = new AppDriver();

    /** The contract card list's add button opens registration; waits for the card companies. */
    static A010_Activity openNew(A010_3_Activity list) {
        list.findViewById(R.id.add_card_butt).performClick();
        A010_Activity card = AppDriver.next(list, A010_Activity.class);
        // A count above 1 means the companies have loaded beyond the first placeholder entry.
        settle(() -> ((Spinner) card.findViewById(R.id.company_card)).getCount() > 1);
        return card;
    }

    static void choose(A010_Activity card, int company) {
        Spinner spinner = card.findViewById(R.id.company_card);
        spinner.setSelection(company);
        // The shown item turning black is the sign that the selection has reached the screen.
        settle(() -> ((TextView) spinner.getChildAt(0)).getCurrentTextColor() == Color.BLACK);
    }

    static EditText field(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** Fills the number groups and the expiry as given, as pasted text. */
    static void fill(A010_Activity card, String... values) {
        int[] ids = {R.id.et_cardnum1, R.id.et_cardnum2, R.id.et_cardnum3, R.id.et_cardnum4, R.id.et_ex_dt};
        // Only as many fields as there are values are set; the rest keep what they had, which the
        // second test relies on.
        for (int i = 0; i < values.length; i++) {
            field(card, ids[i]).setText(values[i]);
        }
    }

    static String shown(Activity screen, int id) {
        // Reads the layout's text, which is what is drawn after any transformation such as
        // masking, not the stored digits.
        return new StringBuilder(field(screen, id).getLayout().getText()).toString();
    }

    /** Presses the keys on the focused field: digits, '<' for backspace. */
    static void type(Activity screen, String keys) {
        for (char c : keys.toCharArray()) {
            // '<' maps to delete and a digit to KEYCODE_0 plus its value, so '7' gives KEYCODE_7.
            int code = c == '<' ? KeyEvent.KEYCODE_DEL : KeyEvent.KEYCODE_0 + c - '0';
            // Focus is looked up again for every event because a group can pass focus on in the
            // middle of a sequence.
            screen.getWindow().getDecorView().findFocus().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            screen.getWindow().getDecorView().findFocus().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
    }

    @Test
    public void typedCardGoesOnToTheContractCompany() {
        A010_Activity card = openNew(ContractCardListTest.openList("bizuser", "bizpass1234").get());
        Spinner spinner = card.findViewById(R.id.company_card);
        StringBuilder companies = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            companies.append(spinner.getItemAtPosition(i)).append('|');
        }
        assertEquals("선택하세요|비씨카드|농협카드|국민카드|신한카드|", companies.toString());
        // Index 2 is the third entry, the company the next screen's title names.
        choose(card, 2);
        assertFalse(card.findViewById(R.id.ll_finish).isEnabled());
        assertTrue(field(card, R.id.et_cardnum1).hasFocus());

        // Four digits fill a group and move focus on to the next one.
        type(card, "9411");
        assertTrue(field(card, R.id.et_cardnum2).hasFocus());
        // One backspace deletes the group's one digit and stays; the next goes back a group.
        type(card, "0<");
        assertTrue(field(card, R.id.et_cardnum2).hasFocus());
        assertEquals("", field(card, R.id.et_cardnum2).getText().toString());
        // Group 2 is empty now, so the first backspace returns to group 1 and the second removes
        // its last digit, leaving three.
        type(card, "<<");
        assertTrue(field(card, R.id.et_cardnum1).hasFocus());
        assertEquals("941", field(card, R.id.et_cardnum1).getText().toString());
        // The first digit completes group 1. Four zeros and four ones follow, then three twos,
        // leaving group 4 focused with three digits.
        type(card, "100001111222");
        assertTrue(field(card, R.id.et_cardnum4).hasFocus());
        // At the start of a filled group too: one backspace stays, the next goes back a group.
        for (int[] groups : new int[][]{{R.id.et_cardnum4, R.id.et_cardnum3}, {R.id.et_cardnum3, R.id.et_cardnum2}}) {
            field(card, groups[0]).setSelection(0);
            type(card, "<");
            assertTrue(field(card, groups[0]).hasFocus());
            type(card, "<");
            assertTrue(field(card, groups[1]).hasFocus());
        }
        // Back in group 4 with the cursor after its three digits, a fourth digit fills it and
        // moves focus to the expiry.
        field(card, R.id.et_cardnum4).requestFocus();
        field(card, R.id.et_cardnum4).setSelection(3);
        type(card, "2");
        assertTrue(field(card, R.id.et_ex_dt).hasFocus());
        // Four expiry digits are shown as MM/YY and move focus on to the alias field.
        type(card, "1230");
        assertTrue(field(card, R.id.et_card_alias).hasFocus());
        assertTrue(texts(card), texts(card).contains("9411|-|0000|-|1111|-|2222|유효기간|12/30|"));
        // What is drawn: the middle groups masked.
        settle(() -> field(card, R.id.et_cardnum3).getLayout() != null);
        assertEquals("9411 **** **** 2222", shown(card, R.id.et_cardnum1) + " " + shown(card, R.id.et_cardnum2)
                + " " + shown(card, R.id.et_cardnum3) + " " + shown(card, R.id.et_cardnum4));
        assertTrue(card.findViewById(R.id.ll_finish).isEnabled());

        card.findViewById(R.id.ll_finish).performClick();
        A010_2_Activity contract = AppDriver.next(card, A010_2_Activity.class);
        assertTrue(texts(contract), texts(contract).contains("계약기업 등록|농협카드 계약기업 인증 정보를 입력해 주세요.|"));
        // The next screen receives the joined digits and the expiry as shown, slash included.
        assertEquals("9411000011112222", contract.getIntent().getStringExtra("CARD_NO"));
        assertEquals("12/30", contract.getIntent().getStringExtra("EXPR_TRM"));
    }

    @Test
    public void finishWaitsForAWholeNumberAndRefusesARegisteredCard() {
        A010_Activity card = openNew(ContractCardListTest.openList("bizuser", "bizpass1234").get());
        fill(card, "9411", "2345", "6789", "0123");
        // A full number without a chosen company leaves finish disabled.
        assertFalse(card.findViewById(R.id.ll_finish).isEnabled());
        choose(card, 2);
        assertTrue(card.findViewById(R.id.ll_finish).isEnabled());
        // A three-digit second group disables finish even though the later groups still hold
        // digits.
        fill(card, "9411", "234");
        assertFalse(card.findViewById(R.id.ll_finish).isEnabled());
        // Fifteen digits do not count as a whole number.
        fill(card, "9411", "2345", "6789", "0");
        assertFalse(card.findViewById(R.id.ll_finish).isEnabled());
        // 14 digits are a whole number too, and the server takes them.
        fill(card, "3612", "3456", "7890", "12");
        card.findViewById(R.id.ll_finish).performClick();
        // No enabled check comes before this press, and the test goes on using the same
        // registration screen.
        assertEquals("36123456789012", AppDriver.next(card, A010_2_Activity.class).getIntent().getStringExtra("CARD_NO"));
        fill(card, "9411", "2345", "6789", "0123");
        assertTrue(card.findViewById(R.id.ll_finish).isEnabled());

        // The card is already registered: R010 answers status "1".
        card.findViewById(R.id.ll_finish).performClick();
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("등록할 수 없는 카드입니다. 카드 정보를 확인해 주세요.", shadowOf(alert).getMessage().toString());
        // next already consumed the earlier start, so null here means the refused card started
        // nothing.
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
