/*
 * Callback that takes a primitive int and returns nothing.
 */
package app.func;

public interface IntConsumer {
    void accept(int i);
}
