/*
 * Stand-in for the maker's promotion library (its server is not to be had): promotions are off.
 */
package promotionutil;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {
    private AppUtils() {
    }

    /** Promotions are switched off here. */
    public static boolean isPromotionEnabled(Context context) {
        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
