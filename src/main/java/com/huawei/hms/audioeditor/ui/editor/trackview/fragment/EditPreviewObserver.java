/*
 * Routes callbacks into the static handlers of EditPreviewFragment. As a scroll idle callback it
 * refreshes the track layout; as a LiveData observer, the kind fixed at construction picks the
 * handler and the type the value is cast to.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;

import java.util.List;

public final class EditPreviewObserver implements MainHorizontalScrollView.ScrollIdleCallback, Observer {
    @Override
    public final void onScrollIdle() {
        EditPreviewFragment.refreshTrackLayout(this.fragment);
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 1 expects a Boolean, 2 a Double and 3 a Long; any other kind, including 0, treats
        // the value as a List, and a value of another type throws ClassCastException.
        switch (this.kind) {
            default:
                EditPreviewFragment.onAssetsChanged(this.fragment, (List) value);
                break;
            case 1:
                EditPreviewFragment.onPlayingChanged(this.fragment, (Boolean) value);
                break;
            case 2:
                EditPreviewFragment.onProgressChanged(this.fragment, (Double) value);
                break;
            case 3:
                EditPreviewFragment.onDurationChanged(this.fragment, (Long) value);
                break;
        }
    }

    public final int kind;

    public final EditPreviewFragment fragment;

    public EditPreviewObserver(EditPreviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
