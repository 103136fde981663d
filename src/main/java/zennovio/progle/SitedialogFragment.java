/*
 * Manages the user's site list: it loads the shared "listpref" entries into three parallel lists
 * (display text, address, name) shown in a title-less dialog, adds sites that come back from
 * AddSitedialogFragment, and deletes a tapped site after confirmation. Each change goes to the
 * lists first; the adapter is then refreshed and the whole list is rewritten to preferences, so
 * the stored copy matches what is shown. When no size is stored, four built-in sites are loaded
 * instead.
 */
package zennovio.progle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class SitedialogFragment extends DialogFragment implements SiteDialogClickListener{
    private Button addSiteList;
    private ArrayList<String> siteData;
    private ArrayAdapter<String> siteAdapter;
    private ArrayList<String> saveSiteData;
    private String listdata;
    private ArrayList<String> addrData;
    private ArrayList<String> nameData;
    private ListView siteList;

    private void showDialog(){
        DialogFragment dialogFragment = new AddSitedialogFragment();
        // Setting this fragment as the target lets the add dialog reach it through
        // SiteDialogClickListener, which ends in siteInfo.
        dialogFragment.setTargetFragment(SitedialogFragment.this,0);
        dialogFragment.show(getFragmentManager(),"dialog");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View moreView = inflater.inflate(R.layout.fragment_sitedialog, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        addSiteList = (Button) moreView.findViewById(R.id.siteadd_btn);
        siteList = (ListView) moreView.findViewById(R.id.sitelist);

        addSiteList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only the add button has this listener, so the switch needs just one case.
                switch (view.getId()){
                    case R.id.siteadd_btn:
                        showDialog();
                        break;
                }
            }
        });

        siteData = new ArrayList<String>();
        saveSiteData = new ArrayList<String>();
        // The adapter wraps siteData directly; the address and name lists are kept beside it at
        // matching indices.
        siteAdapter = new ArrayAdapter<String>(getActivity(),R.layout.listview_textview,siteData);

        addrData = new ArrayList<String>();
        nameData = new ArrayList<String>();

        siteList.setAdapter(siteAdapter);

        loadPreference();

        siteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                // position is final so the confirm listener below can remove the same index from
                // all three lists once the user agrees.
                String data = nameData.get(position);
                // Html.fromHtml turns the <br /> into a line break, putting the site name on its
                // own line above the confirmation question.
                String message = data +
                        "을(를)<br />목록에서 삭제하시겠습니까?";

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Removing the same position from each list keeps them aligned; saving
                        // afterwards rewrites the stored size, so deleting every site makes the
                        // next load show the defaults again.
                        siteData.remove(position);
                        addrData.remove(position);
                        nameData.remove(position);
                        siteAdapter.notifyDataSetChanged();
                        savePreference();
                    }
                };

                // Only a positive button is set, so closing the dialog any other way leaves the
                // list unchanged.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setMessage(Html.fromHtml(message))
                        .setPositiveButton("삭제", listener);
                builder.show();

            }
        });
        return moreView;
    }

    @Override
    public void siteInfo(String input_site_name, String input_site_address) {

        // Builds the display text as name, " - ", address; e.g. name N and address A give "N - A",
        // while the address and name are also kept separately.
        String site = input_site_name+" - "+input_site_address;
        //sharedpref에 입력 데이터 추가 및 입력
        listadd(site,input_site_address,input_site_name);
    }
    // 설정값을 저장하는 함수
    private void savePreference() {
        SharedPreferences listpref = this.getActivity().getSharedPreferences("listpref", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = listpref.edit();

        // Edit 편집자

        editor.putInt("Status_size", siteData.size()); // siteData ArrayList의 크기를 저장한다.
        // Writes each entry from index 0; keys above the new size stay in preferences but are
        // never read back.
        for(int i=0;i<siteData.size();i++) {
            // siteData ArrayList의 크기만큼 for문을 반복해서 i번째 siteData ArrayList 값을 저장한다.
            editor.putString("nameSavepoint" + i, siteData.get(i));
            editor.putString("addrSavepoint" + i,addrData.get(i));
            editor.putString("newnameSavepoint" + i,nameData.get(i));

        }
        // 저장한다.
        editor.commit();
    }


    // 설정값을 불러오는 함수
    private void loadPreference() {
// 설정값을 불러오기
        SharedPreferences listpref = this.getActivity().getSharedPreferences("listpref", Activity.MODE_PRIVATE);
        // A missing or zero Status_size falls back to the defaults rather than an empty list.
        int size = listpref.getInt("Status_size", 0);

        if(size==0){
            defaultdata();
        }
        else {

            // Reads index i of each list from keys suffixed with i, so a size of 3 reads suffixes
            // 0 to 2; the three loops fill the lists in the same order.
            for (int i = 0; i < size; i++) {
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
    public void listadd(String listItem,String value, String korean_name){
        siteData.add(listItem);
        addrData.add(value);
        nameData.add(korean_name);
        // Saves before refreshing, so the stored list already includes the new entry; all three
        // lists grow by one together.
        savePreference();
        siteAdapter.notifyDataSetChanged();
    }


    private void defaultdata(){
        // Default rows follow the same "name - host" format as user entries, with the host as
        // address and the string resource as name.
        siteData.add(getString(R.string.default_facebook)+" - www.facebook.com");
        addrData.add("www.facebook.com");
        nameData.add(getString(R.string.default_facebook));

        siteData.add(getString(R.string.default_instagram)+" - www.instagram.com");
        addrData.add("www.instagram.com");
        nameData.add(getString(R.string.default_instagram));

        siteData.add(getString(R.string.default_twitter)+" - www.twitter.com");
        addrData.add("www.twitter.com");
        nameData.add(getString(R.string.default_twitter));

        siteData.add(getString(R.string.default_googleplus)+" - plus.google.com");
        addrData.add("plus.google.com");
        nameData.add(getString(R.string.default_googleplus));


    }

}
