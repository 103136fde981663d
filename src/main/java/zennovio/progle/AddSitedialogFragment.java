/*
 * Shows a title-less dialog with name and address fields and passes both strings to the fragment
 * that targeted it. onCreate takes the target fragment as a SiteDialogClickListener, and
 * onCreateView wires the two buttons. OK refuses to close while either field is empty and shows a
 * toast instead. Otherwise it reads both fields, calls siteInfo once and dismisses. Cancel
 * dismisses without calling back.
 */
package zennovio.progle;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class AddSitedialogFragment extends DialogFragment {
    private Button okBtn;
    private Button cancelBtn;
    private EditText nameSection;
    private EditText addrSection;
    private String nameData;
    private String addrData;
    private SiteDialogClickListener callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The target fragment is read here, so it has to be set before the dialog is shown; a
            // target of the wrong type ends in the ClassCastException rethrown below.
            this.callback = (SiteDialogClickListener) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement DialogClickListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View moreView = inflater.inflate(R.layout.fragment_addsite, container, false);
        // Runs before the dialog sets its content view, which requestFeature requires; it removes
        // the title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        okBtn = (Button) moreView.findViewById(R.id.okBtn);
        cancelBtn = (Button) moreView.findViewById(R.id.cancelBtn);
        nameSection = (EditText) moreView.findViewById(R.id.site_name);
        addrSection = (EditText) moreView.findViewById(R.id.site_addr);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length is checked, so a field holding just spaces counts as filled and
                // is passed on unchanged.
                if (nameSection.getText().length() == 0 || addrSection.getText().length() == 0) {
                    Toast.makeText(getActivity(), "빠진곳이 있습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    nameData = nameSection.getText().toString();
                    addrData = addrSection.getText().toString();
                    callback.siteInfo(nameData, addrData);
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return moreView;
    }
}
