/*
 * Function that maps a primitive int to a result of type R.
 */
package app.func;

public interface IntFunction<R> {
    R apply(int i);
}
