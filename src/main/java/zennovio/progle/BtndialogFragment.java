/*
 * Shows a title-less dialog of nine image buttons, each standing for a search option, and reports
 * the chosen one to the target fragment through DialogClickListener. onCreateView first reads four
 * section slots from the 'pref' preferences, each holding a drawable id, and then wires every
 * button. A click compares the button's drawable id with the four slots. If none match, the
 * matching callback runs and the dialog closes; if one matches, a toast says the option already
 * exists and the dialog stays open. The date button also treats the day, week, month and year
 * drawables as the date option.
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
import android.widget.ImageButton;
import android.widget.Toast;

public class BtndialogFragment extends DialogFragment {

    private ImageButton typeBtn, tagBtn, starBtn, siteBtn, orBtn, numBtn, minusBtn, quoBtn, dateBtn;
    private DialogClickListener callback;
    /**
     * sectionBtn1 to sectionBtn4 are the default slot drawables. image and the image_ fields are
     * scratch values that each click handler overwrites just before comparing.
     */
    private int sectionBtn1, sectionBtn2, sectionBtn3, sectionBtn4, image, image_day, image_week, image_month, image_year;
    /**
     * These are loaded once per view creation, so a slot changed in preferences while the dialog
     * is open is not seen until the view is created again.
     */
    private int newSectionBtn1, newSectionBtn2, newSectionBtn3, newSectionBtn4;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        try{
            // Cast in onCreate, so a target that does not implement DialogClickListener fails
            // before any view exists.
            this.callback = (DialogClickListener) getTargetFragment();
        }catch (ClassCastException e){
            throw new ClassCastException("Calling fragment must implement DialogClickListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View moreView = inflater.inflate(R.layout.fragment_dialog, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Slot keys are section1 to section4, and each stores a drawable resource id.
        SharedPreferences pref = getActivity().getSharedPreferences("pref", Activity.MODE_PRIVATE);
        sectionBtn1 = R.drawable.minus;
        sectionBtn2 = R.drawable.or;
        sectionBtn3 = R.drawable.site;
        sectionBtn4 = R.drawable.type;

        // Missing keys fall back to the defaults. Example: with nothing stored, the slots are
        // minus, or, site and type. The type, site, or and minus buttons then toast, while tag,
        // star, num, quotation and date call back.
        newSectionBtn1 = pref.getInt("section1", sectionBtn1);
        newSectionBtn2 = pref.getInt("section2", sectionBtn2);
        newSectionBtn3 = pref.getInt("section3", sectionBtn3);
        newSectionBtn4 = pref.getInt("section4", sectionBtn4);


        typeBtn = (ImageButton)moreView.findViewById(R.id.type_btn);
        tagBtn = (ImageButton)moreView.findViewById(R.id.tag_btn);
        starBtn = (ImageButton)moreView.findViewById(R.id.star_btn);
        siteBtn = (ImageButton)moreView.findViewById(R.id.site_btn);
        orBtn = (ImageButton)moreView.findViewById(R.id.or_btn);
        numBtn = (ImageButton)moreView.findViewById(R.id.num_btn);
        minusBtn = (ImageButton)moreView.findViewById(R.id.minus_btn);
        quoBtn = (ImageButton)moreView.findViewById(R.id.quo_btn);
        dateBtn = (ImageButton)moreView.findViewById(R.id.date_btn);


        typeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image = R.drawable.type;
                // True only when the type drawable is in none of the four slots; every
                // single-drawable button below uses the same test.
                if(!(image== newSectionBtn1)&&!(image== newSectionBtn2)&&!(image== newSectionBtn3)&&!(image== newSectionBtn4)){
                    // Dismisses only on success; after a toast the dialog stays open so another
                    // option can be picked.
                    callback.typeBtnClick(); dismiss();}
                else
                    Toast.makeText(getActivity(), getString(R.string.toast_exist), Toast.LENGTH_SHORT).show();
            }
        });
        tagBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image = R.drawable.tag;
                if(!(image== newSectionBtn1)&&!(image== newSectionBtn2)&&!(image== newSectionBtn3)&&!(image== newSectionBtn4)){
                    callback.tagBtnClick(); dismiss();}
                else
                    Toast.makeText(getActivity(), getString(R.string.toast_exist), Toast.LENGTH_SHORT).show();
            }
        });
        starBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image = R.drawable.star;
                if(!(image== newSectionBtn1)&&!(image== newSectionBtn2)&&!(image== newSectionBtn3)&&!(image== newSectionBtn4)){
                    callback.starBtnClick(); dismiss();}
                else
                    Toast.makeText(getActivity(), getString(R.string.toast_exist), Toast.LENGTH_SHORT).show();
            }
        });
        siteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the default slots this toasts, since slot 3 holds the site drawable.
                image = R.drawable.site;
                if(!(image== newSectionBtn1)&&!(image== newSectionBtn2)&&!(image== newSectionBtn3)&&!(image== newSectionBtn4)){
                    callback.siteBtnClick(); dismiss();}
                else
                    Toast.makeText(getActivity(), getString(R.string.toast_exist), Toast.LENGTH_SHORT).show();
            }
        });
        orBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image = R.drawable.or;
                if(!(image== newSectionBtn1)&&!(image== newSectionBtn2)&&!(image== newSectionBtn3)&&!(image== newSectionBtn4)){
                    callback.orBtnClick(); dismiss();}
                else
                    Toast.makeText(getActivity(), getString(R.string.toast_exist), Toast.LENGTH_SHORT).show();
            }
        });
        numBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // num is in no default slot, so with nothing stored this calls numBtnClick.
                image = R.drawable.num;
                if(!(image== newSectionBtn1)&&!(image== newSectionBtn2)&&!(image== newSectionBtn3)&&!(image== newSectionBtn4)){
                    callback.numBtnClick(); dismiss();}
                else
                    Toast.makeText(getActivity(), getString(R.string.toast_exist), Toast.LENGTH_SHORT).show();
            }
        });
        minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image = R.drawable.minus;
                if(!(image== newSectionBtn1)&&!(image== newSectionBtn2)&&!(image== newSectionBtn3)&&!(image== newSectionBtn4)){
                    callback.minusBtnClick(); dismiss();}
                else
                    Toast.makeText(getActivity(), getString(R.string.toast_exist), Toast.LENGTH_SHORT).show();
            }
        });
        quoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image = R.drawable.quotation;
                if(!(image== newSectionBtn1)&&!(image== newSectionBtn2)&&!(image== newSectionBtn3)&&!(image== newSectionBtn4)){
                    callback.quoBtnClick(); dismiss();}
                else
                    Toast.makeText(getActivity(), getString(R.string.toast_exist), Toast.LENGTH_SHORT).show();
            }
        });
        // A slot may hold the plain date drawable or any of its four period variants, so any of
        // the five counts as the date option already being present.
        dateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image = R.drawable.date;
                image_day = R.drawable.day;
                image_week = R.drawable.week;
                image_month = R.drawable.month;
                image_year = R.drawable.year;
                // Example: slot 2 holding the week drawable fails the third row, so the click
                // shows the toast instead of calling dateBtnClick.
                if(!(image== newSectionBtn1)&&!(image== newSectionBtn2)&&!(image== newSectionBtn3)&&!(image== newSectionBtn4)&&
                        !(image_day== newSectionBtn1)&&!(image_day== newSectionBtn2)&&!(image_day== newSectionBtn3)&&!(image_day== newSectionBtn4)&&
                        !(image_week== newSectionBtn1)&&!(image_week== newSectionBtn2)&&!(image_week== newSectionBtn3)&&!(image_week== newSectionBtn4)&&
                        !(image_month== newSectionBtn1)&&!(image_month== newSectionBtn2)&&!(image_month== newSectionBtn3)&&!(image_month== newSectionBtn4)&&
                        !(image_year== newSectionBtn1)&&!(image_year== newSectionBtn2)&&!(image_year== newSectionBtn3)&&!(image_year== newSectionBtn4)
                        ){
                    callback.dateBtnClick(); dismiss();}
                else
                    Toast.makeText(getActivity(), getString(R.string.toast_exist), Toast.LENGTH_SHORT).show();
            }
        });
        return moreView;
    }
}
