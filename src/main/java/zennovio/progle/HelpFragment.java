/*
 * Inflates the help layout and makes its option button slide open MainActivity's navigation
 * drawer. NavigationTest reads the help text from child 1 of this layout's root.
 */
package zennovio.progle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Help screen (drawer item 4): what each operator button does.
 */
public class HelpFragment extends Fragment {

    /**
     * No arguments are stored, so this factory gives the same fragment as the plain constructor.
     */
    public static HelpFragment newInstance() {
        HelpFragment fragment = new HelpFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View moreView = inflater.inflate(R.layout.fragment_help, container, false);
        Button optionBtn = (Button) moreView.findViewById(R.id.optionBtn);
        // Both the drawer and its list are read from MainActivity's fields at click time. Attached
        // to any other activity, the cast throws.
        optionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).mDrawerLayout.openDrawer(((MainActivity) getActivity()).mDrawerList);
            }
        });
        return moreView;
    }
}
