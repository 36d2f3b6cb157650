/*
 * Signs in, opens the 알림 tab and reads its ListView rows through the adapter. It adds rows to
 * AppDriver's "notifications" data so a reload has to show them, then checks that rows open their
 * screens, that the refresh button empties the list, and how long titles are split over two lines.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 알림 tab: notifications from L004 through NotificationAdapter. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTabTest {

    @Rule
    public AppDriver app = new AppDriver();

    private JSONArray notifications() {
        return (JSONArray) app.server.data("notifications");
    }

    /**
     * The seq is built into SEND_DTM, so "10" gives "20261201100000"; a two-digit seq keeps the
     * 14-digit form. An empty INQ_DTM marks the row unread.
     */
    private void addNotice(String seq, String type, String title) throws Exception {
        notifications().put(new JSONObject().put("USER_ID", "bizuser").put("NOTI_SEQ", seq).put("NOTI_GB", type)
                .put("SEND_DTM", "20261201" + seq + "0000").put("TITLE_NM", title).put("INQ_DTM", ""));
    }

    private static ListView openTab(MainActivity main, int rows) {
        main.findViewById(R.id.rl_notice).performClick();
        ListView list = main.findViewById(R.id.list_alarm);
        // Waits for the adapter to exist and hold exactly this many rows, so a reload is seen as
        // complete.
        AppDriver.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    @Test
    public void noticeTabOpensReceiptsAndNoticesAndReloads() throws Exception {
        MainActivity main = AppDriver.signIn();
        ListView list = openTab(main, 4);
        // The first row's more button opens the receipt and names NotificationAdapter as the
        // caller.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_see_more).performClick();
        ReceiptNewActivity receipt = AppDriver.next(main, ReceiptNewActivity.class);
        assertEquals("NotificationAdapter", receipt.getIntent().getStringExtra("CALLER"));
        // The notice is added before confirming, so the reload after the result must show 5 rows.
        addNotice("10", "1", "새 승인");
        receipt.findViewById(R.id.bt_receipt_new_confirm).performClick();
        // Passes the receipt's own result code back to main, as if the screen had finished.
        shadowOf(main).receiveResult(new Intent(main, ReceiptNewActivity.class), shadowOf(receipt).getResultCode(), null);
        assertEquals("승인되었습니다. 영수증은 bizplay 에서영수증을 확인하실 수 있습니다.", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(() -> list.getAdapter().getCount() == 5);

        list.getAdapter().getView(2, null, list).performClick();
        AppDriver.next(main, A008_2_Activity.class);

        // Empties the shared array in place, so the server answers the refresh with no rows.
        while (notifications().length() > 0) {
            notifications().remove(0);
        }
        main.findViewById(R.id.tv_Refresh).performClick();
        AppDriver.settle(() -> main.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    private static String lines(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        TextView second = row.findViewById(R.id.item_name2);
        // The second line counts only while visible; the two lines are joined with "|".
        return ((TextView) row.findViewById(R.id.item_name1)).getText()
                + (second.getVisibility() == View.VISIBLE ? "|" + second.getText() : "");
    }

    @Test
    public void longReceiptNoticesSplitAtFiftyBytesWithoutBreakingCharacters() throws Exception {
        String ascii = "Approved 12,000 won at the station; please submit the receipt.";
        // Sixteen "가" take 48 bytes in UTF-8, and the 17th character would pass 50, so the split
        // lands between characters.
        addNotice("11", "1", "가".repeat(16) + "나다라");
        addNotice("12", "1", ascii);
        // Type "2" keeps the same text on one line; only type "1" notices are split.
        addNotice("13", "2", ascii);
        ListView list = openTab(AppDriver.signIn(), 7);
        // Row 0 comes from the existing data; the three added notices appear at rows 5, 4 and 3,
        // seq 13 first.
        assertEquals("별빛커피에서 9,900원이 승인되었습니|다. 영수증을 제출해 주세요.", lines(list, 0));
        assertEquals("해외승인", lines(list, 1));
        assertEquals(ascii, lines(list, 3));
        // "...please submit" is 49 bytes and the space after it is the 50th; that space appears on
        // neither line.
        assertEquals("Approved 12,000 won at the station; please submit|the receipt.", lines(list, 4));
        assertEquals("가".repeat(16) + "|나다라", lines(list, 5));
    }
}
