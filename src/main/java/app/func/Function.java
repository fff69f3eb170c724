/*
 * Single-argument function that maps a value of type T to a result of type R.
 */
package app.func;

public interface Function<T, R> {
    R apply(T t);
}
