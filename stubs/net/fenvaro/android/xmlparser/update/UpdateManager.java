/*
 * Stand-in for the maker's update service (its server and the Play in-app update are not to be had):
 * every check finds no newer version.
 */
package net.fenvaro.android.xmlparser.update;

import android.app.Activity;
import android.widget.Toast;

import net.fenvaro.promotionsdk.R;

public class UpdateManager {

    /** The quiet check at start: with no update there is nothing to show. */
    public void checkForUpdate(Activity activity) {
    }

    /** The check the user asks for: tells that this is the newest version. */
    public void checkInAppUpdate(Activity activity) {
        Toast.makeText(activity, R.string.promotion_update_latest, Toast.LENGTH_SHORT).show();
    }

    /** The result of an update flow; none is started. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode) {
    }
}
