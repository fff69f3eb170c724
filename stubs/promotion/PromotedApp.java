/*
 * Stand-in for the promotion SDK's promoted-app entry (the maker's promotion library; not to be had).
 */
package promotion;

public class PromotedApp {
    /** The store package of the promoted app. */
    public String packageName;

    public PromotedApp(String packageName) {
        this.packageName = packageName;
    }
}
