/*
 * Stand-in for the Huawei audio-editor SDK's OnTransformCallBack (com.huawei.hms:audio-editor-sdk is not
 * to be had). Callbacks of HAEAudioExpansion.transformAudio, delivered on the main thread: zero or more
 * onProgress (0..100), then exactly one of onSuccess, onFail, onCancel. The project overrides the
 * one-argument onFail.
 */
package com.huawei.hms.audioeditor.sdk;

public interface OnTransformCallBack {
    void onProgress(int progress);

    void onFail(int errorCode);

    void onSuccess(String outPath);

    void onCancel();
}
