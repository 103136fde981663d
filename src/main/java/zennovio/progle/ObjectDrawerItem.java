/*
 * Holds one public int icon value, set through the constructor.
 */
package zennovio.progle;

public class ObjectDrawerItem
{
	public int icon;
	
	public ObjectDrawerItem(int icon)
	{
		this.icon=icon;

	}
}
