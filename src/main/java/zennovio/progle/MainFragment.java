/*
 * Builds the main search screen, where the user composes a query in an EditText, taps four
 * configurable section buttons to insert search operators at the caret, and launches
 * SearchActivity with the result. Each section tap stores its slot number in setflag and
 * dispatches on that slot's drawable id in buttonFunction. That method either edits the text
 * through setQuery or opens a dialog targeted at this fragment. The dialog callbacks (sendData,
 * sendSiteData, sendOrData, sendTagData, sendDateData) feed back into setQuery or into the date
 * handlers. The date handlers repaint the slot and persist its icon and date code in the "pref"
 * SharedPreferences, which onCreateView reads back to rebuild the slots and dateValue.
 */
package zennovio.progle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Acts as the target fragment of every dialog it shows. The listener interfaces it implements
 * declare the callbacks through which a dialog's choice reaches setQuery or the date handlers.
 */
public class MainFragment extends Fragment implements View.OnTouchListener, NumDialogClickListener, SiteShowDialogClickListener,
        OrDialogClickListener, TextView.OnEditorActionListener, TagDialogClickListener, DateDialogClickListener {

    /**
     * Caret position captured just before an insertion and handed to setQuery as the splice point.
     */
    private int cursor;
    /**
     * Slot (1 to 4) of the section button tapped last. The date handlers and savePreference use it
     * to pick the view and the preference key, and with its initial 0 they change nothing.
     */
    private int setflag;
    /**
     * Text placed after "qdr:" in the search query: "0" for no date filter, or "d", "w", "m" or
     * "y" once a date handler has run.
     */
    private String dateValue;
    private ImageButton section1;
    private ImageButton section2;
    private ImageButton section3;
    private ImageButton section4;

    /**
     * Drawable ids used for a slot when "pref" has no saved value: minus, or, site and type.
     */
    private int sectionBtn1;
    private int sectionBtn2;
    private int sectionBtn3;
    private int sectionBtn4;
    /**
     * Drawable id each slot shows after reading preferences, which buttonFunction uses to choose
     * the action. The date handlers repaint the buttons without changing these, so a tap keeps
     * dispatching on the id read at view creation.
     */
    private int newSectionBtn1;
    private int newSectionBtn2;
    private int newSectionBtn3;
    private int newSectionBtn4;
    private ArrayList<String> wordlist;

    /**
     * Drawable ids doubling as action identifiers: buttonFunction compares a slot's id against
     * these to decide what to do.
     */
    private int typeBtn = R.drawable.type;
    private int tagBtn = R.drawable.tag;
    private int starBtn = R.drawable.star;
    private int siteBtn = R.drawable.site;
    private int orBtn = R.drawable.or;
    private int numBtn = R.drawable.num;
    private int minusBtn = R.drawable.minus;
    private int quoBtn = R.drawable.quotation;
    private int dateBtn = R.drawable.date;
    private int hourBtn = R.drawable.hour;
    private int dayBtn = R.drawable.day;
    private int weekBtn = R.drawable.week;
    private int monthBtn = R.drawable.month;
    private int yearBtn = R.drawable.year;

    ScrollView mainScroll;
    Button searchBtn;
    Intent intent;
    private String searchQuery;
    EditText searchWord;


    public static MainFragment newInstance(){
        MainFragment fragment = new MainFragment();
        return fragment;
    }
    /**
     * Each show helper opens its dialog under the tag "dialog" with this fragment as target and
     * request code 0.
     */
    private void shownumDialog() {
        DialogFragment dialog = new NumdialogFragment();
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "dialog");
    }
    private void showsiteDialog() {
        DialogFragment dialog = new SiteShowdialogFragment();
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "dialog");
    }
    private void showorDialog() {
        DialogFragment dialog = new OrdialogFragment();
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "dialog");
    }
    private void showtagDialog() {
        DialogFragment dialog = new Tagdialogfragment();
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "dialog");
    }
    private void showdateDialog() {
        DialogFragment dialog = new Datedialogfragment();
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Relies on onCreateView having already assigned searchWord, which the fragment lifecycle
        // guarantees before onResume.
        super.onResume();
        //semi keyboard instruction 검색어 입력란에 포커스 주기..
        searchWord.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View moreView= inflater.inflate(R.layout.fragment_main,container,false);

        searchWord = (EditText)moreView.findViewById(R.id.searchword);
        Button optionBtn = (Button)moreView.findViewById(R.id.optionBtn);
        mainScroll = (ScrollView)moreView.findViewById(R.id.mainscroll);
        AdView mAdView = (AdView) moreView.findViewById(R.id.adView);
        // Loads an ad into the banner view with a default request on every view creation.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //section 설정 버튼들
        section1 = (ImageButton)moreView.findViewById(R.id.section1);
        section2 = (ImageButton)moreView.findViewById(R.id.section2);
        section3 = (ImageButton)moreView.findViewById(R.id.section3);
        section4 = (ImageButton)moreView.findViewById(R.id.section4);
        // Defaults passed to getInt below, so a fresh install shows minus, or, site and type.
        sectionBtn1 = R.drawable.minus;
        sectionBtn2 = R.drawable.or;
        sectionBtn3 = R.drawable.site;
        sectionBtn4 = R.drawable.type;

        //perference
        SharedPreferences pref = getActivity().getSharedPreferences("pref", Activity.MODE_PRIVATE);
        // Keys "section1" to "section4" hold the drawable id last saved for each slot by
        // savePreference.
        newSectionBtn1 = pref.getInt("section1",sectionBtn1);
        newSectionBtn2 = pref.getInt("section2",sectionBtn2);
        newSectionBtn3 = pref.getInt("section3",sectionBtn3);
        newSectionBtn4 = pref.getInt("section4",sectionBtn4);
        //날짜관련 변수
        if(newSectionBtn1 == dayBtn || newSectionBtn1 == weekBtn
                || newSectionBtn1 == monthBtn || newSectionBtn1 == yearBtn
                || newSectionBtn2 == dayBtn || newSectionBtn2 == weekBtn
                || newSectionBtn2 == monthBtn || newSectionBtn2 == yearBtn
                || newSectionBtn3 == dayBtn || newSectionBtn3 == weekBtn
                || newSectionBtn3 == monthBtn || newSectionBtn3 == yearBtn
                || newSectionBtn4 == dayBtn || newSectionBtn4 == weekBtn
                || newSectionBtn4 == monthBtn || newSectionBtn4 == yearBtn){
            // The stored date code is used only when some slot shows a day, week, month or year
            // icon; a slot showing the date or hour icon yields "0". For example, slot 3 saved as
            // week with datevalue "w" gives dateValue "w", while all slots at their defaults give
            // "0".
            dateValue = pref.getString("datevalue","0");
        }else{
            dateValue = "0";
        }
        // Paints each slot with the saved (or default) drawable, so the icon and the dispatched
        // action come from the same id.
        section1.setBackground(getResources().getDrawable(newSectionBtn1));
        section2.setBackground(getResources().getDrawable(newSectionBtn2));
        section3.setBackground(getResources().getDrawable(newSectionBtn3));
        section4.setBackground(getResources().getDrawable(newSectionBtn4));


        //버튼 클릭리스너 등록
        section1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setflag is set before buttonFunction so that a date dialog opened from this tap
                // later updates this slot.
                setflag = 1;
                buttonFunction(newSectionBtn1);
                // Posting the scroll 300 ms later lets it run after the current click has been
                // handled, bringing the bottom of the scroll view into sight.
                Handler hd = new Handler();
                hd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 300);      // 0.3초 정도 딜레이를 준 후 스크롤

            }
        });
        section2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setflag =2;
                buttonFunction(newSectionBtn2);
                Handler hd = new Handler();
                hd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 300);      // 0.3초 정도 딜레이를 준 후 스크롤
            }
        });
        section3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setflag=3;
                buttonFunction(newSectionBtn3);
                Handler hd = new Handler();
                hd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 300);      // 0.3초 정도 딜레이를 준 후 스크롤
            }
        });
        section4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setflag=4;
                buttonFunction(newSectionBtn4);
                Handler hd = new Handler();
                hd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 300);      // 0.3초 정도 딜레이를 준 후 스크롤
            }
        });
        //statics keyboard close
        mainScroll.setOnTouchListener(this);

        //옵션 버튼은 드로어를 연다
        optionBtn.setOnClickListener(new View.OnClickListener() {
            // Casts the host to MainActivity to reach its drawer fields, so this fragment must be
            // hosted by that activity.
            public void onClick(View v) {
                ((MainActivity) getActivity()).mDrawerLayout.openDrawer(((MainActivity) getActivity()).mDrawerList);
            }
        });

        //검색 버튼 동작 수행
        searchBtn = (Button)moreView.findViewById(R.id.searchBtn);
        searchBtn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                //쿼리 받아와야함,
                searchQuery = searchWord.getText().toString();
                // Request and result use the same flow as onEditorAction: query text, then request
                // code 1.
                intent = new Intent(getActivity(),SearchActivity.class);
                intent.putExtra("frag", "main");
                // The extra is the encoded text plus "&tbs=qdr:" plus dateValue. For example, "c#
                // list" with dateValue "w" becomes "c%23 list&tbs=qdr:w", and with no date filter
                // it ends in "qdr:0".
                intent.putExtra("query",checkSharp(searchQuery)+"&tbs=qdr:"+dateValue);  // 키워드 담아서 보냄.
                // Request code 1 is the only code that onActivityResult acts on.
                startActivityForResult(intent, 1);      //resultcode 받아서 예외처리
                hideKeyboard(v);
            }
        });
        //soft keyboard에서의 검색 동작
        searchWord.setOnEditorActionListener(this);

        //에디트 터치시 0.3초 후 스크롤을 맨 아래로 내려줌
        searchWord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("onTouch", "ggggg");
                Handler hd = new Handler();
                hd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 300);      // 0.3초 정도 딜레이를 준 후 스크롤
                Log.i("onScroll","sssss");
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the caret.
                return false;
            }
        });
        return moreView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the scroll view dismisses the keyboard. Returning false lets the scroll
        // view go on scrolling.
        hideKeyboard(v);
        return false;
    }

    public void hideKeyboard(View v) {
        //키보드 숨기기
        InputMethodManager in = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
        in.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    public void showKeyboard(View v){
        //키보드 보이기
        Log.d("show", "show keyboard");
        InputMethodManager in = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as an implicit request, after setQuery has moved the
        // selection.
        in.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Maps a slot's drawable id to an action. Type, star, minus and quotation insert text at the
     * caret through setQuery. Tag, site, or, number and the date icons open a dialog whose
     * callback inserts or applies the value later. Each matched case also toasts a hint.
     */
    public void buttonFunction(int section) {
        String msg = null;
        //각 조건에 따른 쿼리문 에디트 텍스트에 추가, 값 계산과 조건에 따른 쿼리문 변화 같이 해야함, 커서 끝으로
        if (section == typeBtn) {
            // The selection start is the insertion point, so text is spliced where the caret or
            // the start of a selection sits.
            cursor = searchWord.getSelectionStart();
            setQuery("type", "filetype:" + getString(R.string.query_type),cursor);
            msg = getString(R.string.toast_type);
        } else if (section == tagBtn) {
            showtagDialog();
            msg = getString(R.string.toast_tag);
        } else if (section == starBtn) {
            cursor = searchWord.getSelectionStart();
            setQuery("star", "*",cursor);
            msg = getString(R.string.toast_star);
        } else if (section == siteBtn) {
            showsiteDialog();
            msg = getString(R.string.toast_site);
        } else if (section == orBtn) {
            showorDialog();
            msg = getString(R.string.toast_or);
        } else if (section == numBtn) {
            shownumDialog();
            msg = getString(R.string.toast_num);
        } else if (section == minusBtn) {
            cursor = searchWord.getSelectionStart();
            setQuery("minus", "-" + getString(R.string.query_word),cursor);
            msg = getString(R.string.toast_minus);
        } else if (section == quoBtn) {
            cursor = searchWord.getSelectionStart();
            setQuery("quo", "\"" + getString(R.string.query_word)+"\"",cursor);
            msg = getString(R.string.toast_quot);
        } else if (section == dateBtn) { //+hour, day, week, month, year
            showdateDialog();
            msg = getString(R.string.toast_date);
        } else if (section == hourBtn) { //+hour, day, week, month, year
            showdateDialog();
            msg = getString(R.string.toast_date);
        } else if (section == dayBtn) { //+hour, day, week, month, year
            showdateDialog();
            msg = getString(R.string.toast_date);
        } else if (section == weekBtn) { //+hour, day, week, month, year
            showdateDialog();
            msg = getString(R.string.toast_date);
        } else if (section == monthBtn) { //+hour, day, week, month, year
            showdateDialog();
            msg = getString(R.string.toast_date);
        } else if (section == yearBtn) { //+hour, day, week, month, year
            showdateDialog();
            msg = getString(R.string.toast_date);
        }
        // Runs after every branch, including the dialog ones, so the hint appears while the dialog
        // opens.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Splices msg into the field at cursor, adding a space before it when the preceding char is
     * not a space and after it when the following char is not a space. It then places the
     * selection by button kind. For "java list" with cursor 4, index 3 is 'a' (pre_chk true) and
     * index 4 is ' ' (post_chk false), so msg gains only a leading space.
     */
    public void setQuery(String button, String msg, int cursor) {
        int len = searchWord.length();
        // Index of the char just before the caret, -1 when the caret is at the start.
        int pre_space = cursor - 1;     //index로 검색해야 하므로, space가 1만큼 떨어짐
        // post_space - 1 equals cursor, the index of the char just after the caret. post_space <=
        // length means such a char exists.
        int post_space = cursor + 1;    //index로다가..
        boolean pre_chk = false;
        boolean post_chk = false;
        String all = searchWord.getText().toString();   //전체 쿼리
        String query_word = getString(R.string.query_word);

        //앞에 space checking
        if((pre_space == -1) || (searchWord.getText().toString().charAt(pre_space) == ' ')){        //맨 앞이거나 앞에 space 있으면
            pre_chk = false;
        }
        else{
            pre_chk = true;    //space 없으면
        }

        //뒤에 space checking
        if((post_space <= all.length()) && (searchWord.getText().toString().charAt(post_space-1) != ' ')){     //exception: index bound
            post_chk = true;    //space 없으면
        }
        else{                           //space 있으면
            post_chk = false;
        }

        //앞에 space가 없으면 추가
        if(pre_chk == true){
            msg = " " + msg;
        }
        //뒤에 space가 없으면 추가
        if(post_chk == true){
            msg = msg + " ";
        }

        // Builds the new text as prefix up to cursor, padded msg, then the rest. len was read
        // before any change, so the suffix is the original tail.
        String tmp = searchWord.getText().toString().substring(0, cursor);
        tmp = tmp + msg;
        tmp = tmp + searchWord.getText().toString().substring(cursor, len);
        // setText moves the selection, so every branch below sets it again from cursor and the
        // padded msg length.
        searchWord.setText(tmp);

        //커서위치 자동으로 설정해주기
        if(button.equals("site") || button.equals("num") || button.equals("or") || button.equals("star") || button.equals("tag")){
            // These kinds put the caret right after the inserted text, including any trailing
            // space.
            searchWord.setSelection(msg.length()+cursor);
        }
        //따옴표 안에 커서 놓기
        else if(button.equals("quo")){
            // For a quotation, selects the placeholder between the quotes so typing replaces it.
            // The end offset skips the closing quote plus a trailing space if one was added. Only
            // placeholder lengths 2 and 4 are handled; other lengths leave the selection where
            // setText put it.
            if((pre_chk == true) && (post_chk == true)){
                if(query_word.length() == 2){
                    // With both spaces and a 4-char placeholder at cursor 5, msg is space, quote,
                    // 4 chars, quote, space (length 8). The selection is 8+5-6=7 to 8+5-2=11,
                    // exactly the placeholder chars at 7 to 10.
                    searchWord.setSelection(msg.length()+cursor-4,msg.length()+cursor-2);
                }
                else if(query_word.length() == 4){
                    searchWord.setSelection(msg.length()+cursor-6,msg.length()+cursor-2);
                }
            }
            else{
                // No trailing space was added, so the closing quote is the last char and the end
                // offset is -1.
                if(pre_chk == true){
                    if(query_word.length() == 2){
                        searchWord.setSelection(msg.length()+cursor-3,msg.length()+cursor-1);
                    }
                    else if(query_word.length() == 4){
                        searchWord.setSelection(msg.length()+cursor-5,msg.length()+cursor-1);
                    }
                }
                else if(post_chk == true){
                    if(query_word.length() == 2){
                        searchWord.setSelection(msg.length()+cursor-4,msg.length()+cursor-2);
                    }
                    else if(query_word.length() == 4){
                        searchWord.setSelection(msg.length()+cursor-6,msg.length()+cursor-2);
                    }
                }
                else{
                    if(query_word.length() == 2){
                        searchWord.setSelection(msg.length()+cursor-3,msg.length()+cursor-1);
                    }
                    else if(query_word.length() == 4){
                        searchWord.setSelection(msg.length()+cursor-5,msg.length()+cursor-1);
                    }
                }
            }
        }
        //i.e) minus, type
        else{
            // Minus and type insertions end with the placeholder, so the selection covers the last
            // 2 or 4 chars of msg, ending before a trailing space (-1) or at the very end (0) when
            // none was added.
            if((pre_chk == true) && (post_chk == true)){
                if(query_word.length() == 2){
                    searchWord.setSelection(msg.length()+cursor-3,msg.length()+cursor-1);
                }
                else if(query_word.length() == 4){
                    searchWord.setSelection(msg.length()+cursor-5,msg.length()+cursor-1);
                }
            }
            else{
                if(pre_chk == true){
                    if(query_word.length() == 2){
                        // Leading space only: msg ends with the placeholder itself, so the
                        // selection runs from its length back up to the end of the inserted text.
                        searchWord.setSelection(msg.length()+cursor-2,msg.length()+cursor);
                    }
                    else if(query_word.length() == 4){
                        searchWord.setSelection(msg.length()+cursor-4,msg.length()+cursor);
                    }
                }
                else if(post_chk == true){
                    if(query_word.length() == 2){
                        searchWord.setSelection(msg.length()+cursor-3,msg.length()+cursor-1);
                    }
                    else if(query_word.length() == 4){
                        searchWord.setSelection(msg.length()+cursor-5,msg.length()+cursor-1);
                    }
                }
                else{
                    if(query_word.length() == 2){
                        searchWord.setSelection(msg.length()+cursor-2,msg.length()+cursor);
                    }
                    else if(query_word.length() == 4){
                        searchWord.setSelection(msg.length()+cursor-4,msg.length()+cursor);
                    }
                }
            }
        }
        // Reopens the keyboard on the field so the selected placeholder can be typed over at once.
        showKeyboard(searchWord);
    }

    /**
     * Number-range callback. It joins the two bounds with "..", so "10" and "50" insert "10..50"
     * at the caret.
     */
    public void sendData(String min, String max){
        Handler hd = new Handler();
        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 300);      // 0.3초 정도 딜레이를 준 후 스크롤
        cursor = searchWord.getSelectionStart();
        String value = min + ".." + max;
        setQuery("num", value, cursor);
    }
    /**
     * Inserts "site:" plus the given value. Unlike the other callbacks, it posts no delayed
     * scroll.
     */
    public void sendSiteData(String site){
        cursor = searchWord.getSelectionStart();
        String value = "site:" + site;
        setQuery("site", value, cursor);
    }
    /**
     * Or-dialog callback. It scrolls to the bottom, then inserts the joined words at the caret.
     */
    public void sendOrData(String data1, String data2){
        Handler hd = new Handler();
        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 300);      // 0.3초 정도 딜레이를 준 후 스크롤
        cursor = searchWord.getSelectionStart();
        // The two words are joined with " OR ", e.g. "a" and "b" become "a OR b".
        String value = data1 + " OR " + data2;
        setQuery("or", value, cursor);
    }
    /**
     * Inserts the tag text exactly as received, padded with spaces by setQuery.
     */
    public void sendTagData(String data){
        Handler hd = new Handler();
        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 300);      // 0.3초 정도 딜레이를 준 후 스크롤
        cursor = searchWord.getSelectionStart();
        setQuery("tag",data, cursor);
    }
    /**
     * Positions 0 to 4 map to reset, day, week, month and year. Any other position changes
     * nothing.
     */
    public void sendDateData(int position){
        switch (position) {
            case 0:         //reset date
                defaultBtnClick();
                break;
            case 1:         //day click
                dayBtnClick();
                break;
            case 2:         //week click
                weekBtnClick();
                break;
            case 3:         //month click
                monthBtnClick();
                break;
            case 4:         //year click
                yearBtnClick();
                break;
        }
    }
    /**
     * Each date handler repaints the slot named by setflag, persists its icon and code, and
     * updates dateValue; with setflag outside 1 to 4 nothing happens. Reset shows the date icon
     * with code "0", which onCreateView also turns into "0" because that icon is not in its
     * day/week/month/year check.
     */
    public void defaultBtnClick(){
        String data = "0";
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.date));
                savePreference(R.drawable.date, data);
                dateValue = data;
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.date));
                savePreference(R.drawable.date, data);
                dateValue = data;
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.date));
                savePreference(R.drawable.date, data);
                dateValue = data;
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.date));
                savePreference(R.drawable.date, data);
                dateValue = data;
                break;
            default:
                break;
        }
    }
    /**
     * Day filter, code "d". It shows the day icon so onCreateView restores the code on the next
     * view creation.
     */
    public void dayBtnClick(){
        String data = "d";
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.day));
                savePreference(R.drawable.day, data);
                dateValue = data;
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.day));
                savePreference(R.drawable.day, data);
                dateValue = data;
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.day));
                savePreference(R.drawable.day, data);
                dateValue = data;
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.day));
                savePreference(R.drawable.day, data);
                dateValue = data;
                break;
            default:
                break;
        }
    }
    /**
     * Week filter, code "w", same pattern as dayBtnClick.
     */
    public void weekBtnClick(){
        String data = "w";
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.week));
                savePreference(R.drawable.week, data);
                dateValue = data;
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.week));
                savePreference(R.drawable.week, data);
                dateValue = data;
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.week));
                savePreference(R.drawable.week, data);
                dateValue = data;
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.week));
                savePreference(R.drawable.week, data);
                dateValue = data;
                break;
            default:
                break;
        }
    }
    /**
     * Month filter, code "m", same pattern as dayBtnClick.
     */
    public void monthBtnClick(){
        String data = "m";
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.month));
                savePreference(R.drawable.month, data);
                dateValue = data;
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.month));
                savePreference(R.drawable.month, data);
                dateValue = data;
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.month));
                savePreference(R.drawable.month, data);
                dateValue = data;
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.month));
                savePreference(R.drawable.month, data);
                dateValue = data;
                break;
            default:
                break;
        }
    }
    /**
     * Year filter, code "y", same pattern as dayBtnClick.
     */
    public void yearBtnClick(){
        String data = "y";
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.year));
                savePreference(R.drawable.year, data);
                dateValue = data;
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.year));
                savePreference(R.drawable.year, data);
                dateValue = data;
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.year));
                savePreference(R.drawable.year, data);
                dateValue = data;
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.year));
                savePreference(R.drawable.year, data);
                dateValue = data;
                break;
            default:
                break;
        }
    }
    //검색 결과 처리: RESULT_OK 면 검색어 지우기, 취소면 인터넷 없음 알림
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("result", "request code : " + requestCode + "," + resultCode + "," +  data);
        // check if the request code is same as what is passed  here it is 1
        if (requestCode == 1) {
            // Codes other than RESULT_OK and RESULT_CANCELED are ignored.
            if(resultCode == Activity.RESULT_OK){
                // Clears the query only after a successful search, so the text survives a
                // cancelled one.
                searchWord.setText("");
                Log.d("resultok", "searchword settext");
            }else if(resultCode == Activity.RESULT_CANCELED){
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }
    //키보드의 완료(IME_ACTION_DONE) 동작도 검색 버튼과 같이 검색 실행
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action from the search field starts a search, building the same extras as
        // the search button.
        if(v.getId() == R.id.searchword && actionId == EditorInfo.IME_ACTION_DONE){
            searchQuery = searchWord.getText().toString();
            intent = new Intent(getActivity(),SearchActivity.class);
            intent.putExtra("frag", "main");
            intent.putExtra("query",checkSharp(searchQuery) + "&tbs=qdr:"+dateValue);  // 키워드 담아서 보냄.
            startActivityForResult(intent, 1);      //resultcode 받아서 예외처리
            hideKeyboard(v);
        }
        // Returning false reports the action as not consumed, whether or not a search was started.
        return false;
    }

    /**
     * Percent-encodes each '#', '&', '+' and '%' so it stays part of the query string, e.g. "c#"
     * becomes "c%23" and "c++" becomes "c%2B%2B". Other characters are copied unchanged, and an
     * empty input returns "".
     */
    public String checkSharp(String data) {
        String sharp = "#";
        String findsharp = null;
        String total = "";
        // Walks the text one char at a time, building the result by string concatenation.
        for(int i =0;i<data.length();i++) {
            findsharp = data.substring(i, i + 1);
            // findsharp is always one char long, so contains tests membership in the set '&', '+',
            // '%'.
            if (findsharp.equals(sharp) || "&+%".contains(findsharp)) {
                findsharp = Uri.encode(findsharp);
                total = total + findsharp;

            } else {
                total = total + findsharp;
            }
        }
        return total;
    }
    //선택된 section 버튼과 날짜 값을 preference 에 저장
    private void savePreference(int sectionRoute, String data) {
        // Uses the same "pref" file and keys that onCreateView reads.
        SharedPreferences pref = getActivity().getSharedPreferences("pref",Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Only the tapped slot's key is written; other slots keep their stored ids.
        switch (setflag) {
            case 1:
                editor.putInt("section1", sectionRoute);
                break;
            case 2:
                editor.putInt("section2", sectionRoute);
                break;
            case 3:
                editor.putInt("section3", sectionRoute);
                break;
            case 4:
                editor.putInt("section4", sectionRoute);
                break;
            default:
                break;
        }
        // One "datevalue" key is shared by all slots, so the last date choice on any slot replaces
        // it.
        editor.putString("datevalue", data);
        // commit writes synchronously, so the values are stored before the method returns.
        editor.commit();
    }

}
