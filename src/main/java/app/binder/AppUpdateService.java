package app.binder;

import android.os.IInterface;

/** The Play update service interface, com.google.android.play.core.appupdate.protocol.IAppUpdateService. */
public interface AppUpdateService extends IInterface {
    String DESCRIPTOR = "com.google.android.play.core.appupdate.protocol.IAppUpdateService";
}
