/*
 * Stand-in for the maker's ad library (ads are not to be had here): no ad is ever loaded or shown.
 */
package net.fenvaro.android.xmlparser.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

public class AdsManager {
    public static AdsManager instance;

    /** The container of the exit dialog's ad; none. */
    public ViewGroup exitAdLayout;
    /** The loaded ad; none. */
    public Object currentAd;
    public Object listener;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void initAds(Activity activity, AdsInitListener listener) {
        this.listener = listener;
    }

    /**
     * Shows an interstitial ad that runs afterAd when it closes. No ad is shown, so this returns
     * false and the caller goes on at once.
     */
    public boolean showInterstitial(Activity activity, Object afterAd) {
        return false;
    }

    public boolean showInterstitialAd(Activity activity, Object afterAd) {
        return showInterstitial(activity, afterAd);
    }

    public boolean showAd(Activity activity, Object afterAd) {
        return showInterstitial(activity, afterAd);
    }

    /**
     * Puts a banner ad into the container and runs onLoaded once it shows. No banner loads here, so
     * there is none to return and onLoaded never runs.
     */
    public AdView createBanner(Activity activity, ViewGroup container, Runnable onLoaded) {
        return null;
    }

    /** The screen's width and height in pixels. */
    public int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    public void destroy() {
        currentAd = null;
        exitAdLayout = null;
    }
}
