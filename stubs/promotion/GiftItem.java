/*
 * Stand-in for the maker's promotion library (its server is not to be had): a gift entry of the
 * toolbar; none is ever loaded.
 */
package promotion;

public class GiftItem {
    public String packageName;
}
