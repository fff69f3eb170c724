package androidx.lifecycle;

/**
 * A MutableLiveData under its minified name, with the two calls the code makes on it:
 * k(value) publishes a value from any thread (at once on the main thread, posted from others) and
 * e(owner, observer) observes it for the owner's lifecycle.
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

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
