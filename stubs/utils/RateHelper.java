/*
 * Stand-in for the maker's rating helper (its library is not to be had): it opens this app's store
 * listing through the promotion helper, as the share row's link names it, and records that the app
 * was rated, under the key the exit logic reads.
 */
package utils;

import android.app.Activity;
import android.preference.PreferenceManager;

import promotion.PromotionUtils;

public final class RateHelper {
    private RateHelper() {
    }

    public static void showRate(Activity activity) {
        PromotionUtils.openStoreListing(activity, activity.getPackageName(), null);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("APP_RATE", true).apply();
    }
}
