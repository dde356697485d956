/*
 * Holds resource ids, not texts; callers resolve them, as LicenseActivity does with getString on
 * urlId when a licence is tapped.
 */
package models;

/**
 * A third-party licence shown on the licence screen: string resources of its title, text and web page.
 */
public final class License {
    public final int titleId;
    public final int textId;
    public final int urlId;

    public License(int titleId, int textId, int urlId) {
        this.titleId = titleId;
        this.textId = textId;
        this.urlId = urlId;
    }
}
