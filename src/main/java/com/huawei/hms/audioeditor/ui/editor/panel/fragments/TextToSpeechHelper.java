package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingEngine;

import java.util.List;

/**
 * The text-to-speech panel's hold on the SDK's dubbing engine: languages, speakers, synthesis (a run id;
 * the engine's events go to the HAEAiDubbingCallback), stop and release. The Callback is the owner the helper
 * works for (the panel); it has no events of its own.
 */
public class TextToSpeechHelper {
    /** The helper's owner. */
    public interface Callback {
    }

    private final Callback owner;
    private HAEAiDubbingEngine engine;
    private String runId;

    public TextToSpeechHelper(Callback owner, HAEAiDubbingCallback callback) {
        this.owner = owner;
        engine = new HAEAiDubbingEngine();
        engine.setCallback(callback);
    }

    public Callback getOwner() {
        return owner;
    }

    public List<String> getLanguages() {
        return engine == null ? new java.util.ArrayList<>() : engine.getLanguages();
    }

    public void requestSpeakers(String language) {
        if (engine != null) {
            engine.requestSpeakers(language);
        }
    }

    /** Speaks text (speed 1.0 = normal); the run id, or null when released. */
    public String speak(String text, String language, String speaker, float speed) {
        if (engine == null) {
            return null;
        }
        runId = engine.speak(text, language, speaker, speed);
        return runId;
    }

    public String getRunId() {
        return runId;
    }

    public void stop() {
        if (engine != null) {
            engine.stop();
        }
    }

    public void release() {
        if (engine != null) {
            engine.stop();
            engine.release();
            engine = null;
        }
    }
}
