/*
 * Shared helpers for the Robolectric tests. They start MainActivity from the launcher intent, open
 * the shared preferences, and click, type and read views by id. Each click idles the main looper,
 * so posted work and fragment transactions finish before the asserts. Clicks go through
 * performClick and performItemClick, so the real listeners run.
 */
package zennovio.progle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher and drives its views as a user would. */
final class App {

    /**
     * getLaunchIntentForPackage resolves the manifest's launcher activity; setup drives the
     * activity through create, start and resume until it is visible.
     */
    static MainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("zennovio.progle");
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * The same preferences file the app opens in private mode, so tests can seed values before
     * start or read them afterwards.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Runs the tasks already due on the main looper; delayed ones stay queued until the clock is
     * advanced.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the text directly, so no key events or editor actions fire.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * With a null row view, performItemClick still calls the list's OnItemClickListener for that
     * position; the id passed equals the position.
     */
    static void clickRow(View root, int id, int position) {
        ((ListView) root.findViewById(id)).performItemClick(null, position, position);
        idle();
    }

    /** The view of the dialog shown under the tag, or null when none shows. */
    static View dialog(FragmentActivity activity, String tag) {
        // Idles first, so a dialog shown by the last action is committed before the lookup by tag.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    /** The newest started activity, checked to be the result screen for the given form. */
    static Intent nextSearch(Activity activity, String frag) {
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once. If none was started, the next line throws.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(frag, search.getStringExtra("frag"));
        return search;
    }

    /**
     * Returns the resource id the view's background was created from, which shows which operator
     * icon a section button carries.
     */
    static int icon(View root, int id) {
        return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
