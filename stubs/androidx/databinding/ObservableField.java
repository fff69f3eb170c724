/* Stand-in for the data-binding runtime's ObservableField (not served): a value holder; getValue = get. */
package androidx.databinding;

public class ObservableField<T> {
    private T mValue;

    @androidx.annotation.Nullable // as the runtime's: Kotlin callers see T?
    public T get() {
        return mValue;
    }

    public T getValue() {
        return mValue;
    }

    public void set(T value) {
        mValue = value;
    }
}
