/*
 * Stand-in for the maker's update-check result (its update server is not to be had): the package the
 * app moved to, if any. The update stand-in finds no update, so none is ever made; the update dialog's
 * click listener reads it.
 */
package net.fenvaro.android.xmlparser.update;

public class UpdateResult {
    private final String newPackageName;

    public UpdateResult(String newPackageName) {
        this.newPackageName = newPackageName;
    }

    /** The store package of the app's new version; empty when the app stays under its own. */
    public String getNewPackageName() {
        return newPackageName;
    }
}
