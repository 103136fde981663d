/*
 * Callback interface delivering a min and max string pair.
 */
package zennovio.progle;

public interface NumDialogClickListener {
    public void sendData(String min, String max);
}
