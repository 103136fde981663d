/*
 * Shows a stored list of sites in a title-less dialog and, when one is tapped, hands that row's
 * address to the target fragment through SiteShowDialogClickListener and closes. The list is read
 * from the "listpref" preferences into three parallel lists (display text, address, name) whose
 * indices line up, falling back to four built-in entries when no size is stored. The target
 * fragment must be set before onCreate runs, since the callback is taken from it there.
 */
package zennovio.progle;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class SiteShowdialogFragment extends DialogFragment {
    private SiteShowDialogClickListener callback;
    private ArrayList<String> siteData;
    private ArrayAdapter<String> siteAdapter;
    private ArrayList<String> saveSiteData;
    private String listdata;
    private ArrayList<String> addrData;
    private ArrayList<String> nameData;
    private ListView siteList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A target that does not implement SiteShowDialogClickListener fails here at creation
            // with a ClassCastException, not later at the first tap.
            callback = (SiteShowDialogClickListener) getTargetFragment();
        }catch(ClassCastException e){
            throw new ClassCastException("Calling fragment must implement DialogClickListener");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View moreView = inflater.inflate(R.layout.fragment_showsitedialog, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        siteList = (ListView) moreView.findViewById(R.id.sitelist);

        siteData = new ArrayList<String>();
        // The adapter is backed by siteData itself, so adding to that list and then calling
        // notifyDataSetChanged is what fills the ListView.
        siteAdapter = new ArrayAdapter<String>(getActivity(),R.layout.listview_textview,siteData);
        addrData = new ArrayList<String>();
        nameData = new ArrayList<String>();
        siteList.setAdapter(siteAdapter);

        // Runs after the adapter is set up, because loading appends to the lists the adapter
        // already holds.
        loadPreference();

        siteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The row position also indexes addrData because the three lists are filled in
                // step; the address is sent, not the displayed text.
                final String data = addrData.get(position);
                callback.sendSiteData(data);
                dismiss();


            }
        });
        // Written right after loading, so on a first run the four defaults are saved and later
        // opens read them from preferences instead.
        savePreference();

        return moreView;
    }

    // 설정값을 불러오는 함수
    private void loadPreference() {
// 설정값을 불러오기
        SharedPreferences listpref = this.getActivity().getSharedPreferences("listpref", Activity.MODE_PRIVATE);
        // A missing Status_size reads as 0 and, like a stored 0, loads the defaults instead of an
        // empty list.
        int size = listpref.getInt("Status_size", 0);

        if(size==0){
            defaultdata();
        }
        else {

            for (int i = 0; i < size; i++) {
                // Each key is suffixed with its index, so a size of 2 reads nameSavepoint0 and
                // nameSavepoint1.
                siteData.add(listpref.getString("nameSavepoint" + i, null));
            }
            for (int i = 0; i < size; i++) {
                addrData.add(listpref.getString("addrSavepoint" + i, null));
            }
            for (int i = 0; i < size; i++) {
                nameData.add(listpref.getString("newnameSavepoint" + i, null));
            }
        }
        siteAdapter.notifyDataSetChanged();
    }
    private void defaultdata(){
        // Display text here joins name and host with "- ", while the host and name go to the same
        // index of the other two lists.
        siteData.add(getString(R.string.default_facebook)+"- www.facebook.com");
        addrData.add("www.facebook.com");
        nameData.add(getString(R.string.default_facebook));

        siteData.add(getString(R.string.default_instagram)+"- www.instagram.com");
        addrData.add("www.instagram.com");
        nameData.add(getString(R.string.default_instagram));

        siteData.add(getString(R.string.default_twitter)+"- www.twitter.com");
        addrData.add("www.twitter.com");
        nameData.add(getString(R.string.default_twitter));

        siteData.add(getString(R.string.default_googleplus)+"- plus.google.com");
        addrData.add("plus.google.com");
        nameData.add(getString(R.string.default_googleplus));


    }
    // 설정값을 저장하는 함수
    private void savePreference() {
        SharedPreferences listpref = this.getActivity().getSharedPreferences("listpref", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = listpref.edit();

        // Edit 편집자

        editor.putInt("Status_size", siteData.size()); // siteData ArrayList의 크기를 저장한다.
        // Keys above the new size are left in place but never read, because loading stops at
        // Status_size.
        for(int i=0;i<siteData.size();i++) {
            // siteData ArrayList의 크기만큼 for문을 반복해서 i번째 siteData ArrayList 값을 저장한다.
            editor.putString("nameSavepoint" + i, siteData.get(i));
            editor.putString("addrSavepoint" + i,addrData.get(i));
            editor.putString("newnameSavepoint" + i,nameData.get(i));

        }
        // 저장한다.
        editor.commit();
    }



}
