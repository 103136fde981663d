package zennovio.progle;

/**
 * site data 전달을 위한 interface
 */
public interface SiteShowDialogClickListener{
    /**
     * Delivers the address of the chosen site to the implementing listener.
     */
    void sendSiteData(String siteAddress);
}
