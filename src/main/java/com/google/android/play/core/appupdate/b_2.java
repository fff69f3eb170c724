package com.google.android.play.core.appupdate;

import android.content.Context;

/**
 * The update manager (Play Core's AppUpdateManager) under its minified name. There is no update
 * server here, so it never reports an update.
 */
public class b_2 {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }
}
