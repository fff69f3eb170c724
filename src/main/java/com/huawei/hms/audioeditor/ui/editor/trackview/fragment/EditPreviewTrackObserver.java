/*
 * Forwards track scroll events and LiveData changes to EditPreviewFragment's track handlers. The
 * kind given at construction picks, for LiveData values, the handler and the cast.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackScrollCallback;
import com.huawei.hms.audioeditor.ui.viewmodel.TrackState;

public final class EditPreviewTrackObserver implements TrackScrollCallback, Observer {
    @Override
    public final void onTrackScrolled(int scrollX, int scrollY) {
        EditPreviewFragment.onTrackScrolled(this.fragment, scrollX, scrollY);
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 1 expects a Boolean, 2 a TrackState and 3 a Double; any other kind, including 0, is
        // taken as a String name, and a mismatched value throws ClassCastException.
        switch (this.kind) {
            default:
                EditPreviewFragment.onTrackNameChanged(this.fragment, (String) value);
                break;
            case 1:
                EditPreviewFragment.onTrackVisibilityChanged(this.fragment, (Boolean) value);
                break;
            case 2:
                EditPreviewFragment.onTrackStateChanged(this.fragment, (TrackState) value);
                break;
            case 3:
                EditPreviewFragment.onTrackProgressChanged(this.fragment, (Double) value);
                break;
        }
    }

    public final int kind;

    public final EditPreviewFragment fragment;

    public EditPreviewTrackObserver(EditPreviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
