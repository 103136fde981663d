/*
 * Shows search results in a WebView for a query handed over by the launching screen. It also
 * offers a drawer, a re-search dialog and, depending on a string resource, a KakaoTalk share
 * button. onCreate reads the "query" and "frag" extras and wires the views, then calls parsing,
 * which picks the URL form and passes it to searchResultWebView to load with progress and error
 * handling. The activity result starts as RESULT_OK and becomes RESULT_CANCELED only when a page
 * load reports an error. Drawer rows 1 to 4 restart MainActivity on a chosen screen and close this
 * one.
 */
package zennovio.progle;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.kakao.util.KakaoParameterException;

/**
 * Acts as its own touch listener for the WebView and as the drawer listener, so touching the page
 * or sliding the drawer both hide the soft keyboard.
 */
public class SearchActivity extends ActionBarActivity implements View.OnTouchListener, DrawerLayout.DrawerListener {

    private ProgressBar progressBar;

    private String searchWord;
    private String prevFrag;
    private ImageButton shareBtn;
    private ImageButton researchBtn;
    /**
     * Base Google search address; parsing appends either "q=" plus the word, or the word exactly
     * as given.
     */
    String uri = "https://www.google.com/search?";
    private WebView wv;
    /**
     * Result intent used both for the initial RESULT_OK and for the RESULT_CANCELED set on a load
     * error; no extras are put in it.
     */
    Intent returnIntent;

    //drawer 관련 변수
    private String[] navigationDrawerItemTitles;

    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    /**
     * Created once per activity, so every tap on the re-search button works with this same dialog
     * instance.
     */
    ResearchdialogFragment fragResearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);

        returnIntent =  new Intent();
        // The default result is OK, so a caller using startActivityForResult sees success unless
        // onReceivedError later replaces it.
        setResult(RESULT_OK, returnIntent);

        wv = (WebView)findViewById(R.id.result_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        //getting search word transmitted from fragment
        searchWord = getIntent().getStringExtra("query");
        // parsing loads something only when this is "main" or "advance"; any other value leaves
        // the WebView empty.
        prevFrag = getIntent().getStringExtra("frag");
        fragResearch =  ResearchdialogFragment.newInstance();

        // Decides whether the share button gets a click listener; the check below compares it with
        // a fixed one-character value.
        String flag = getString(R.string.langflag);

        mDrawerList = (ListView) findViewById(R.id.lv_activity_main2);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl_activity_main2);

        researchBtn = (ImageButton)findViewById(R.id.researchbtn);
        Drawable researchalpha = researchBtn.getBackground();
        // An alpha of 170 out of 255 makes the button background about two-thirds opaque.
        researchalpha.setAlpha(170);

        //카카오톡링크 공유하기
        if(flag.equals("ㅇ")) {
            shareBtn = (ImageButton) findViewById(R.id.sharebtn);
            Drawable sharealpha = shareBtn.getBackground();
            sharealpha.setAlpha(170);
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final KakaoLink kakaoLink = KakaoLink.getKakaoLink(SearchActivity.this);
                        final KakaoTalkLinkMessageBuilder messageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();

                        // Shares the page shown at the moment of the tap, not the original query,
                        // so pages reached through links are what gets sent.
                        String query = wv.getUrl();

                        final String message = messageBuilder.addText(query).setForwardable(true).build();

                        kakaoLink.sendMessage(message, SearchActivity.this);
                    } catch (KakaoParameterException e) {
                        // A KakaoParameterException is only printed to the log, and the tap then
                        // has no visible effect.
                        e.printStackTrace();
                    }
                }
            });
        }

        // Array index equals the position selectItem receives; row 0 matches no case there and
        // only closes the drawer.
        ObjectDrawerItem[] drawerItem = new ObjectDrawerItem[5];

        drawerItem[0] = new ObjectDrawerItem(R.drawable.namebtn);
        drawerItem[1] = new ObjectDrawerItem(R.drawable.simbtn);
        drawerItem[2] = new ObjectDrawerItem(R.drawable.advanbtn);
        drawerItem[3] = new ObjectDrawerItem(R.drawable.settingbtn);
        drawerItem[4] = new ObjectDrawerItem(R.drawable.helpbtn);

        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.listview_item, drawerItem);

        mDrawerList.setAdapter(adapter);

        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        mDrawerLayout.setDrawerListener(this);

        // 내가만든 클래스를 이용해서 링크안에서 서핑!
        wv.setWebViewClient(new WebClient());
        wv.setOnTouchListener(this);
        WebSettings webSet = wv.getSettings();
        // JavaScript stays enabled for every page this view loads, including pages reached from
        // the results.
        webSet.setJavaScriptEnabled(true);

        // build the search URL and load it in the WebView.
        parsing();

        // Every download a page starts goes to the system DownloadManager instead of being opened
        // in the WebView.
        wv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                // Saves to the public Downloads folder under the fixed name "download", whatever
                // the URL, MIME type or content disposition.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "download");

                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                dm.enqueue(request);
            }
        });

        // Logs the base URI plus the raw word; this matches the loaded URL only in the "advance"
        // case, since "main" also inserts "q=".
        Log.i("onCreateView()", uri+searchWord);
        researchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getSupportFragmentManager();
                // The same dialog instance created in onCreate is shown on every tap, unless a
                // tap before, even one whose show is still pending, has already added it.
                fm.executePendingTransactions();
                if (!fragResearch.isAdded()) {
                    fragResearch.show(fm, "dgdg");
                }
            }
        });
    }

    /**
     * Maps a drawer row to a MainActivity screen. Rows 1 to 4 put that number in "item", set
     * "splash" to 1, start MainActivity and finish this activity. Any other position only closes
     * the drawer. For example, position 3 sends item=3 and splash=1.
     */
    private void selectItem(int position) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP removes the activities above it
        // instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        switch (position)
        {
            case 1:
                intent.putExtra("item", 1);
                intent.putExtra("splash", 1);
                startActivityForResult(intent,1);
                // Finishing right after the start removes this results screen from the back stack.
                finish();

                break;
            case 2:
                intent.putExtra("item", 2);
                intent.putExtra("splash", 1);
                startActivityForResult(intent,1);
                finish();
                break;
            case 3:
                intent.putExtra("item", 3);
                intent.putExtra("splash", 1);
                startActivityForResult(intent,1);
                finish();
                break;
            case 4:
                intent.putExtra("item", 4);
                intent.putExtra("splash", 1);
                startActivityForResult(intent,1);
                finish();
                break;

            default:
                break;
        }
        // close drawer
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    public void parsing(){
        if(prevFrag.equals("main")){
            searchResultWebView(uri+"q="+searchWord);

        }else if(prevFrag.equals("advance")){
            searchResultWebView(uri+searchWord);

        }
    }
    //parsing에서 받은 uri를 실행하는 메소드.
    public void searchResultWebView(String query){
        // Installs the client that drives the progress bar and error handling for this load and
        // for every later navigation in the view.
        wv.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar appears when a page starts and hides when it finishes; onProgressChanged
                // fills it in between.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift
                // when it hides.
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String des, String failingUrl) {
                super.onReceivedError(view, errorCode, des, failingUrl);
                // Because this client stays installed, a load error on any later page also ends
                // the activity with RESULT_CANCELED.
                setResult(RESULT_CANCELED,returnIntent);
                finish();
            }
        });

        wv.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, which matches a ProgressBar's default maximum.
                progressBar.setProgress(newProgress);
            }
        });
        //load the website.
        wv.loadUrl(query);
    }

    /**
     * Keeps tapped links inside this WebView: it loads the URL here and returns true to tell the
     * WebView the navigation is handled.
     */
    class WebClient extends WebViewClient { //웹뷰에 연결.. >> webviewclient 연결 필요

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            return true; // 기본 브라우저가 실행되는것 방지용 (x 클릭시)
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard(v);
        // Returning false lets the WebView still get the touch, so scrolling and link taps keep
        // working after the keyboard hides.
        return false;
    }

    public void hideKeyboard(View v) {
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves on screen a keyboard that was opened with SHOW_FORCED.
        in.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //webview web히스토리 뒤로가기
    @Override
    public void onBackPressed() {
        // Back first walks through pages visited inside the WebView, and leaves the activity only
        // when no history is left.
        if (wv.canGoBack())
        {
            wv.goBack();
        }
        else{
            super.onBackPressed();
            finish();
        }
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        // Runs on every slide step, so the keyboard closes as soon as the drawer starts moving.
        // With nothing focused there is no window token, so nothing is hidden.
        InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        if (focused != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }

    }

    @Override
    public void onDrawerOpened(View view) {

    }

    @Override
    public void onDrawerClosed(View view) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
