/*
 * Callback that takes a primitive long and returns nothing.
 */
package app.func;

public interface LongConsumer {
    void accept(long value);
}
