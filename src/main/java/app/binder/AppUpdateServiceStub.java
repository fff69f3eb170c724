package app.binder;

import android.os.Binder;
import android.os.IBinder;

/** The local side of the update service: a binder that answers queryLocalInterface with itself. */
public abstract class AppUpdateServiceStub extends Binder implements AppUpdateService {
    /** The first transaction code of the service's calls. */
    public static final int STUB_ID = IBinder.FIRST_CALL_TRANSACTION;

    protected AppUpdateServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
