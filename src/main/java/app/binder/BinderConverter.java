package app.binder;

import android.os.IBinder;

/** Turns a binder into the service interface it carries (the asInterface of an AIDL stub). */
public interface BinderConverter {
    Object asInterface(IBinder binder);
}
