/*
 * Stand-in for the Huawei audio-editor SDK's resource download callback (cloud downloads; not to be had).
 */
package com.huawei.hms.audioeditor.sdk;

public interface DownloadCallback {
    void onDownloadStart();

    void onDownloadProgress(int progress);

    void onDownloadSuccess();

    void onError(String code, String msg);
}
