/*
 * Stand-in for the Huawei audio-editor SDK's AudioExtractCallBack (the SDK is not to be had). Callbacks
 * of HAEAudioExpansion.extractAudio, delivered on the main thread: zero or more onProgress (0..100),
 * then exactly one of onSuccess (the path of the extracted audio file), onFail, onCancel.
 */
package com.huawei.hms.audioeditor.sdk;

public interface AudioExtractCallBack {
    void onProgress(int progress);

    void onFail(int errorCode);

    void onSuccess(String audioPath);

    void onCancel();
}
