/*
 * Drives the signed-in main screen's receipt tab under Robolectric and checks both the text and
 * the look of the rows its adapter builds. openTab is the shared entry for both tests: it clicks
 * the tab and hands back the list once the first ten rows are in. The first test reads row texts,
 * then empties the server's receipt data and refreshes to reach the empty state. The second test
 * renders every row of the first page and encodes its look through style and look, including the
 * case of a reused row view.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 영수증 tab: receipts from L015 shown and styled by ReceiptAdapter. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTabTest {

    @Rule
    public AppDriver app = new AppDriver();

    /** Opens the signed-in main screen's 영수증 tab and waits for its first page. */
    static ListView openTab(MainActivity main) {
        main.findViewById(R.id.rl_receipt).performClick();
        ListView list = main.findViewById(R.id.lv_receipt_tab);
        AppDriver.settle(() -> list.getCount() == 10);
        return list;
    }

    @Test
    public void receiptTabListsTheNewestReceiptsAndRefreshes() {
        ListView list = openTab(AppDriver.signIn());
        // A null convert view makes getView build a fresh row. Its texts are compared as one
        // joined string, so any text that is added, missing or out of order fails the assertion;
        // row 8 is the one that also carries the 본인완료 label.
        assertEquals("별빛커피|12월 15일(화)|김농협 0123|9,900|원|", AppDriver.texts(list.getAdapter().getView(0, null, list)));
        assertEquals("부산 바다호텔|12월 03일(목)|김농협 7890|126,500|원|본인완료|",
                AppDriver.texts(list.getAdapter().getView(8, null, list)));

        // The array is emptied in place, one element at a time from index 0, so anything holding
        // this same object sees it empty; swapping in a new array would not do that.
        JSONArray receipts = (JSONArray) app.server.data("receipts");
        while (receipts.length() > 0) {
            receipts.remove(0);
        }
        // Refresh reloads the tab; with no receipts left, the list is expected to go GONE and the
        // empty view to show in its place.
        list.getRootView().findViewById(R.id.tv_receipt_tab_refresh).performClick();
        AppDriver.settle(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.getRootView().findViewById(R.id.tv_receipt_tab_empty).getVisibility());
    }

    private static String look(TextView text) {
        // Only the strike-through bit is tested, because other paint flags such as anti-aliasing
        // may also be set.
        boolean struck = (text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
        // Drops the alpha byte and pads the rest to six hex digits: an opaque 0xff4286f5 gives
        // "4286f5", or "4286f5~" when struck.
        return String.format("%06x", text.getCurrentTextColor() & 0xffffff) + (struck ? "~" : "");
    }

    /** Background, amount colour (~ struck), the completed name shown and the marks shown. */
    private static String style(View row) {
        TextView completed = row.findViewById(R.id.tv_receipt_completed_name);
        // The cast assumes the row background is a plain ColorDrawable; any other drawable throws
        // ClassCastException here. The expected values use "ffffff" for white rows and "eef4ff"
        // for tinted ones.
        StringBuilder sb = new StringBuilder(String.format("%06x ", ((ColorDrawable) row.getBackground()).getColor() & 0xffffff));
        sb.append(look(row.findViewById(R.id.tv_receipt_amount))).append(' ');
        // A shown completed-name label adds its text followed by its own look, for example
        // 결재완료c2c2c2; a hidden one adds only "-".
        sb.append(completed.getVisibility() == View.VISIBLE ? completed.getText() + look(completed) : "-");
        // Marks are appended in this fixed order under their resource entry names, so a row
        // showing both the minus sign and the return label ends with " tv_minus
        // tv_receipt_return".
        for (int id : new int[]{R.id.iv_receipt_error, R.id.iv_receipt_cancel, R.id.iv_receipt_self, R.id.tv_minus,
                R.id.tv_receipt_return}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                sb.append(' ').append(row.getResources().getResourceEntryName(id));
            }
        }
        return sb.toString();
    }

    @Test
    public void rowsAreStyledByStatusThenErrorThenSaleType() {
        ListView list = openTab(AppDriver.signIn());
        // There is one entry per row of the first page, in list order.
        String[] expected = {
                "eef4ff 4286f5 -",
                "eef4ff 4286f5 -",
                "eef4ff a4a4a4 전송오류ff3f34~ iv_receipt_error",
                "eef4ff 4286f5 -",
                "ffffff 4286f5 결재완료c2c2c2",
                "ffffff a4a4a4~ 승인취소a4a4a4~ iv_receipt_cancel",
                "ffffff ff3f34 - tv_minus tv_receipt_return",
                "eef4ff 4286f5 -",
                "ffffff a4a4a4 본인완료a4a4a4 iv_receipt_self",
                "eef4ff 4286f5 -"};
        View[] rows = new View[10];
        for (int i = 0; i < 10; i++) {
            rows[i] = list.getAdapter().getView(i, null, list);
            assertEquals("row " + i, expected[i], style(rows[i]));
        }
        // A recycled row takes none of the previous row's marks.
        for (int from : new int[]{2, 5, 6, 8}) {
            // Rows 2, 5, 6 and 8 are the ones with the error mark, the struck amount with the
            // cancel mark, the minus and return marks, and the self mark. Each is reused as the
            // convert view for row 0, so the adapter has to reset every one of these views to give
            // row 0's plain style back.
            assertEquals(expected[0], style(list.getAdapter().getView(0, rows[from], list)));
        }
    }
}
