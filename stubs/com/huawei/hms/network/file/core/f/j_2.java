/*
 * Stand-in for an internal progress reporter of Huawei's network-file SDK (cloud downloads; not to be had):
 * it hands a download's progress to its listener; with no network there is none.
 */
package com.huawei.hms.network.file.core.f;

import com.huawei.hms.network.file.api.Progress;

public class j_2 {
    public interface Listener {
        void onProgress(Progress progress);
    }

    private final Listener listener;

    public j_2(Listener listener) {
        this.listener = listener;
    }

    public static void a(j_2 reporter, Progress progress) {
        if (reporter != null && reporter.listener != null && progress != null) {
            reporter.listener.onProgress(progress);
        }
    }

    /** A finished request's response; with no network no progress follows it, so there is nothing to report. */
    public static void e(j_2 reporter, com.huawei.hms.network.file.api.Response response) {
    }
}
