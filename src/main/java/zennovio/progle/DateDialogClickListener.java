/*
 * Lets a target fragment receive the index of the row picked in Datedialogfragment.
 */
package zennovio.progle;

public interface DateDialogClickListener {
    public void sendDateData(int position);
}
