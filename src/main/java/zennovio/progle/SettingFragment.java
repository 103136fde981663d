/*
 * Shows a settings screen with four section buttons whose icons the user chooses, plus buttons for
 * site and version dialogs and one that opens MainActivity's drawer. Each section's choice is a
 * drawable resource id, stored in the private SharedPreferences file "pref" under section1 to
 * section4 and read back in onCreateView to set the icons. Tapping a section stores its number in
 * setflag and opens BtndialogFragment with this fragment as its target. The dialog answers through
 * a DialogClickListener method, which repaints that section, records the id and saves it. setflag
 * alone links the tap to that answer.
 */
package zennovio.progle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

/**
 * Implements DialogClickListener so the section-choice dialog, which gets this fragment as its
 * target, can report the chosen icon here.
 */
public class SettingFragment extends Fragment implements DialogClickListener {

    private Button sitedialogBtn;
    private int buttonRoute1, buttonRoute2, buttonRoute3, buttonRoute4;
    /**
     * Current icon id per section: set to the defaults in onCreateView and updated by each choice
     * callback, but not loaded from the preferences.
     */
    private int sectionBtn1, sectionBtn2,sectionBtn3,sectionBtn4;
    /**
     * Icon ids read from the preferences, falling back to the section defaults when a key was
     * never written.
     */
    private int newSectionBtn1, newSectionBtn2,newSectionBtn3,newSectionBtn4;
    /**
     * Section, 1 to 4, whose button was tapped last. Until the first tap it is 0, and then every
     * choice callback and savePreference match no case.
     */
    private int setflag;

    private ImageButton section1;
    private ImageButton section2;
    private ImageButton section3;
    private ImageButton section4;

    //dialog 관련
    private Button versiondialogBtn;

    //newInstance를 통해서 Fragment생성
    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    //show 버튼을 위한 dialog
    private void showDialog() {
        DialogFragment dialog = new BtndialogFragment();
        // The target fragment lets the dialog reach the choice callbacks below; the site and
        // version dialogs are shown without one.
        dialog.setTargetFragment(this, 0);
        // All three dialogs use the tag "dialog" in the same fragment manager.
        dialog.show(getFragmentManager(), "dialog");
    }

    //site info 버튼을 위한 dialog
    private void showsiteDialog() {
        // Unlike showDialog, sets no target fragment, so none of this fragment's callbacks are
        // tied to this dialog.
        DialogFragment dialog = new SitedialogFragment();
        dialog.show(getFragmentManager(), "dialog");
    }

    //version 정보를 위한 dialog
    private void showversionDialog() {
        // Shown like the site dialog: no target fragment, and the shared "dialog" tag.
        DialogFragment dialog = new Versiondialogfragment();
        dialog.show(getFragmentManager(), "dialog");
    }


    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setting.. 구성 웹사이트 _ 소개
        View moreView = inflater.inflate(R.layout.fragment_setting, container, false);

        sitedialogBtn = (Button) moreView.findViewById(R.id.siteinfo_btn);
        versiondialogBtn = (Button) moreView.findViewById(R.id.versioninfo_btn);

        section1 = (ImageButton) moreView.findViewById(R.id.section1);
        section2 = (ImageButton) moreView.findViewById(R.id.section2);
        section3 = (ImageButton) moreView.findViewById(R.id.section3);
        section4 = (ImageButton) moreView.findViewById(R.id.section4);

        //setting 화면에서 처음 시작할 땐 4가지 section이 초기화되어 있어야 함!
        // default 값으로 다 바꿔줌
        sectionBtn1 = R.drawable.minus;
        sectionBtn2 = R.drawable.or;
        sectionBtn3 = R.drawable.site;
        sectionBtn4 = R.drawable.type;

        //처음에는 newSectionBtn이나, sectionBtn이나 같다..
        buttonRoute1 = R.drawable.minus;
        buttonRoute2 = R.drawable.or;
        buttonRoute3 = R.drawable.site;
        buttonRoute4 = R.drawable.type;

        // Opens the same file name and mode as savePreference, so a saved choice appears the next
        // time this view is built.
        SharedPreferences pref = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);

        // getInt returns the stored id, or the section default when nothing was saved; on a first
        // run the four sections show minus, or, site and type.
        newSectionBtn1 = pref.getInt("section1", sectionBtn1);
        newSectionBtn2 = pref.getInt("section2", sectionBtn2);
        newSectionBtn3 = pref.getInt("section3", sectionBtn3);
        newSectionBtn4 = pref.getInt("section4", sectionBtn4);

        //변경된 데이터를 불러와서 버튼의 바뀐 아이콘을 설정
        section1.setBackground(getResources().getDrawable(newSectionBtn1));
        section2.setBackground(getResources().getDrawable(newSectionBtn2));
        section3.setBackground(getResources().getDrawable(newSectionBtn3));
        section4.setBackground(getResources().getDrawable(newSectionBtn4));

        Button optionBtn = (Button) moreView.findViewById(R.id.optionBtn);

        // Casts the host to MainActivity to use its drawer fields; any other host makes this cast
        // throw ClassCastException.
        optionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).mDrawerLayout.openDrawer(((MainActivity) getActivity()).mDrawerList);
            }
        });


        sitedialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showsiteDialog();
            }
        });
        versiondialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showversionDialog();
            }
        });

        // Attached only after the four section views are found, because btnClicked uses those
        // fields.
        btnClicked();
        return moreView;
    }

    //section button click시-> dialog 보여주는 메소드
    public void btnClicked() {
        // Each section listener only stores its number in setflag and opens the dialog; the
        // dialog's callback then makes the change.
        section1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setflag = 1;
                showDialog();
            }
        });

        section2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setflag = 2;
                showDialog();
            }
        });

        section3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setflag = 3;
                showDialog();
            }
        });

        section4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setflag = 4;
                showDialog();
            }
        });
    }

    @Override
    public void typeBtnClick() {
        // Applies the type icon to the section named by setflag in three steps: repaint the
        // button, record the id in that section's field, and persist it. For example, tapping
        // section 2 and then choosing type repaints section2, sets sectionBtn2 and stores the id
        // under "section2".
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.type));
                sectionBtn1 = R.drawable.type;
                // savePreference reads setflag again to pick its key, so the saved key always
                // belongs to the section repainted just above.
                savePreference(R.drawable.type);
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.type));
                sectionBtn2 = R.drawable.type;
                savePreference(R.drawable.type);
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.type));
                sectionBtn3 = R.drawable.type;
                savePreference(R.drawable.type);
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.type));
                sectionBtn4 = R.drawable.type;
                savePreference(R.drawable.type);
                break;
        }
    }

    @Override
    public void tagBtnClick() {
        // Same three steps as typeBtnClick, using the tag icon for whichever section setflag
        // names.
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.tag));
                sectionBtn1 = R.drawable.tag;
                savePreference(R.drawable.tag);
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.tag));
                sectionBtn2 = R.drawable.tag;
                savePreference(R.drawable.tag);
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.tag));
                sectionBtn3 = R.drawable.tag;
                savePreference(R.drawable.tag);
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.tag));
                sectionBtn4 = R.drawable.tag;
                savePreference(R.drawable.tag);
                break;
        }
    }

    @Override
    public void starBtnClick() {
        // Same three steps with the star icon; the button is repainted before the preference is
        // written.
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.star));
                sectionBtn1 = R.drawable.star;
                savePreference(R.drawable.star);
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.star));
                sectionBtn2 = R.drawable.star;
                savePreference(R.drawable.star);
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.star));
                sectionBtn3 = R.drawable.star;
                savePreference(R.drawable.star);
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.star));
                sectionBtn4 = R.drawable.star;
                savePreference(R.drawable.star);
                break;
        }
    }

    @Override
    public void siteBtnClick() {
        // Same three steps with the site icon, which is also section 3's default, so choosing it
        // there stores the id the default already gives.
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.site));
                sectionBtn1 = R.drawable.site;
                savePreference(R.drawable.site);
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.site));
                sectionBtn2 = R.drawable.site;
                savePreference(R.drawable.site);
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.site));
                sectionBtn3 = R.drawable.site;
                savePreference(R.drawable.site);
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.site));
                sectionBtn4 = R.drawable.site;
                savePreference(R.drawable.site);
                break;
        }
    }

    @Override
    public void orBtnClick() {
        // Same three steps with the or icon, which is also section 2's default.
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.or));
                sectionBtn1 = R.drawable.or;
                savePreference(R.drawable.or);
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.or));
                sectionBtn2 = R.drawable.or;
                savePreference(R.drawable.or);
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.or));
                sectionBtn3 = R.drawable.or;
                savePreference(R.drawable.or);
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.or));
                sectionBtn4 = R.drawable.or;
                savePreference(R.drawable.or);
                break;
        }
    }

    @Override
    public void numBtnClick() {
        // Same three steps with the num icon; a setflag outside 1 to 4 leaves every button and key
        // unchanged.
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.num));
                sectionBtn1 = R.drawable.num;
                savePreference(R.drawable.num);
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.num));
                sectionBtn2 = R.drawable.num;
                savePreference(R.drawable.num);
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.num));
                sectionBtn3 = R.drawable.num;
                savePreference(R.drawable.num);
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.num));
                sectionBtn4 = R.drawable.num;
                savePreference(R.drawable.num);
                break;
        }
    }

    @Override
    public void minusBtnClick() {
        // Same three steps with the minus icon, which is also section 1's default.
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.minus));
                sectionBtn1 = R.drawable.minus;
                savePreference(R.drawable.minus);
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.minus));
                sectionBtn2 = R.drawable.minus;
                savePreference(R.drawable.minus);
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.minus));
                sectionBtn3 = R.drawable.minus;
                savePreference(R.drawable.minus);
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.minus));
                sectionBtn4 = R.drawable.minus;
                savePreference(R.drawable.minus);
                break;
        }
    }
    /** =="target 쿼리"== 버튼을 클릭했을 때 동작하는 부분
     */
    @Override
    public void quoBtnClick() {
        // Repaints the section named by setflag with the quotation icon, records it and persists
        // it, as the other choice callbacks do.
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.quotation));
                sectionBtn1 = R.drawable.quotation;
                savePreference(R.drawable.quotation);
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.quotation));
                sectionBtn2 = R.drawable.quotation;
                savePreference(R.drawable.quotation);
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.quotation));
                sectionBtn3 = R.drawable.quotation;
                savePreference(R.drawable.quotation);
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.quotation));
                sectionBtn4 = R.drawable.quotation;
                savePreference(R.drawable.quotation);
                break;
        }
    }
    /**
     * TARGET DATE 버튼을 클릭했을 때 기능구현입니다.
     */
    @Override
    public void dateBtnClick() {
        // Repaints the section named by setflag with the date icon, records it and persists it, as
        // the other choice callbacks do.
        switch (setflag) {
            case 1:
                section1.setBackground(getResources().getDrawable(R.drawable.date));
                sectionBtn1 = R.drawable.date;
                savePreference(R.drawable.date);
                break;
            case 2:
                section2.setBackground(getResources().getDrawable(R.drawable.date));
                sectionBtn2 = R.drawable.date;
                savePreference(R.drawable.date);
                break;
            case 3:
                section3.setBackground(getResources().getDrawable(R.drawable.date));
                sectionBtn3 = R.drawable.date;
                savePreference(R.drawable.date);
                break;
            case 4:
                section4.setBackground(getResources().getDrawable(R.drawable.date));
                sectionBtn4 = R.drawable.date;
                savePreference(R.drawable.date);
                break;
        }
    }

    //Preference에 저장
    private void savePreference(int sectionRoute) {
        // Same "pref" file that onCreateView reads, so the next build of the view shows this
        // choice.
        SharedPreferences pref = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();

        // The key comes from setflag, not from the argument: setflag 3 with R.drawable.tag stores
        // that id under "section3".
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
        }
        // commit writes synchronously before returning; when setflag matched no case, it commits
        // an edit with no changes.
        editor.commit();
    }

}
