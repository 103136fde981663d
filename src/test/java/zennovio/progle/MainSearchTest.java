/*
 * Tests of the main search screen. The search button and the keyboard's done action send the
 * percent-encoded word plus the saved date period. Section buttons either insert an operator at
 * the cursor and select its placeholder, or open a dialog whose answer is inserted. The date
 * dialog stores its choice in the pref preferences and changes the button's icon, and the returned
 * result either clears the field or toasts.
 */
package zennovio.progle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainSearchTest {

    @Test
    public void searchButtonAndDoneSendTheQueryAndHandleTheResult() {
        MainActivity activity = App.start();
        View screen = activity.findViewById(android.R.id.content);
        // With no date period saved, "c#" is sent as c%23 with &tbs=qdr:0 appended.
        App.type(screen, R.id.searchword, "c#");
        App.click(screen, R.id.searchBtn);
        assertEquals("c%23&tbs=qdr:0", App.nextSearch(activity, "main").getStringExtra("query"));
        ((EditText) activity.findViewById(R.id.searchword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Done sends the same query; this intent is kept so a result can be returned for it later.
        Intent done = App.nextSearch(activity, "main");
        assertEquals("c%23&tbs=qdr:0", done.getStringExtra("query"));
        // Only the special characters are encoded and the spaces stay: c++ & 100% gives c%2B%2B
        // %26 100%25.
        App.type(screen, R.id.searchword, "c++ & 100%");
        App.click(screen, R.id.searchBtn);
        assertEquals("c%2B%2B %26 100%25&tbs=qdr:0", App.nextSearch(activity, "main").getStringExtra("query"));

        // An OK result for any search clears the field. Below, a cancelled one toasts No Internet
        // and keeps the typed word.
        shadowOf(activity).receiveResult(done, Activity.RESULT_OK, new Intent());
        assertEquals("", App.text(screen, R.id.searchword));
        App.type(screen, R.id.searchword, "c#");
        App.click(screen, R.id.searchBtn);
        shadowOf(activity).receiveResult(App.nextSearch(activity, "main"), Activity.RESULT_CANCELED, new Intent());
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertEquals("c#", App.text(screen, R.id.searchword));
    }

    @Test
    public void textOperatorsInsertAtTheCursorAndSelectThePlaceholder() {
        MainActivity activity = App.start();
        View screen = activity.findViewById(android.R.id.content);
        EditText field = (EditText) activity.findViewById(R.id.searchword);
        // The placeholder the minus operator inserts after its dash, left selected so typing
        // replaces it.
        String word = activity.getString(R.string.query_word);
        field.setText("ab");
        // With the cursor between a and b, section1 (minus by default) inserts " -" plus the
        // placeholder and a space there, giving "a -word b".
        field.setSelection(1);
        App.click(screen, R.id.section1);
        assertEquals("a -" + word + " b", field.getText().toString());
        assertEquals(word, field.getText().subSequence(field.getSelectionStart(), field.getSelectionEnd()).toString());
        assertEquals(activity.getString(R.string.toast_minus), ShadowToast.getTextOfLatestToast());

        // With the cursor at 0, the filetype operator inserts at the start. The selection runs
        // from offset 9, the length of "filetype:", to the end of the type placeholder.
        field.setSelection(0);
        App.click(screen, R.id.section4);
        String type = "filetype:" + activity.getString(R.string.query_type);
        assertEquals(type + " a -" + word + " b", field.getText().toString());
        assertEquals(9, field.getSelectionStart());
        assertEquals(type.length(), field.getSelectionEnd());
        assertEquals(activity.getString(R.string.toast_type), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogOperatorsInsertWhatTheDialogsAnswer() {
        // Sections 1 and 4 are switched to the num and tag operators before start. Sections 2 and
        // 3 keep or and site, which answer through dialogs.
        App.prefs("pref").edit().putInt("section1", R.drawable.num).putInt("section4", R.drawable.tag).commit();
        MainActivity activity = App.start();
        View screen = activity.findViewById(android.R.id.content);
        EditText field = (EditText) activity.findViewById(R.id.searchword);

        // The or operator toasts its hint and opens a two-field dialog under the tag "dialog"; OK
        // inserts "first OR second".
        App.click(screen, R.id.section2);
        assertEquals(activity.getString(R.string.toast_or), ShadowToast.getTextOfLatestToast());
        View or = App.dialog(activity, "dialog");
        App.type(or, R.id.firstdata, "cat");
        App.type(or, R.id.seconddata, "dog");
        App.click(or, R.id.okBtn);
        assertEquals("cat OR dog", field.getText().toString());

        App.click(screen, R.id.section3);
        App.clickRow(App.dialog(activity, "dialog"), R.id.sitelist, 1);
        assertEquals("cat OR dog site:www.instagram.com", field.getText().toString());

        // num inserts min..max and the tag dialog's sharp button inserts #, each separated from
        // the text before it by a space.
        App.click(screen, R.id.section1);
        View num = App.dialog(activity, "dialog");
        App.type(num, R.id.range_min, "10");
        App.type(num, R.id.range_max, "20");
        App.click(num, R.id.okBtn);
        App.click(screen, R.id.section4);
        App.click(App.dialog(activity, "dialog"), R.id.sharptag);
        assertEquals("cat OR dog site:www.instagram.com 10..20 #", field.getText().toString());
        // Every operator dialog closes itself once it has answered.
        assertEquals(null, App.dialog(activity, "dialog"));
    }

    @Test
    public void datePeriodSetsTheIconPrefsAndQuery() {
        // Section 2 is set to the date operator, whose dialog picks the search period.
        App.prefs("pref").edit().putInt("section2", R.drawable.date).commit();
        MainActivity activity = App.start();
        View screen = activity.findViewById(android.R.id.content);

        App.click(screen, R.id.section2);
        // Row 2 picks a week: the icon, the saved datevalue w and the tbs=qdr:w suffix all change
        // together.
        App.clickRow(App.dialog(activity, "dialog"), R.id.datelist, 2);
        assertEquals(R.drawable.week, App.icon(screen, R.id.section2));
        assertEquals("w", App.prefs("pref").getString("datevalue", null));
        assertEquals(R.drawable.week, App.prefs("pref").getInt("section2", 0));
        App.type(screen, R.id.searchword, "cat");
        App.click(screen, R.id.searchBtn);
        assertEquals("cat&tbs=qdr:w", App.nextSearch(activity, "main").getStringExtra("query"));

        App.click(screen, R.id.section2);
        // Row 0 restores the plain date icon and datevalue "0", so the query goes back to qdr:0.
        App.clickRow(App.dialog(activity, "dialog"), R.id.datelist, 0);
        assertEquals(R.drawable.date, App.icon(screen, R.id.section2));
        assertEquals("0", App.prefs("pref").getString("datevalue", null));
        App.click(screen, R.id.searchBtn);
        assertEquals("cat&tbs=qdr:0", App.nextSearch(activity, "main").getStringExtra("query"));
    }
}
