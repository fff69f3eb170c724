/*
 * Stand-in for the Huawei audio-editor SDK's text-to-speech error (cloud AI service; not to be had).
 */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingError {
    /** No network: the error the service gives when it can't be reached. */
    public static final int ERROR_NO_NETWORK = 11302;
    private final int errorId;
    private final String errorMsg;

    public HAEAiDubbingError(int errorId, String errorMsg) {
        this.errorId = errorId;
        this.errorMsg = errorMsg;
    }

    public int getErrorId() { return errorId; }
    public String getErrorMsg() { return errorMsg; }
}
