/*
 * Stand-in for the Huawei audio-editor SDK's sound/accompaniment separation engine (a cloud AI service; not to
 * be had). It answers as the service does with no network: the type query and every separation end in an error.
 */
package com.huawei.hms.audioeditor.sdk.engine.separation;

import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;

public class HAESoundSeparationEngine {
    private volatile boolean separating;

    public boolean isSeparating() {
        return separating;
    }

    /** The instrument types the service supports (a SeparationTypeResp): unreachable. */
    public void getInstruments(CloudCallBackListener listener) {
        listener.onError(new Exception("network is not available"));
    }

    /** Separates the file into the given instruments: unreachable. */
    public void startSeparationTasks(String path, String outDir, java.util.List<String> instruments,
                                     CloudCallBackListener listener) {
        separating = false;
        listener.onError(new Exception("network is not available"));
    }

    public void cancel() {
        separating = false;
    }
}
