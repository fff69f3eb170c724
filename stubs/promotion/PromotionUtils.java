/*
 * Stand-in for the promotion SDK's helpers (the maker's promotion library; not to be had): opening an
 * app's store page with a referrer, and the tag that names this app as the source of the click.
 */
package promotion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PromotionUtils {
    private PromotionUtils() {
    }

    /** The tag of this app in referrers: its package name. */
    public static String getSourceTag() {
        Context context = app.dispatch.AppContext.context;
        return context != null ? context.getPackageName() : "";
    }

    /** Opens the store page of packageName (market: first, then the web page), the referrer appended. */
    public static void openStoreListing(Context context, String packageName, String referrer) {
        String query = "?id=" + packageName + (referrer != null ? referrer : "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + query));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details" + query));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
                // no store and no browser: nothing to open
            }
        }
    }
}
