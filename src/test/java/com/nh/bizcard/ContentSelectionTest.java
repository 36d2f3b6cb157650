/*
 * Covers a free-text screen that hands its text back through a static result listener, and a list
 * screen that hands a pick back through a static selection listener. The list screen remembers
 * each pick in shared preferences under the PRE_DATA key. Its items come either from the server
 * via L012 or straight from a LIST extra, and a search term filters them.
 */
package com.nh.bizcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nh.bizcard.item.AddnItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Writing a receipt's text and choosing its classification. */
@RunWith(RobolectricTestRunner.class)
public class ContentSelectionTest {

    @Rule
    public AppDriver app = new AppDriver();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the latest pick as code and name; a one-element array lets the listener lambda write
     * to it.
     */
    private final String[] chosen = new String[1];

    private ContentSelectionActivity open(Intent intent) {
        // The listener is static, so it is set again before every screen is built.
        ContentSelectionActivity.setSelectionListener((code, name) -> chosen[0] = code + " " + name);
        return Robolectric.buildActivity(ContentSelectionActivity.class,
                intent.setClass(context, ContentSelectionActivity.class).putExtra("TITLE", "분류")).setup().get();
    }

    private static void choose(ContentSelectionActivity screen, String name) {
        LinearLayout all = screen.findViewById(R.id.ll_all_item);
        for (int i = 0; i < all.getChildCount(); i++) {
            // Matching on the name plus the bar means a row's first text must equal the name
            // exactly, so a bare "비" would match no row.
            if (AppDriver.texts(all.getChildAt(i)).startsWith(name + "|")) {
                all.getChildAt(i).performClick();
            }
        }
        screen.findViewById(R.id.ll_select).performClick();
    }

    private String saved(String key) {
        // Mode 0 is MODE_PRIVATE, and a missing key reads as the empty string.
        return context.getSharedPreferences("APP_A014_PRE", 0).getString(key, "");
    }

    @Test
    public void typedContentAndTheChosenCardClassificationAreHandedBack() {
        String[] typed = new String[1];
        ContentActivity.setResultListener(text -> typed[0] = text);
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, new Intent(context, ContentActivity.class)
                .putExtra("TITLE", "사용목적").putExtra("HINT", "사용목적을 입력하세요").putExtra("CONTENT", "거래처")).setup().get();
        EditText field = content.findViewById(R.id.et_content);
        assertTrue(AppDriver.texts(content).startsWith("사용목적|"));
        assertEquals("사용목적을 입력하세요", field.getHint().toString());
        // Appending keeps the handed CONTENT, and the returned text comes back trimmed of the
        // leading and trailing spaces.
        field.append(" 점심 회의 ");
        content.findViewById(R.id.tv_title2_right).performClick();
        assertEquals("거래처 점심 회의", typed[0]);
        assertTrue(content.isFinishing());

        // Signing in is needed here because REQ_L012 makes the screen fetch its items from the
        // server.
        AppDriver.signIn();
        ContentSelectionActivity screen = open(new Intent().putExtra("REQ_L012", true).putExtra("PRE_DATA", "ADDN")
                .putExtra("CARD_CORP_CD", "30000004").putExtra("CARD_NO", "9411234567890123"));
        LinearLayout all = screen.findViewById(R.id.ll_all_item);
        AppDriver.settle(() -> all.getChildCount() == 4);
        assertEquals("식대|점심·저녁 식사|회의비|교통비|택시·철도·주유|소모품비|", AppDriver.texts(all));
        ((EditText) screen.findViewById(R.id.et_search)).setText("비");
        // The search keeps rows whose name or description contains the term; only 식대's row lacks
        // 비.
        assertEquals("회의비|교통비|택시·철도·주유|소모품비|", AppDriver.texts(all));
        Spanned name = (Spanned) ((TextView) all.getChildAt(1).findViewById(R.id.tv_name)).getText();
        // The bold span covers exactly the matched term within the name.
        StyleSpan bold = name.getSpans(0, name.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("비", name.subSequence(name.getSpanStart(bold), name.getSpanEnd(bold)).toString());
        choose(screen, "교통비");
        assertEquals("A03 교통비", chosen[0]);
        assertTrue(screen.isFinishing());
        // The pick is stored under the PRE_DATA value, ADDN.
        assertTrue(saved("ADDN").contains("교통비"));
    }

    @Test
    public void historyKeepsTheLastThreeNewPicksNewestFirst() {
        ArrayList<AddnItem> list = new ArrayList<>();
        for (String name : new String[]{"식대", "회의비", "교통비", "소모품비"}) {
            AddnItem item = new AddnItem();
            // Codes follow list order from C0 to C3, so 회의비 is C1.
            item.setCode("C" + list.size());
            item.setName(name);
            list.add(item);
        }
        Intent intent = new Intent().putParcelableArrayListExtra("LIST", list).putExtra("PRE_DATA", "HIST");
        // Each pick opens a new screen. After four picks the oldest, 식대, drops out, and picking
        // 회의비 again leaves the order as it was.
        for (String name : new String[]{"식대", "회의비", "교통비", "소모품비", "회의비"}) {
            choose(open(intent), name);
        }
        assertEquals("C1 회의비", chosen[0]);
        ContentSelectionActivity again = open(intent);
        assertEquals("소모품비|교통비|회의비|", AppDriver.texts(again.findViewById(R.id.ll_history)).replace("최근 선택|", ""));
        // A search hides the history; erasing the term shows it again.
        EditText search = again.findViewById(R.id.et_search);
        search.setText("비");
        search.setText("");
        assertEquals("소모품비|교통비|회의비|", AppDriver.texts(again.findViewById(R.id.ll_history)).replace("최근 선택|", ""));
        // Splitting on the quoted name key gives one more piece than there are entries, so three
        // entries make four pieces.
        assertEquals(3, saved("HIST").split("\"name\"").length - 1);
        assertTrue(!saved("HIST").contains("식대"));
    }
}
