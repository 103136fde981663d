/*
 * Robolectric tests of the advanced search form, reached through drawer row 2. They type into the
 * form's fields, press search and check the query the started result screen receives, the URL that
 * screen loads, and what the form does with the result it gets back: a toast and kept fields, or
 * cleared fields.
 */
package zennovio.progle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvancedSearchTest {

    /**
     * Every form field, in the order their values appear in the query; the second test fills them
     * by index with v0 to v8.
     */
    private static final int[] FIELDS = {R.id.advanced_in, R.id.advanced_minus, R.id.advanced_or,
            R.id.advanced_site, R.id.advanced_type, R.id.advanced_quotation, R.id.advanced_lang,
            R.id.advanced_num1, R.id.advanced_num2};

    /**
     * Clicks drawer row 2 on the main screen and returns the content root, under which the form's
     * views are found.
     */
    private static View advanced(MainActivity activity) {
        View screen = activity.findViewById(android.R.id.content);
        App.clickRow(screen, R.id.lv_activity_main, 2);
        return screen;
    }

    /**
     * Presses search and returns the started intent, after checking that it targets SearchActivity
     * with frag "advance".
     */
    private static Intent search(MainActivity activity, View screen) {
        App.click(screen, R.id.searchBtn);
        return App.nextSearch(activity, "advance");
    }

    @Test
    public void formBuildsTheQueryThatTheResultScreenLoads() {
        MainActivity activity = App.start();
        View screen = advanced(activity);
        App.type(screen, R.id.advanced_in, "cat");
        App.type(screen, R.id.advanced_minus, "dog");
        App.type(screen, R.id.advanced_lang, "영어");
        // Empty fields still appear as empty parameters. The language field is sent as an lr code,
        // here lang_en.
        String query = "as_q=cat&as_eq=dog&as_oq=&as_sitesearch=&as_filetype=&as_epq=&lr=lang_en&as_nlo=&as_nhi=";
        Intent search = search(activity, screen);
        assertEquals(query, search.getStringExtra("query"));

        // The result screen built from that intent prefixes the query with the Google search URL
        // and loads it.
        SearchActivity result = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        WebView web = (WebView) result.findViewById(R.id.result_webview);
        assertEquals("https://www.google.com/search?" + query, shadowOf(web).getLastLoadedUrl());

        // Fields keep their text after a search, so only these two values change. The quotation is
        // percent-encoded: & becomes %26 and each space %20.
        App.type(screen, R.id.advanced_lang, "한국어");
        App.type(screen, R.id.advanced_quotation, "rock & roll");
        assertEquals(query.replace("lang_en", "lang_ko").replace("epq=", "epq=rock%20%26%20roll"),
                search(activity, screen).getStringExtra("query"));
    }

    @Test
    public void resultClearsEveryFieldOrToastsAndKeepsThem() {
        MainActivity activity = App.start();
        View screen = advanced(activity);
        // advanced_lang first gets v6 here, but it is overwritten next with a language that maps
        // to lang_ja, so v6 never appears in the query.
        for (int i = 0; i < FIELDS.length; i++) {
            App.type(screen, FIELDS[i], "v" + i);
        }
        App.type(screen, R.id.advanced_lang, "일어");
        assertEquals("as_q=v0&as_eq=v1&as_oq=v2&as_sitesearch=v3&as_filetype=v4&as_epq=v5&lr=lang_ja&as_nlo=v7&as_nhi=v8",
                search(activity, screen).getStringExtra("query"));

        // A cancelled result toasts "no internet" and leaves the fields filled. An OK result
        // empties all nine fields.
        shadowOf(activity).receiveResult(search(activity, screen), Activity.RESULT_CANCELED, new Intent());
        assertEquals("no internet", ShadowToast.getTextOfLatestToast());
        assertEquals("v0", App.text(screen, R.id.advanced_in));

        shadowOf(activity).receiveResult(search(activity, screen), Activity.RESULT_OK, new Intent());
        for (int field : FIELDS) {
            assertEquals("", App.text(screen, field));
        }
    }
}
