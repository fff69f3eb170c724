/*
 * Holds the track views of one timeline row, with each child placed by its own margins. The frame
 * carries the shared editor model and can switch the waveform of every child on or off together.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

/**
 * The frame holding one WaveMasterTrackView per asset (placed by their margins).
 */
public class TrackViewFrameLayout extends FrameLayout {
    private final EditorViewModel viewModel;

    public TrackViewFrameLayout(Activity activity, EditorViewModel viewModel, int width) {
        super(activity);
        this.viewModel = viewModel;
        // It uses RecyclerView layout params because the frame is added as a row of a
        // RecyclerView; its height follows its children.
        setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Without clipping, children can draw past the frame's bounds.
        setClipChildren(false);
    }

    public EditorViewModel getViewModel() {
        return viewModel;
    }

    public void setWaveVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            // Children of other types are skipped.
            if (getChildAt(i) instanceof WaveMasterTrackView) {
                ((WaveMasterTrackView) getChildAt(i)).setWaveVisible(visible);
            }
        }
    }
}
