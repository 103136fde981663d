package zennovio.progle;

/**
 * site information data 넘기기위한 interface
 */
public interface SiteDialogClickListener{
    /**
     * Receives site information as two strings, clientData and adver.
     */
    void siteInfo(String clientData, String adver);
}
