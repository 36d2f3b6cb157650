/*
 * Runs the A007_3Activity recipient picker end to end. The test loads the directory list and pages
 * it by scrolling, lets the screen ask for READ_CONTACTS through PermissionCheck before the
 * phone's contacts join the list, adds four recipients by search, removes one and confirms.
 * phoneContacts fakes the address book with a provider registered under the contacts authority,
 * and pick drives the search field and its result list. The last assertion reads the recipients
 * the screen hands back in its result intent.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nh.bizcard.item.ParticipantItem;
import com.nh.bizcard.permission.PermissionCheck;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/** Choosing the recipients of a receipt from the directory, the phone's contacts and a typed number. */
@RunWith(RobolectricTestRunner.class)
public class RecipientsTest {

    @Rule
    public AppDriver app = new AppDriver();

    /** The phone's address book: rows of name, has-number, number. */
    private static void phoneContacts(Object[]... rows) {
        // Every query under ContactsContract.AUTHORITY reaches this provider, whatever its URI,
        // selection or sort order, and gets all the rows back.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] projection, String s, String[] a, String o) {
                // The cursor takes the caller's projection as its columns, so each row must give
                // exactly that many values in that order; MatrixCursor.addRow throws
                // IllegalArgumentException when the lengths differ.
                MatrixCursor cursor = new MatrixCursor(projection);
                for (Object[] row : rows) cursor.addRow(row);
                return cursor;
            }
            // The other provider methods do nothing: they return no type, no inserted URI and zero
            // changed rows.
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** Types into the search field and taps the first row the search list shows. */
    private static void pick(A007_3Activity screen, String typed) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(typed);
        ListView found = screen.findViewById(R.id.lv_search);
        // The row view is built fresh, and both position and id are 0, so the click reaches the
        // item listener as a tap on the first search result.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
    }

    @Test
    public void recipientsFromDirectoryContactsAndTypedNumberAreRegisteredOncePerNumber() {
        AppDriver.signIn();
        // The first contact is later found by the digits 9999 inside its formatted number. The
        // second has no number to match.
        phoneContacts(new Object[]{"홍길동", 1, "010-9999-0001"}, new Object[]{"번호없음", 0, null});
        ParticipantItem earlier = new ParticipantItem();
        earlier.setName("강민수");
        earlier.setPhoneNumber("01011110001");
        // The extras name one approval by its card, date, time, sequence and number.
        // RCPT_USER_LIST brings in an earlier recipient, whom the later search by the same number
        // must not add a second time.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), A007_3Activity.class)
                .putExtra("APV_GB", "1").putExtra("APV_DT", "20261201").putExtra("APV_SEQ", "1")
                .putExtra("APV_TM", "121530").putExtra("APV_NO", "30011001")
                .putExtra("CARD_CORP_CD", "30000004").putExtra("CARD_NO", "9411234567890123")
                .putParcelableArrayListExtra("RCPT_USER_LIST", new ArrayList<>(List.of(earlier)));
        A007_3Activity screen = Robolectric.buildActivity(A007_3Activity.class, intent).setup().get();
        // With no field focused, a tap on the selection strip only hides the keyboard.
        screen.findViewById(R.id.ll_currentParticipant).performClick();
        ListView all = screen.findViewById(R.id.lv_participant);
        // Twenty rows means the first directory page has loaded.
        AppDriver.settle(() -> all.getCount() == 20);

        // Scrolled to the end: the second page, then the phone's contacts once READ_CONTACTS is allowed.
        all.setSelection(19);
        // Idling the main looper runs the layout and posted work that setSelection queued, so the
        // list really ends at row 19 before the scroll listener is called.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not scroll on its own, so the screen's own scroll listener is called
        // directly with the idle state.
        shadowOf(all).getOnScrollListener().onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppDriver.settle(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // getNextStartedActivity also takes the intent off the shadow's queue. The same intent is
        // passed back to receiveResult, so the result matches the screen's request code.
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(PermissionCheck.class.getName(), ask.getComponent().getClassName());
        // The permission is granted before the result arrives, so any permission check made while
        // the result is handled sees READ_CONTACTS as allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        // Twenty-two rows: the first twenty plus the rows added by the second directory page and
        // the phone's contacts.
        assertEquals(22, all.getCount());

        pick(screen, "고은");          // by name
        pick(screen, "01011110001");   // by number: 강민수, already a recipient
        pick(screen, "9999");          // the phone's contact
        pick(screen, "01055556666");   // a number nobody has
        LinearLayout chips = screen.findViewById(R.id.ll_select_participant);
        // The number that nobody owns gets its own chip, shown with dashes. The earlier recipient
        // appears only once, although it came both from the intent and from the search.
        assertEquals("고은영|강민수|홍길동|010-5555-6666|", AppDriver.texts(chips));
        // Index 2 is the phone contact's chip; tapping its select-item layout removes it and
        // leaves the other three in order.
        chips.getChildAt(2).findViewById(R.id.ll_participant_select_item).performClick();
        assertEquals("고은영|강민수|010-5555-6666|", AppDriver.texts(chips));

        screen.findViewById(R.id.tv_title2_right).performClick();
        AppDriver.settle(screen::isFinishing);
        // Confirming has to finish the screen with RESULT_OK and put the final recipients in
        // RCPT_USER_LIST.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        StringBuilder result = new StringBuilder();
        for (ParticipantItem item : shadowOf(screen).getResultIntent().<ParticipantItem>getParcelableArrayListExtra("RCPT_USER_LIST")) {
            result.append(item.getName()).append(' ').append(item.getPhoneNumber()).append('|');
        }
        // The result order differs from the chip order, with the earlier recipient first. The
        // unnamed number uses its formatted form as its name and keeps the bare digits as its
        // phone number, and the removed contact is absent.
        assertEquals("강민수 01011110001|고은영 01011110002|010-5555-6666 01055556666|", result.toString());
    }
}
