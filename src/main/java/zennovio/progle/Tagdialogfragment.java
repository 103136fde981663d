/*
 * Title-less dialog offering two tag buttons; tapping either sends "#" or "@" to the target
 * fragment through TagDialogClickListener and then dismisses itself. The target fragment is read
 * in onCreate, so it must be set before the dialog is shown.
 */
package zennovio.progle;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

public class Tagdialogfragment extends DialogFragment {
    private TagDialogClickListener callback;
    private Button sharpBtn;
    private Button atBtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A target that does not implement TagDialogClickListener fails here with a
            // ClassCastException instead of at the first tap.
            callback = (TagDialogClickListener) getTargetFragment();
        }catch(ClassCastException e){
            throw new ClassCastException("Calling fragment must implement DialogClickListener");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View moreView = inflater.inflate(R.layout.fragment_tagdialog, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        sharpBtn = (Button)moreView.findViewById(R.id.sharptag);
        atBtn = (Button)moreView.findViewById(R.id.attag);

        sharpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = "#";
                // The callback runs before dismiss, so the target receives the tag while this
                // dialog is still attached.
                callback.sendTagData(data);
                dismiss();
            }
        });
        atBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = "@";
                callback.sendTagData(data);
                dismiss();
            }
        });
                return moreView;
    }
}
