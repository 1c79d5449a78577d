/*
 * Holds four strings for one promoted app, set and read through plain accessors with no checks, so
 * each field stays null until its setter runs.
 */
package unnamed;

/**
 * A promoted app: its name, store link, developer link and icon address.
 */
public class AppInfo {
    private String app_Name;
    /**
     * The store link and the icon address are kept exactly as given; nothing here checks their
     * form.
     */
    private String app_Link;
    private String app_AccountLink;
    private String app_ImageLink;

    public String getApp_Name() {
        return app_Name;
    }

    public void setApp_Name(String app_Name) {
        this.app_Name = app_Name;
    }

    public String getApp_Link() {
        return app_Link;
    }

    public void setApp_Link(String app_Link) {
        this.app_Link = app_Link;
    }

    public void setApp_AccountLink(String app_AccountLink) {
        this.app_AccountLink = app_AccountLink;
    }

    public String getApp_ImageLink() {
        return app_ImageLink;
    }

    public void setApp_ImageLink(String app_ImageLink) {
        this.app_ImageLink = app_ImageLink;
    }
}
