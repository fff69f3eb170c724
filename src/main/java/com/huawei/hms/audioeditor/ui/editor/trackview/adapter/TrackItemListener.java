package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveMasterTrackView;

/**
 * A track was tapped (and selected): the adapter rebinds so that the selection frame moves.
 */
public class TrackItemListener {
    private final WaveTrackRecyclerViewAdapter adapter;

    public TrackItemListener(WaveTrackRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void onTrackSelected(WaveMasterTrackView view) {
        adapter.notifyDataSetChanged();
    }
}
