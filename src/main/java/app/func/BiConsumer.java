/*
 * Callback that takes two values of types T and U and returns nothing.
 */
package app.func;

public interface BiConsumer<T, U> {
    void accept(T t, U u);
}
