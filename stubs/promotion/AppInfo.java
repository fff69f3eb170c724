/*
 * Stand-in for the maker's promotion library (its server is not to be had): promotions are off and no
 * promoted app is ever loaded.
 */
package promotion;

/** A promoted app. */
public class AppInfo {
    public String packageName;
    public String title;
    public String description;
    public String secondaryDescription;
    public String iconUrl;
    public String bannerUrl;
    public String secondBannerUrl;
    public String nativeAdUrl;
}
