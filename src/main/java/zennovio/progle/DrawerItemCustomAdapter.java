/*
 * Supplies the rows of a drawer ListView from an ObjectDrawerItem array by drawing each item's
 * icon resource. It inflates a row only when the list hands over no recycled view. The layout's
 * root must be an ImageView, or the cast in getView fails.
 */
package zennovio.progle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Drawer list adapter: each row is the layout given (an ImageView) showing the item's icon.
 */
public class DrawerItemCustomAdapter extends ArrayAdapter<ObjectDrawerItem> {

    private int layoutResourceId;

    public DrawerItemCustomAdapter(Context context, int layoutResourceId, ObjectDrawerItem[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds an inflated ImageView, so only its icon is replaced.
        if (convertView == null) {
            // Passing attachToRoot false leaves adding the row to the ListView itself.
            convertView = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        ((ImageView) convertView).setImageResource(getItem(position).icon);
        return convertView;
    }
}
