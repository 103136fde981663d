/*
 * Tests of MainActivity's navigation drawer and back handling. The option button opens the drawer,
 * and rows 1 to 4 show the main, advanced, settings and help fragments. A launch intent's item
 * extra picks the first screen. Back closes the drawer, returns to the main fragment, or exits on
 * a second press within two seconds.
 */
package zennovio.progle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Lets the drawer's slide run to its end (the host draws no frames), then reads it. */
    private static boolean drawerOpen(MainActivity activity) {
        // Advancing one second puts the slide past its end; computeScroll then moves the drawer to
        // its final position, as a frame would on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.mDrawerLayout.computeScroll();
        App.idle();
        return activity.mDrawerLayout.isDrawerVisible(activity.mDrawerList);
    }

    @Test
    public void optionButtonsOpenTheDrawerAndItsItemsSwapScreens() {
        MainActivity activity = App.start();
        View screen = activity.findViewById(android.R.id.content);
        // Rows go in this order so each switch starts from a different screen, and row 1 brings
        // back the main screen last.
        int[] rows = {2, 3, 4, 1};
        for (int row : rows) {
            App.click(screen, R.id.optionBtn);
            assertTrue(drawerOpen(activity));
            App.clickRow(screen, R.id.lv_activity_main, row);
            assertEquals(false, drawerOpen(activity));
            // The array index matches the drawer row: 1 main, 2 advanced, 3 settings, 4 help;
            // index 0 is unused.
            assertTrue(new android.support.v4.app.Fragment[] {null, activity.fragMain, activity.fragAdvanced,
                    activity.fragSetting, activity.fragHelp}[row].isVisible());
            if (row == 4) {
                // Child 1 of the help layout's root holds the help text.
                assertEquals(activity.getString(R.string.help_text), 
                        ((TextView) ((ViewGroup) activity.fragHelp.getView()).getChildAt(1)).getText().toString());
            }
        }
        App.click(screen, R.id.optionBtn);
        // Row 0 also shows the main fragment and closes the drawer.
        App.clickRow(screen, R.id.lv_activity_main, 0);
        assertEquals(false, drawerOpen(activity));
        assertTrue(activity.fragMain.isVisible());
    }

    @Test
    public void launchWithItemOpensThatScreenWithoutSplash() {
        // item 3 opens settings directly, and splash 1 keeps the splash screen from starting; the
        // result screen's drawer sends the same extras.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("item", 3).putExtra("splash", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(activity.fragSetting.isVisible());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backExitsOnASecondPressWithinTwoSecondsAndElsewhereGoesBack() {
        MainActivity activity = App.start();
        View screen = activity.findViewById(android.R.id.content);
        String backToast = activity.getString(R.string.mainactivity_back);

        activity.onBackPressed();
        assertEquals(backToast, ShadowToast.getTextOfLatestToast());
        // Waiting two seconds expires the first press, so the next press only toasts again instead
        // of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals(backToast, ShadowToast.getTextOfLatestToast());
        assertEquals(false, activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        App.click(screen, R.id.optionBtn);
        assertTrue(drawerOpen(activity));
        // Back with the drawer open only closes it.
        activity.onBackPressed();
        assertEquals(false, drawerOpen(activity));
        // From the advanced, settings or help screen, back returns to the main fragment.
        for (int row = 2; row <= 4; row++) {
            App.clickRow(screen, R.id.lv_activity_main, row);
            activity.onBackPressed();
            App.idle();
            assertTrue(activity.fragMain.isVisible());
        }

        // Two quick presses on the main screen finish the activity.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
