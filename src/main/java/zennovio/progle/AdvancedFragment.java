/*
 * Builds an advanced search query from nine text fields and hands it to SearchActivity.
 * onCreateView finds the fields and wires three inputs. A touch on the scroll view hides the
 * keyboard, and the option button opens the drawer of the hosting MainActivity. The search button
 * turns the fields into a query string through setQuery and starts SearchActivity for a result
 * with request code 1. onActivityResult reads that result back: success clears every field and
 * cancellation shows a toast.
 */
package zennovio.progle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

public class AdvancedFragment extends Fragment implements View.OnTouchListener {

    EditText advance_site;
    EditText advance_lang;
    EditText advance_in;
    EditText advance_minus;
    EditText advance_type;
    EditText advance_or;
    EditText advance_quotation;
    EditText advance_num1;
    EditText advance_num2;
    ScrollView AdvanceScroll;

    /**
     * Kept as a field but rebuilt on every search click.
     */
    Intent intent;
    private String searchQuery;
    public static AdvancedFragment newInstance() {
        AdvancedFragment fragment = new AdvancedFragment();
        return fragment;
    }
    /**
     * onCreateView has already set advance_in before any resume, so the keyword field regains
     * focus each time the fragment returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("onResume","onResume is recalled");
        advance_in.requestFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View moreView = inflater.inflate(R.layout.fragment_advanced, container, false);
        AdvanceScroll = (ScrollView)moreView.findViewById(R.id.advance_scroll);

        advance_in = (EditText) moreView.findViewById(R.id.advanced_in);
        advance_or = (EditText) moreView.findViewById(R.id.advanced_or);
        advance_site = (EditText) moreView.findViewById(R.id.advanced_site);
        advance_type = (EditText) moreView.findViewById(R.id.advanced_type);
        advance_minus = (EditText)moreView.findViewById(R.id.advanced_minus);
        advance_quotation = (EditText)moreView.findViewById(R.id.advanced_quotation);
        advance_lang = (EditText)moreView.findViewById(R.id.advanced_lang);
        advance_num1 = (EditText)moreView.findViewById(R.id.advanced_num1);
        advance_num2 = (EditText)moreView.findViewById(R.id.advanced_num2);

        // The fragment itself is the listener; see onTouch.
        AdvanceScroll.setOnTouchListener(this);
        Button optionBtn = (Button) moreView.findViewById(R.id.optionBtn);
        optionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).mDrawerLayout.openDrawer(((MainActivity)getActivity()).mDrawerList);
            }
        });
        Button searchBtn = (Button) moreView.findViewById(R.id.searchBtn);
        searchBtn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query reflects the field contents at click time. The 'frag' extra tells
                // SearchActivity which screen sent it, and request code 1 is the value
                // onActivityResult matches.
                searchQuery = setQuery();
                intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("frag",  "advance");
                intent.putExtra("query",searchQuery);
                Log.d("search",searchQuery);
                startActivityForResult(intent, 1);
                hideKeyboard(moreView);
            }
        });
        return moreView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard(v);
        // Returning false leaves the event unconsumed, so the scroll view still scrolls after the
        // keyboard is hidden.
        return false;
    }

    public void hideKeyboard(View v) {
        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
        in.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("result","request code : " + requestCode +","+ resultCode+","+data);
        // Only request code 1 is handled. Any other request code, and any result code besides OK
        // and CANCELED, does nothing beyond the log line.
        if(requestCode ==1){
            if(resultCode == Activity.RESULT_OK){
                // A successful search resets all nine fields so the next query starts from an
                // empty form.
                advance_or.setText("");
                advance_type.setText("");
                advance_site.setText("");
                advance_quotation.setText("");
                advance_minus.setText("");
                advance_in.setText("");
                advance_lang.setText("");
                advance_num1.setText("");
                advance_num2.setText("");
                Log.d("resultok","searchword settext");
            } else if(resultCode == Activity.RESULT_CANCELED){
                Toast.makeText(getActivity(), "no internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every key is always present, and values are inserted percent-encoded. Example: keyword
     * "cat" and minus "dog" with all else empty gives
     * "as_q=cat&as_eq=dog&as_oq=&as_sitesearch=&as_filetype=&as_epq=&lr=&as_nlo=&as_nhi=".
     */
    public String setQuery(){
        String lang_tmp = advance_lang.getText().toString();
        String lang = "";
        // Only these three exact labels map to a language code; any other text, including an empty
        // field, leaves lr empty. Example: '일어' gives 'lr=lang_ja'.
        if(lang_tmp.equals("영어")){lang="lang_en";}
        else if(lang_tmp.equals("일어")){lang="lang_ja";}
        else if(lang_tmp.equals("한국어")){lang="lang_ko";}
        // lr is the one value added without Uri.encode; it is always one of the fixed codes above
        // or empty.
        String temp = "as_q="+ Uri.encode(advance_in.getText().toString())+"&as_eq="+Uri.encode(advance_minus.getText().toString())+"&as_oq="+
                Uri.encode(advance_or.getText().toString())+"&as_sitesearch="+Uri.encode(advance_site.getText().toString())+"&as_filetype="+
                Uri.encode(advance_type.getText().toString())+"&as_epq="+  Uri.encode(advance_quotation.getText().toString()) +"&lr="+lang+"&as_nlo="+
                Uri.encode(advance_num1.getText().toString())+"&as_nhi="+Uri.encode(advance_num2.getText().toString());
        return temp;
    }


}
