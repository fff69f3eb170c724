/*
 * Stand-in for the maker's promotion library (its server is not to be had): a promoted ("gift") app
 * as the gift list shows it; none is ever loaded here.
 */
package promotion;

public class GiftInfo {
    /** The app's title. */
    public String name;
    /** File name of its icon in the icon cache. */
    public String icon;
}
