package com.google.android.play.core.assetpacks;

import java.util.concurrent.ThreadFactory;

/** Thread factory of the asset-pack executors under its minified name: named background threads. */
public final class g2_2 {
    public static final ThreadFactory a = runnable -> {
        Thread thread = new Thread(runnable, "AssetPackBackgroundExecutor");
        thread.setDaemon(true);
        return thread;
    };

    private g2_2() {
    }
}
