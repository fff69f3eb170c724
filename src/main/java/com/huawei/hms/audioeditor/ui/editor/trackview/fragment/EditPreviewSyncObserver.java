/*
 * One object serves as track scroll callback, scroll range callback and LiveData observer,
 * forwarding each event to a matching sync handler on EditPreviewFragment. The kind chosen at
 * construction decides, for LiveData values, which handler runs and how the value is cast.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackScrollCallback;

public final class EditPreviewSyncObserver implements TrackScrollCallback, MainHorizontalScrollView.ScrollChangeCallback,
        Observer {
    @Override
    public final void onTrackScrolled(int scrollX, int scrollY) {
        EditPreviewFragment.onSyncScrolled(this.fragment, scrollX, scrollY);
    }

    @Override
    public final void onScrollRangeChanged(int left, int top, int oldLeft, int oldTop) {
        EditPreviewFragment.onSyncScrolledRange(this.fragment, left, top, oldLeft, oldTop);
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 2 expects a Long, 3 a String label and 4 an Integer index; any other kind,
        // including 0 and 1, is taken as a String name, and a mismatched value type throws
        // ClassCastException.
        switch (this.kind) {
            default:
                EditPreviewFragment.onSyncName(this.fragment, (String) value);
                break;
            case 2:
                EditPreviewFragment.onSyncDuration(this.fragment, (Long) value);
                break;
            case 3:
                EditPreviewFragment.onSyncLabel(this.fragment, (String) value);
                break;
            case 4:
                EditPreviewFragment.onSyncIndex(this.fragment, (Integer) value);
                break;
        }
    }

    public final int kind;

    public final EditPreviewFragment fragment;

    public EditPreviewSyncObserver(EditPreviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
