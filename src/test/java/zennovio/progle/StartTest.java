/*
 * Tests the first launch and the recreation of MainActivity. Launch starts SplashActivity, which
 * finishes after its delay. The main fragment then shows the default minus, or, site and type
 * section icons, and the drawer has five rows. Recreating the activity starts no second splash.
 */
package zennovio.progle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashMainFragmentAndDrawer() {
        MainActivity activity = App.start();

        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity shown = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // Two seconds gets past the splash's 1500 ms delay, so its finish has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown.isFinishing());
        assertEquals(true, activity.fragMain.isVisible());
        int[] defaults = {R.drawable.minus, R.drawable.or, R.drawable.site, R.drawable.type};
        int[] ids = {R.id.section1, R.id.section2, R.id.section3, R.id.section4};
        for (int i = 0; i < 4; i++) {
            assertEquals(defaults[i], App.icon(activity.findViewById(android.R.id.content), ids[i]));
        }
        ListView drawer = (ListView) activity.findViewById(R.id.lv_activity_main);
        assertEquals(5, drawer.getAdapter().getCount());
    }

    @Test
    public void recreatingMainShowsNoSecondSplash() {
        MainActivity activity = App.start();
        // Consumes the launch's splash intent, so any intent found later would come from the
        // recreation.
        shadowOf(activity).getNextStartedActivity();
        activity.recreate();
        App.idle();
        // Null here means the splash starts only on the first launch, not again after recreate.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
