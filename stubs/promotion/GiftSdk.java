/*
 * Stand-in for the maker's promotion library (its server is not to be had): promotions are off, so
 * the SDK is never set up: no preferences (the "rated" flag reads as not set) and no icon cache.
 */
package promotion;

import android.content.SharedPreferences;

public final class GiftSdk {
    public static SharedPreferences preferences = null;
    public static String iconCachePath = null;

    private GiftSdk() {
    }
}
