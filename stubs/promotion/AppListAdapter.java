/*
 * Stand-in for the promotion SDK's list of promoted apps (the maker's promotion library; not to be had):
 * only the click listener that the exit screen's callback implements. No promoted apps here.
 */
package promotion;

public class AppListAdapter {
    /** A promoted app's row was clicked. */
    public interface OnItemClickListener {
        void onItemClick(PromotedApp item);
    }
}
