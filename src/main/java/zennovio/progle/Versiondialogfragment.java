/*
 * Builds the dialog's view as a single TextView that reads the app name followed by the installed
 * version name, taken from the package manager.
 */
package zennovio.progle;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * Dialog that shows the app's version name.
 */
public class Versiondialogfragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a TextView; SettingsTest reads the dialog's view directly as
        // one.
        TextView moreView = (TextView) inflater.inflate(R.layout.listview_textview, container, false);
        // requestFeature must run before content is added to the window, and the dialog gets its
        // content only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        try {
            // For example, app_name progle with versionName 1.0 gives "progle 1.0", as
            // SettingsTest expects. If the lookup fails, the view keeps the text it was inflated
            // with.
            moreView.setText(getString(R.string.app_name) + " " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return moreView;
    }
}
