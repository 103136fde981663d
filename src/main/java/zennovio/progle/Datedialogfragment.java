/*
 * Shows a title-less list of five date ranges and passes the tapped row's index to the target
 * fragment, which must implement DateDialogClickListener. The rows come from string resources
 * added in a fixed order. The dialog closes right after reporting one pick.
 */
package zennovio.progle;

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

public class Datedialogfragment extends DialogFragment {

    private ListView dateList;
    private ArrayAdapter<String> dateAdapter;
    private ArrayList<String> date_Data;
    private String datedata;
    private DateDialogClickListener callback;


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        try{
            this.callback = (DateDialogClickListener) getTargetFragment();
        }catch (ClassCastException e){
            throw new ClassCastException("Calling fragment must implement DialogClickListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View moreView = inflater.inflate(R.layout.fragment_showdatedialog, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dateList = (ListView)moreView.findViewById(R.id.datelist);

        date_Data = new ArrayList<>();
        // The adapter wraps date_Data itself, so rows added to that list afterwards show up in the
        // ListView.
        dateAdapter = new ArrayAdapter<String>(getActivity(), R.layout.listview_textview, date_Data);
        dateList.setAdapter(dateAdapter);

        // The list is filled before the view is returned and first laid out, so no
        // notifyDataSetChanged call is needed.
        defaultdata();

        dateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only the index is sent, not the text: 0 is default, 1 day, 2 week, 3 month and 4
                // year, following defaultdata's order.
                callback.sendDateData(position);
                dismiss();
            }
        });

        return moreView;

    }

    /**
     * Reordering these adds changes the index that each row reports to the callback.
     */
    private void defaultdata(){
        date_Data.add(getString(R.string.date_default));
        date_Data.add(getString(R.string.date_day));
        date_Data.add(getString(R.string.date_week));
        date_Data.add(getString(R.string.date_month));
        date_Data.add(getString(R.string.date_year));
    }
}
