/*
 * Stand-in for the store rating flow (the app store is not to be had): it records that the app was
 * rated, under the key the exit logic reads.
 */
package utils;

import android.app.Activity;
import android.preference.PreferenceManager;

public final class RateHelper {
    private RateHelper() {
    }

    public static void showRate(Activity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("APP_RATE", true).apply();
    }
}
