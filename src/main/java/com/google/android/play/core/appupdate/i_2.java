package com.google.android.play.core.appupdate;

import android.content.Context;

/** The update module under its minified name: holds the application context and makes the manager once. */
public class i_2 {
    public final Context context;
    private b_2 manager;

    public i_2(Context context) {
        this.context = context;
    }

    /** The update manager of this context, made on first use. */
    public synchronized Object zza() {
        if (manager == null) {
            manager = new b_2(context);
        }
        return manager;
    }
}
