/*
 * Stand-in for the maker's ad library (ads are not to be had here): the interstitial gate before an
 * action; no ad is ever shown.
 */
package net.fenvaro.android.xmlparser.ads;

import android.app.Activity;

/** The interstitial-ad gate (obfuscated name kept as the callers use it). */
public class b_2 {
    private static b_2 instance;

    /** The shared gate. */
    public static b_2 f() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /**
     * Shows an interstitial ad and runs afterAd once it closes; returns whether an ad was shown.
     * No ad is shown here, so this returns false and the caller runs its action at once.
     */
    public boolean j(Activity activity, AdCallback afterAd) {
        return AdsManager.getInstance().showInterstitial(activity, afterAd);
    }
}
