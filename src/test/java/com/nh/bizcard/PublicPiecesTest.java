/*
 * Constructs popups and adapters directly on a TutorialActivity host, without the app's screens
 * around them. Listener calls are appended to one shared buffer, so a single assertion checks both
 * which callbacks ran and their order. The adapter test asks each adapter for a row view and reads
 * the widgets it bound.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nh.bizcard.adapter.BillingInfoAdapter;
import com.nh.bizcard.adapter.EmployeeAdapter;
import com.nh.bizcard.adapter.PhotoAdapter;
import com.nh.bizcard.adapter.SettingAdapter;
import com.nh.bizcard.item.BillingInfo;
import com.nh.bizcard.item.Employee;
import com.nh.bizcard.item.PhotoItem;
import com.nh.bizcard.item.PopupItem;
import com.nh.bizcard.item.SettingItem;
import com.nh.bizcard.popup.ItemListPopup;
import com.nh.bizcard.popup.MessageConfirmDialog;
import com.nh.bizcard.popup.TwoItemPopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** The popups and adapters other code calls: the choice reaches the listener, rows bind their item. */
@RunWith(RobolectricTestRunner.class)
public class PublicPiecesTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity and
     * empty buffer.
     */
    private final Activity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void popupsHandTheChoiceToTheirListener() {
        TwoItemPopupMenu menu = new TwoItemPopupMenu(activity);
        menu.setListener(new TwoItemPopupMenu.TwoItemListener() {
            public void onItem1Click() {
                calls.append("item1;");
            }

            public void onItem2Click() {
                calls.append("item2;");
            }
        });
        menu.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        // Item 2 must call onItem2Click and dismiss the menu.
        menu.getContentView().findViewById(R.id.item_2).performClick();
        assertFalse(menu.isShowing());

        MessageConfirmDialog confirm = new MessageConfirmDialog(activity);
        // The dialog is never shown explicitly, so its constructor shows it.
        confirm.setListener(() -> calls.append("confirm;"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertFalse(confirm.isShowing());

        ItemListPopup list = new ItemListPopup(activity, new ArrayList<>(Arrays.asList(new PopupItem("식대"), new PopupItem("교통비"))), 0);
        list.setListener(position -> calls.append("picked ").append(position).append(';'));
        // The popup is not itself a Dialog, so its dialog is taken as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.lvdata);
        // Clicking the row view at position 1 selects it; the select button then reports 1 to the
        // listener.
        rows.getAdapter().getView(1, null, rows).performClick();
        dialog.findViewById(R.id.btnSelect).performClick();
        // Idles the main looper before checking, so any callback posted by the popup has run.
        ShadowLooper.idleMainLooper();
        assertEquals("item2;confirm;picked 1;", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adaptersBindTheirRows() {
        Employee employee = new Employee();
        employee.setName("김농협");
        employee.setPhone("01012345678");
        FrameLayout parent = new FrameLayout(activity);
        View row = new EmployeeAdapter(activity, new ArrayList<>(Arrays.asList(employee)), "1234").getView(0, null, parent);
        String phone = ((TextView) row.findViewById(R.id.tv_emp_phone)).getText().toString();
        // "01012345678" is shown as "010-1234-5678", and the text is a Spanned, not a plain
        // String.
        assertEquals("010-1234-5678", phone);
        assertTrue(((TextView) row.findViewById(R.id.tv_emp_phone)).getText() instanceof Spanned);

        BillingInfo info = new BillingInfo();
        // With name type "2" the row shows the payee name, not the receiver's.
        info.setNameType("2");
        info.setReceiverName("받는이");
        info.setPayeeName("결재자");
        info.setApprLineKind("3");
        info.setApprLineSts("4");
        info.setReceivedDate("20261215");
        info.setReceivedTime("093000");
        View billing = new BillingInfoAdapter(activity, Arrays.asList(info)).getView(0, null, parent);
        assertEquals("결재자", ((TextView) billing.findViewById(R.id.tv_name)).getText().toString());
        // Line kind "3" is shown as 합의 and status "4" as 반송; with no memo set, the memo view is
        // GONE.
        assertEquals("합의", ((TextView) billing.findViewById(R.id.tv_apprline_kind)).getText().toString());
        assertEquals("반송", ((TextView) billing.findViewById(R.id.tv_apprline_sts)).getText().toString());
        assertEquals(View.GONE, billing.findViewById(R.id.tv_appr_memo).getVisibility());

        PhotoItem slot = new PhotoItem();
        slot.setPlaceholder(true);
        View cell = new PhotoAdapter(activity, null, new ArrayList<>(Arrays.asList(slot))).getView(0, null, parent);
        // A placeholder cell has no delete button.
        assertEquals(View.GONE, cell.findViewById(R.id.btn_Delete).getVisibility());

        // A recycled cell shows its new entry.
        SettingAdapter settings = new SettingAdapter(activity, new ArrayList<>(Arrays.asList(new SettingItem("전자결재", "com.bizplay.approval"),
                new SettingItem("개인카드", "com.personal.card"))), new int[]{R.drawable.card_blue, R.drawable.card_green});
        // The view built for position 0 is passed back in as convertView for position 1, so the
        // row must rebind both the label and the icon taken from the same index of the icon array.
        View setting = settings.getView(1, settings.getView(0, null, parent), parent);
        assertEquals("개인카드", ((TextView) setting.findViewById(R.id.setting_tv)).getText().toString());
        assertEquals(R.drawable.card_green, shadowOf(((ImageView) setting.findViewById(R.id.setting_icon)).getDrawable()).getCreatedFromResId());
    }
}
