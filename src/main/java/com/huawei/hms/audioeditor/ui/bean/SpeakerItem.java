/*
 * Wraps one SDK speaker, fixed at construction, with a selection flag that starts false;
 * AudioFilePaths.buildSpeakerItems marks the item whose speaker name equals the selected number.
 */
package com.huawei.hms.audioeditor.ui.bean;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;

/**
 * A text-to-speech speaker in the panel's list, with its selection.
 */
public class SpeakerItem {
    private final HAEAiDubbingSpeaker speaker;
    private boolean selected;

    public SpeakerItem(HAEAiDubbingSpeaker speaker) {
        this.speaker = speaker;
    }

    public HAEAiDubbingSpeaker getSpeaker() {
        return speaker;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
