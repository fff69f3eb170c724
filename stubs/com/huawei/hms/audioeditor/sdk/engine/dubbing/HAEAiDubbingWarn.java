/*
 * Stand-in for the Huawei audio-editor SDK's text-to-speech warning (cloud AI service; not to be had).
 */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingWarn {
    private final int warnId;

    public HAEAiDubbingWarn(int warnId) {
        this.warnId = warnId;
    }

    public int getWarnId() { return warnId; }
}
