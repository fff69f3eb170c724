/* Stand-in for the maker's update service: holds the update manager of a running update flow (none). */
package updater;

import net.fenvaro.android.xmlparser.update.UpdateManager;

public final class UpdateManagerHolder {
    public static UpdateManager updateManager;

    private UpdateManagerHolder() {
    }
}
