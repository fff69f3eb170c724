package com.huawei.hms.audioeditor.ui.editor.trackview.view;

/** Scroll of a track line, in px. */
public interface TrackScrollCallback {
    void onTrackScrolled(int scrollX, int scrollY);
}
