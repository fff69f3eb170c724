/*
 * Holds an AudioTextToSpeechPanelFragment as a TextToSpeechHelper.Callback and declares no methods
 * of its own.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

class TextToSpeechPanelCallback implements TextToSpeechHelper.Callback {
    public final AudioTextToSpeechPanelFragment fragment;

    public TextToSpeechPanelCallback(AudioTextToSpeechPanelFragment fragment) {
        this.fragment = fragment;
    }
}
