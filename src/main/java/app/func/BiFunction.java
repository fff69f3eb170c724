/*
 * Two-argument function whose operands and result are untyped Object; apply never uses T.
 */
package app.func;

public interface BiFunction<T> {
    Object apply(Object first, Object second);
}
