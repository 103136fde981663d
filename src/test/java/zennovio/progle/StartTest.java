package zennovio.progle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashMainFragmentAndDrawer() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("zennovio.progle");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, activity.fragMain.isVisible());
        int[] defaults = {R.drawable.minus, R.drawable.or, R.drawable.site, R.drawable.type};
        int[] ids = {R.id.section1, R.id.section2, R.id.section3, R.id.section4};
        for (int i = 0; i < 4; i++) {
            assertEquals(defaults[i], shadowOf(activity.findViewById(ids[i]).getBackground()).getCreatedFromResId());
        }
        ListView drawer = (ListView) activity.findViewById(R.id.lv_activity_main);
        assertEquals(5, drawer.getAdapter().getCount());
    }
}
