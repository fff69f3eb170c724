/* Stand-in for the data-binding runtime's ObservableBoolean (not served): a boolean holder. */
package androidx.databinding;

public class ObservableBoolean {
    private boolean mValue;

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        mValue = value;
    }
}
