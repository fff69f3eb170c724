/*
 * Supplies a boolean with no input; getAsBoolean never uses T.
 */
package app.func;

public interface BooleanSupplier<T> {
    boolean getAsBoolean();
}
