/*
 * Stand-in for the Huawei audio-editor SDK's text-to-speech (dubbing) engine (a cloud AI service; not to be
 * had). With no network the service can't be reached: the speaker list is empty and every synthesis ends in
 * the service's "no network" error (11302), as the real engine answers offline.
 */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HAEAiDubbingEngine {
    private HAEAiDubbingCallback callback;
    private volatile boolean stopped;

    public void setCallback(HAEAiDubbingCallback callback) {
        this.callback = callback;
    }

    /** The languages the service offers: none without a network. */
    public List<String> getLanguages() {
        return new ArrayList<>();
    }

    /** Asks for the speakers of a language: the service can't be reached. */
    public void requestSpeakers(String language) {
        fail(null);
    }

    /** Synthesises text; returns the run id. The service can't be reached: the callback gets the error. */
    public String speak(String text, String language, String speaker, float speed) {
        String runId = UUID.randomUUID().toString();
        stopped = false;
        fail(runId);
        return runId;
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        callback = null;
    }

    private void fail(String runId) {
        HAEAiDubbingCallback cb = callback;
        if (cb != null) {
            cb.onError(runId, new HAEAiDubbingError(HAEAiDubbingError.ERROR_NO_NETWORK, "network is not available"));
        }
    }
}
