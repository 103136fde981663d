/*
 * Callback a tag dialog uses to pass the chosen tag back.
 */
package zennovio.progle;

public interface TagDialogClickListener {
    void sendTagData(String tagData);
}
