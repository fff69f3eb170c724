/*
 * Stand-in for the Huawei audio-editor SDK's spatial-audio resource download (a cloud download; not to be had).
 * Already-present resources need no download; otherwise it answers as with no network: start, then an error.
 */
package com.huawei.hms.audioeditor.sdk.engine.space;

import com.huawei.hms.audioeditor.sdk.DownloadCallback;

public final class HAESpaceRenderResource {
    private static volatile boolean downloaded;

    private HAESpaceRenderResource() {
    }

    public static boolean isDownloaded() {
        return downloaded;
    }

    /** For hosts that ship the resources: marks them present. */
    public static void setDownloaded(boolean value) {
        downloaded = value;
    }

    public static void download(DownloadCallback callback) {
        if (downloaded) {
            callback.onDownloadSuccess();
            return;
        }
        callback.onDownloadStart();
        callback.onError("2002", "network is not available");
    }
}
