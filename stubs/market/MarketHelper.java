/*
 * Stand-in for the maker library's store helper (net.fenvaro; not to be had): it would set up the store
 * client before a store page is opened. Opening the page goes through a plain VIEW intent, which needs no
 * set-up, so this only checks that there is a context to start it from.
 */
package market;

import android.content.Context;

public final class MarketHelper {
    private MarketHelper() {
    }

    public static void prepare(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("no context to open the store from");
        }
    }
}
