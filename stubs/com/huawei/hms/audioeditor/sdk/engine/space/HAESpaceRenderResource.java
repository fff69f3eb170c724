/*
 * Stand-in for the Huawei audio-editor SDK's spatial-audio resource download (a cloud download; not to be had).
 * It answers as with no network: start, then an error.
 */
package com.huawei.hms.audioeditor.sdk.engine.space;

import com.huawei.hms.audioeditor.sdk.DownloadCallback;

public final class HAESpaceRenderResource {
    private HAESpaceRenderResource() {
    }

    public static void download(DownloadCallback callback) {
        callback.onDownloadStart();
        callback.onError("2002", "network is not available");
    }
}
