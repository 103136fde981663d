/*
 * Tests of the settings screen, drawer row 3. Each section button's picker refuses an operator
 * already in use and saves a new one to the pref preferences. The site list dialog adds sites,
 * refuses a half-filled entry and deletes, all kept in listpref. The version button shows the app
 * name and version.
 */
package zennovio.progle;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Clicks drawer row 3 and returns the content root that holds the settings views.
     */
    private static View settings(MainActivity activity) {
        View screen = activity.findViewById(android.R.id.content);
        App.clickRow(screen, R.id.lv_activity_main, 3);
        return screen;
    }

    /**
     * The text of a site list row, formatted as "name - address".
     */
    private static String row(View dialog, int position) {
        return (String) ((ListView) dialog.findViewById(R.id.sitelist)).getAdapter().getItem(position);
    }

    @Test
    public void pickerRefusesAChoiceOnASectionAndSavesANewOne() {
        // Section 4 holds the week icon, so the date operator counts as taken. Minus is taken by
        // section 1 itself.
        App.prefs("pref").edit().putInt("section4", R.drawable.week).commit();
        MainActivity activity = App.start();
        View screen = settings(activity);

        App.click(screen, R.id.section1);
        View picker = App.dialog(activity, "dialog");
        App.click(picker, R.id.minus_btn);
        assertEquals(activity.getString(R.string.toast_exist), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        App.click(picker, R.id.date_btn);
        assertEquals(activity.getString(R.string.toast_exist), ShadowToast.getTextOfLatestToast());
        // A refused choice leaves the section's icon unchanged.
        assertEquals(R.drawable.minus, App.icon(screen, R.id.section1));

        App.click(picker, R.id.star_btn);
        // An accepted choice closes the picker and updates both the icon and the saved pref.
        assertEquals(null, App.dialog(activity, "dialog"));
        assertEquals(R.drawable.star, App.icon(screen, R.id.section1));
        assertEquals(R.drawable.star, App.prefs("pref").getInt("section1", 0));

        // Back on the main screen (row 1), the section shows star and inserts "*".
        App.clickRow(screen, R.id.lv_activity_main, 1);
        assertEquals(R.drawable.star, App.icon(screen, R.id.section1));
        App.click(screen, R.id.section1);
        assertEquals("*", App.text(screen, R.id.searchword));
    }

    @Test
    public void siteListAddsRefusesAnEmptyFieldAndDeletes() {
        MainActivity activity = App.start();
        View screen = settings(activity);
        App.click(screen, R.id.siteinfo_btn);
        View sites = App.dialog(activity, "dialog");
        // The default site list has four entries.
        assertEquals(4, ((ListView) sites.findViewById(R.id.sitelist)).getAdapter().getCount());

        App.click(sites, R.id.siteadd_btn);
        View add = App.dialog(activity, "dialog");
        App.type(add, R.id.site_name, "네이버");
        // With only the name filled, OK toasts and adds nothing; the dialog stays open so the
        // address can still be typed.
        App.click(add, R.id.okBtn);
        assertEquals("빠진곳이 있습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ((ListView) sites.findViewById(R.id.sitelist)).getAdapter().getCount());
        App.type(add, R.id.site_addr, "www.naver.com");
        App.click(add, R.id.okBtn);
        assertEquals("네이버 - www.naver.com", row(sites, 4));
        // Status_size in listpref stores the list's length.
        assertEquals(5, App.prefs("listpref").getInt("Status_size", 0));

        // Clicking a row asks for confirmation. The positive button deletes it, lowers Status_size
        // and shifts the later entries down, so instagram becomes addrSavepoint0.
        App.clickRow(sites, R.id.sitelist, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals(4, ((ListView) sites.findViewById(R.id.sitelist)).getAdapter().getCount());
        assertEquals(4, App.prefs("listpref").getInt("Status_size", 0));
        assertEquals("www.instagram.com", App.prefs("listpref").getString("addrSavepoint0", null));

        App.clickRow(screen, R.id.lv_activity_main, 1);
        App.click(screen, R.id.section3);
        View show = App.dialog(activity, "dialog");
        App.clickRow(show, R.id.sitelist, 3);
        assertEquals("site:www.naver.com", App.text(screen, R.id.searchword));
    }

    @Test
    public void versionButtonShowsTheVersionName() {
        MainActivity activity = App.start();
        App.click(settings(activity), R.id.versioninfo_btn);
        // The version dialog's view is the TextView itself.
        assertEquals("progle 1.0", ((TextView) App.dialog(activity, "dialog")).getText().toString());
    }
}
