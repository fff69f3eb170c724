/*
 * Stand-in for the maker's ad library (ads are not to be had here): no ad is ever loaded or shown.
 */
package net.fenvaro.android.xmlparser.ads;

/** Another name of the ad library's entry point. */
public final class AdHelper {
    private AdHelper() {
    }

    public static AdsManager getInstance() {
        return AdsManager.getInstance();
    }
}
