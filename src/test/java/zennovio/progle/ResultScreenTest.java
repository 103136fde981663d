/*
 * Tests of SearchActivity, the result screen. It loads the Google URL for the query, shows a
 * progress bar while a page loads, and hands downloads to DownloadManager. Back goes through web
 * history before leaving with RESULT_OK, and a load error leaves with RESULT_CANCELED. It also
 * offers a re-search dialog, a drawer that relaunches MainActivity, and a KakaoTalk share of the
 * page URL.
 */
package zennovio.progle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    /**
     * The URL that the main screen's search for "cat" yields when no date period is saved (qdr:0).
     */
    private static final String URL = "https://www.google.com/search?q=cat&tbs=qdr:0";

    /** The result screen as the main screen's search button starts it for "cat". */
    private static SearchActivity results() {
        MainActivity main = App.start();
        View screen = main.findViewById(android.R.id.content);
        App.type(screen, R.id.searchword, "cat");
        App.click(screen, R.id.searchBtn);
        // Builds SearchActivity from the intent MainActivity started, as the system would launch
        // it.
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void webViewLoadsShowsProgressGoesBackDownloadsAndCancelsOnError() {
        SearchActivity activity = results();
        WebView web = (WebView) activity.findViewById(R.id.result_webview);
        View progress = activity.findViewById(R.id.progressBar);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // The test calls the client's callbacks itself: onPageFinished hides the bar and
        // onPageStarted shows it again.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, URL);
        assertEquals(View.INVISIBLE, progress.getVisibility());
        client.onPageStarted(web, URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // The download listener enqueues a request for the file's URL with DownloadManager;
        // request 0 is the first one enqueued.
        shadowOf(web).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "", "", "application/pdf", 1);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("https://example.com/a.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // Two history entries let the view go back, so back calls goBack once and the activity
        // stays open.
        shadowOf(web).pushEntryToHistory(URL);
        shadowOf(web).pushEntryToHistory("https://example.com/");
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(false, activity.isFinishing());
        // A host lookup error sets RESULT_CANCELED and finishes, which the calling form answers
        // with its no-internet toast.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", URL);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesWithoutHistory() {
        SearchActivity activity = results();
        // With no history, back finishes with RESULT_OK, which clears the calling form's fields.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void researchDialogUsesSavedSectionsAndStartsANewSearch() {
        // Saved prefs give the re-search dialog the star and month icons and make searches append
        // qdr:m.
        App.prefs("pref").edit().putInt("section1", R.drawable.star).putInt("section2", R.drawable.month)
                .putString("datevalue", "m").commit();
        SearchActivity activity = results();
        activity.findViewById(R.id.researchbtn).performClick();
        App.click(activity.findViewById(android.R.id.content), R.id.researchbtn);
        View dialog = App.dialog(activity, "dgdg");
        assertEquals(R.drawable.month, App.icon(dialog, R.id.section2));
        App.type(dialog, R.id.searchword, "c&t");
        ((EditText) dialog.findViewById(R.id.searchword)).setSelection(3);
        // With the cursor after "c&t", section1 (now star) inserts " *". The & is sent as %26.
        App.click(dialog, R.id.section1);
        App.click(dialog, R.id.searchBtn);
        assertEquals("c%26t *&tbs=qdr:m", App.nextSearch(activity, "main").getStringExtra("query"));
        // Searching closes the re-search dialog.
        assertEquals(null, App.dialog(activity, "dgdg"));
    }

    @Test
    public void drawerRelaunchesMainOnTheItem() {
        SearchActivity activity = results();
        // Drawer row 2 starts MainActivity with item 2 and splash 1, then finishes this screen.
        App.clickRow(activity.findViewById(android.R.id.content), R.id.lv_activity_main2, 2);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("item", 0));
        assertEquals(1, main.getIntExtra("splash", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsThePageUrlThroughKakaoLink() {
        SearchActivity activity = results();
        // Share sends the loaded URL through KakaoLink; the test checks that the started
        // ACTION_SEND carries it as EXTRA_TEXT.
        App.click(activity.findViewById(android.R.id.content), R.id.sharebtn);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(URL, sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
