/*
 * Stand-in for the maker's ad library (ads are not to be had here): no ad is ever loaded or shown.
 */
package net.fenvaro.android.xmlparser.ads;

/** Told when the ad library has started; it starts nothing here. */
public class AdsInitListener {
    public final AdsManager adsManager;

    public AdsInitListener(AdsManager adsManager) {
        this.adsManager = adsManager;
    }
}
