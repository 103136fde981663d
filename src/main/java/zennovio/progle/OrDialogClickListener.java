/*
 * Callback for the two strings OrdialogFragment collects on OK.
 */
package zennovio.progle;

public interface OrDialogClickListener {
	public void sendOrData(String data1,String data2);
}
