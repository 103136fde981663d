package zennovio.progle;

/**
 * site information data 넘기기위한 interface
 */
public interface SiteDialogClickListener{
    /**
     * Receives the name and address of a site to add.
     */
    void siteInfo(String siteName, String siteAddress);
}
