/*
 * Exercises A013_1Activity through the hints it derives from the receipts, the confirmation and
 * approval-line change dialogs, and the request the server finally records. Each test signs in
 * first so the screen's requests reach the rule's server. The screen is then built directly with
 * the receipts and their summed amount as extras.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nh.bizcard.item.Receipt;
import com.nh.bizcard.receipt.approval.A013_1Activity;
import com.nh.bizcard.receipt.approval.A013_4P_Activity;
import com.webcash.sws.pref.PreferenceCache;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** Writing an expense resolution for receipts and sending it on an approval line. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

    @Rule
    public AppDriver app = new AppDriver();

    private static Receipt receipt(String approvalNo, String amount, String merchant) {
        Receipt receipt = new Receipt();
        // Every receipt uses the same card number; only the approval number, amount and merchant
        // vary.
        receipt.setCardNo("9411234567890123");
        receipt.setApprovalNo(approvalNo);
        receipt.setAmount(amount);
        receipt.setMerchantName(merchant);
        return receipt;
    }

    private static A013_1Activity write(double sum, Receipt... receipts) {
        // SUM_AMOUNT is put as a double, and the receipts go as a parcelable list in the order
        // given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), A013_1Activity.class).putExtra("SUM_AMOUNT", sum)
                .putParcelableArrayListExtra("LIST_RECEIPT", new ArrayList<>(Arrays.asList(receipts)));
        return Robolectric.buildActivity(A013_1Activity.class, intent).setup().get();
    }

    private static String hint(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getHint().toString();
    }

    @Test
    public void resolutionIsSentOnTheApprovalLineChosenInTheChangeDialog() throws Exception {
        AppDriver.signIn();
        // The line preloaded on opening (L010) does not arrive: the request's own answer shows it.
        String bizUrl = PreferenceCache.getInstance().get("BIZ_URL");
        // BIZ_URL points at an unreachable path only while the screen is built, so its opening
        // request fails. Restoring it right after lets the send request arrive.
        PreferenceCache.getInstance().put("BIZ_URL", bizUrl.replace("/biz", "/unreachable"));
        A013_1Activity screen = write(38500, receipt("30011001", "33000", "한우마을 식당"), receipt("30011002", "5500", "별빛커피"));
        PreferenceCache.getInstance().put("BIZ_URL", bizUrl);
        // Receipts of 33,000 and 5,500 give 38,500 and a count written as 02 in the title. The
        // content hint names the first merchant plus the remaining count of 1.
        assertEquals("지출결의 02건 38,500원 작성", hint(screen, R.id.titleInput));
        assertEquals("\"한우마을 식당\" 외 1건 결의 작성", hint(screen, R.id.contentInput));

        screen.findViewById(R.id.show_editable_dialog).performClick();
        A013_4P_Activity attached = AppDriver.next(screen, A013_4P_Activity.class);
        // Waits on the last merchant so both receipt rows are in before the summary is checked.
        AppDriver.settle(() -> AppDriver.texts(attached).contains("별빛커피"));
        assertTrue(AppDriver.texts(attached).contains("2건 38,500원 |한우마을 식당|"));

        ((EditText) screen.findViewById(R.id.contentInput)).setText("\"12월\" 거래처 식사");
        screen.findViewById(R.id.a013_1_btnRequest).performClick();
        AppDriver.settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView lineName = confirm.findViewById(R.id.a013_1_txt_payment_title);
        assertEquals("기본 결재선", lineName.getText().toString());
        assertEquals("1|김농협(기안)|2|박팀장(결재)|", AppDriver.texts(confirm.findViewById(R.id.a013_1_scollContent)));

        confirm.findViewById(R.id.img_editable).performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        ListView lines = change.findViewById(R.id.a013_1_listview);
        // getView builds a fresh row for index 1, the second line, instead of taking the one on
        // screen. The click below therefore acts through the listener the adapter sets on that
        // row.
        assertEquals("부서 합의 결재선|김농협|총무팀|최대표|", AppDriver.texts(lines.getAdapter().getView(1, null, lines)));
        lines.getAdapter().getView(1, null, lines).findViewById(R.id.radio_wrapper_view).performClick();
        change.findViewById(R.id.btn_yes).performClick();
        // The lineName view taken from the confirmation dialog now shows the chosen line, so the
        // change dialog writes back into it.
        assertEquals("부서 합의 결재선", lineName.getText().toString());
        assertEquals("1|김농협(기안)|2|총무팀(합의)|3|최대표(결재)|", AppDriver.texts(confirm.findViewById(R.id.a013_1_scollContent)));

        confirm.findViewById(R.id.a013_a_btn_yes).performClick();
        AppDriver.settle(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The recorded JSON carries the chosen line's sequence number and three line entries. Its
        // receipts keep the order handed to the screen.
        JSONObject sent = app.server.approvalRequests().getJSONObject(0);
        assertEquals("2", sent.getString("APPRLINE_SEQ_NO"));
        assertEquals("지출결의 02건 38,500원 작성", sent.getString("APPR_SUBJ"));
        assertEquals("12월 거래처 식사", sent.getString("APPR_CONT"));
        assertEquals(3, sent.getJSONArray("APPRLINE_REC").length());
        assertEquals("30011002", sent.getJSONArray("APPR_RCPT_REC").getJSONObject(1).getString("APV_NO"));
    }

    @Test
    public void userWithoutApprovalLineIsAnsweredAtOnceWithNullLine() {
        AppDriver.signIn("bizuser2", "bizpass5678");
        A013_1Activity screen = write(18000, receipt("40022001", "18000", "한빛 분식"));
        // With one receipt the title count is 1, not 01, and the content hint has no remainder.
        assertEquals("지출결의 1건 18,000원 작성", hint(screen, R.id.titleInput));
        assertEquals("\"한빛 분식\" 결의 작성", hint(screen, R.id.contentInput));
        // No button is pressed: for this user the screen finishes by itself.
        AppDriver.settle(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The extra holds the text "null"; it is not a missing extra.
        assertEquals("null", shadowOf(screen).getResultIntent().getStringExtra("APPRLINE_SEQ_NO"));
    }
}
