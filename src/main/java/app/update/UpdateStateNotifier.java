/*
 * Keeps a broadcast receiver registered for the intent filter only while it is needed, and passes
 * each update on to every listener. Subclasses turn intents into StateT values in onReceive and
 * hand them to notifyStateUpdated. After changing listeners or registered, callers must run
 * updateRegistration.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.play.core.appupdate.i_2;

import java.util.HashSet;

public abstract class UpdateStateNotifier<StateT> {
    public final Context context;
    public final HashSet listeners;
    public final i_2 updateManager;
    public UpdateStateReceiver receiver;
    public volatile boolean registered;
    public final IntentFilter intentFilter;

    public UpdateStateNotifier(i_2 updateManager, IntentFilter intentFilter, Context context) {
        this.listeners = new HashSet();
        this.receiver = null;
        this.registered = false;
        this.updateManager = updateManager;
        this.intentFilter = intentFilter;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        this.context = applicationContext;
    }

    /**
     * Registers one receiver when the flag is set or any listener exists, and unregisters it once
     * both are gone. The null checks stop it from registering twice or unregistering a receiver it
     * does not hold.
     */
    public final void updateRegistration() {
        if ((this.registered || !this.listeners.isEmpty()) && this.receiver == null) {
            this.receiver = new UpdateStateReceiver(this);
            this.context.registerReceiver(this.receiver, this.intentFilter);
        }
        if (!this.registered && this.listeners.isEmpty() && this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    public abstract void onReceive(Context context, Intent intent);

    public final synchronized void notifyStateUpdated(StateT update) {
        // Iterating over a copy lets a callback add or remove listeners without breaking the loop.
        HashSet copy = new HashSet(this.listeners);
        for (Object callback : copy) {
            ((UpdateStateListener) callback).onStateUpdate(update);
        }
    }
}
