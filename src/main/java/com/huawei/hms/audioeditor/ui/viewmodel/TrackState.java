package com.huawei.hms.audioeditor.ui.viewmodel;

/**
 * State of one track of the timeline preview: which asset, whether it is selected, its scroll offset.
 */
public final class TrackState {
    public final String uuid;
    public final boolean selected;
    public final int offset;

    public TrackState(String uuid, boolean selected, int offset) {
        this.uuid = uuid;
        this.selected = selected;
        this.offset = offset;
    }
}
