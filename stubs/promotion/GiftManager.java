/*
 * Stand-in for the maker's promotion library (its server is not to be had): no gift apps are loaded,
 * and ads are not removed (nothing was bought).
 */
package promotion;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class GiftManager {
    public static ArrayList<GiftItem> giftItems = new ArrayList<>();
    public static int[] giftIcons = new int[0];

    private GiftManager() {
    }

    public static int getIconIndex() {
        return 0;
    }

    /** Shows the gift icon as the menu item's action view. */
    public static void bindGiftItem(Activity activity, MenuItem item, GiftSwitchView view) {
        item.setActionView(view);
    }

    /** Whether the user bought the removal of ads; never here. */
    public static boolean isAdRemoved(Context context) {
        return false;
    }
}
