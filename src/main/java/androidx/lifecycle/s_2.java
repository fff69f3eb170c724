package androidx.lifecycle;

/**
 * A MutableLiveData under its minified name, with the call the code makes on it:
 * k(value) publishes a value from any thread (at once on the main thread, posted from others).
 */
public class s_2<T> extends MutableLiveData<T> {
    public s_2() {
        super();
    }

    public s_2(T value) {
        super(value);
    }

    public void k(T value) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
