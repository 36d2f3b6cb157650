/*
 * Robolectric tests of the screen that links a new card to a contract company. The user enters the
 * company's login ID and password, verification fills in the business number, and the register
 * button sends the card to the server. open and verify are the steps both tests share; each test
 * first reaches the new card screen through the ContractCardListTest and CardRegistrationTest
 * helpers. One test follows a successful registration back to the card list. The other covers a
 * company whose business number comes back only in part, and a registration the server refuses.
 */
package com.nh.bizcard;

import static com.nh.bizcard.AppDriver.settle;
import static com.nh.bizcard.AppDriver.texts;
import static com.nh.bizcard.CardRegistrationTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The contract company screen: company login R011, then registration C005. */
@RunWith(RobolectricTestRunner.class)
public class ContractCompanyTest {

    @Rule
    public AppDriver app = new AppDriver();

    /** From the new card screen with a company, number and expiry to the contract company screen. */
    static A010_2_Activity open(A010_Activity card, int company, String... number) {
        CardRegistrationTest.choose(card, company);
        CardRegistrationTest.fill(card, number);
        card.findViewById(R.id.ll_finish).performClick();
        return AppDriver.next(card, A010_2_Activity.class);
    }

    /**
     * Only types the credentials and clicks; verification answers asynchronously, so callers wait
     * for ll_verify_completed themselves.
     */
    static void verify(A010_2_Activity contract, String id, String password) {
        field(contract, R.id.et_id).setText(id);
        field(contract, R.id.et_psw).setText(password);
        contract.findViewById(R.id.ll_verify).performClick();
    }

    @Test
    public void verifiedCompanyRegistersTheCard() {
        ActivityController<A010_3_Activity> list = ContractCardListTest.openList("bizuser", "bizpass1234");
        A010_Activity card = CardRegistrationTest.openNew(list.get());
        A010_2_Activity contract = open(card, 2, "9411", "0000", "1111", "2222", "1230");
        // Registration stays disabled until the company has been verified.
        assertFalse(contract.findViewById(R.id.ll_reg).isEnabled());
        verify(contract, "nhcorp", "corp1234");
        settle(() -> contract.findViewById(R.id.ll_verify_completed).isShown());
        // When verification returns the whole business number, its last part is filled and locked
        // and registration is enabled straight away.
        assertTrue(texts(contract), texts(contract).contains("주식회사 농협상사 인증이 완료되었습니다.|123 - 45 - |67890|등록|"));
        assertFalse(field(contract, R.id.et_biz_no_last).isEnabled());
        assertTrue(contract.findViewById(R.id.ll_reg).isEnabled());

        contract.findViewById(R.id.ll_reg).performClick();
        // The completion alert appears only after the server answers, so it is awaited before its
        // message is read.
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("카드 등록이 완료되었습니다.", shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(contract::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(contract).getResultCode());

        // The contract screen's RESULT_OK is handed to the card screen by hand, then back passes
        // the card screen's result on to the list, which should show the new card beside the
        // existing one.
        shadowOf(card).receiveResult(contract.getIntent(), Activity.RESULT_OK, null);
        ContractCardListTest.back(list, card);
        settle(() -> texts(list.get()).contains("9411-****-****-2222"));
        assertTrue(texts(list.get()).contains("법인카드1|9411-****-****-0123|"));
    }

    @Test
    public void partialBusinessNumberWaitsForItsTailAndAFailureIsShown() {
        A010_Activity card = CardRegistrationTest.openNew(ContractCardListTest.openList("bizuser", "bizpass1234").get());
        // The expiry "1329" gives month 13, which the server refuses later in this test.
        A010_2_Activity contract = open(card, 3, "5409", "0000", "1111", "2222", "1329");
        verify(contract, "kbcorp", "corp5678");
        settle(() -> contract.findViewById(R.id.ll_verify_completed).isShown());
        // Only the first two parts of the business number come back here, so the last field stays
        // editable and registration waits for it.
        assertTrue(texts(contract), texts(contract).contains("한빛물산 인증이 완료되었습니다.|220 - 81 - |"));
        assertTrue(field(contract, R.id.et_biz_no_last).isEnabled());
        assertFalse(contract.findViewById(R.id.ll_reg).isEnabled());
        // Four digits in the last part keep registration disabled, and five enable it.
        field(contract, R.id.et_biz_no_last).setText("1234");
        assertFalse(contract.findViewById(R.id.ll_reg).isEnabled());
        field(contract, R.id.et_biz_no_last).setText("12345");
        assertTrue(contract.findViewById(R.id.ll_reg).isEnabled());

        // The expiry 13/29 is refused by the server.
        contract.findViewById(R.id.ll_reg).performClick();
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("카드등록이 실패하였습니다.\n(유효기간을 확인하세요.)",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The failure alert carries the server's reason, and the screen stays open so the details
        // can be corrected.
        assertFalse(contract.isFinishing());
    }
}
