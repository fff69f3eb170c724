/*
 * Stand-in for the Huawei audio-editor SDK's text-to-speech callback (cloud AI service; not to be had).
 * Events: 1 start, 4 stop, 7 synthesis complete (bundle key "interrupted").
 */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

import android.os.Bundle;
import android.util.Pair;

import java.util.List;

public interface HAEAiDubbingCallback {
    int EVENT_START = 1;
    int EVENT_STOP = 4;
    int EVENT_SYNTHESIS_COMPLETE = 7;

    void onEvent(String runId, int eventName, Bundle bundle);

    void onWarn(String runId, HAEAiDubbingWarn warning);

    void onError(String runId, HAEAiDubbingError error);

    void onAudioAvailable(String runId, HAEAiDubbingAudioInfo audioInfo, int emotionType,
                          Pair<Integer, Integer> emotionRegion, Bundle reserved);

    void onSpeakerUpdate(List<HAEAiDubbingSpeaker> speakers, List<String> speakerIds, List<String> speakerNames);

    void onRangeStart(String runId, int start, int end);
}
