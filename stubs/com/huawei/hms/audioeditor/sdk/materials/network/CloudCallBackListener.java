/*
 * Stand-in for the Huawei audio-editor SDK's cloud callback (materials server; not to be had).
 */
package com.huawei.hms.audioeditor.sdk.materials.network;

public interface CloudCallBackListener {
    void onUpdate(Object object);

    void onFinish(Object object);

    void onError(Exception exception);
}
