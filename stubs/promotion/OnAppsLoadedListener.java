/*
 * Stand-in for the maker's promotion library (its server is not to be had): promotions are off and no
 * promoted app is ever loaded.
 */
package promotion;

import java.util.ArrayList;

public interface OnAppsLoadedListener {
    void onAppsLoaded(ArrayList<AppInfo> list);
}
