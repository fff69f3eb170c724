/*
 * Callback that takes a primitive double, so no boxing occurs, and returns nothing.
 */
package app.func;

public interface DoubleConsumer {
    void accept(double d);
}
