package app.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The receiver UpdateStateNotifier registers: hands every broadcast it gets to the notifier. */
public final class UpdateStateReceiver extends BroadcastReceiver {
    public final UpdateStateNotifier<?> notifier;

    public UpdateStateReceiver(UpdateStateNotifier<?> notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        notifier.onReceive(context, intent);
    }
}
