/*
 * Stand-in for the maker's ad library (ads are not to be had here): no ad is ever loaded or shown.
 */
package net.fenvaro.android.xmlparser.ads;

/** What runs once an interstitial ad closes. */
public interface AdCallback {
    void run();
}
