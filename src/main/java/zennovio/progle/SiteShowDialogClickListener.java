package zennovio.progle;

/**
 * site data 전달을 위한 interface
 */
public interface SiteShowDialogClickListener{
    /**
     * Delivers one site data string to the implementing listener.
     */
    void sendSiteData(String clientData);
}
