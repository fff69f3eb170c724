package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * The copy panel's model. copySelectedAsset(index) copies the selected asset right after it on its lane: index 1 ("only
 * copy") copies the audio alone, any other index (the default 0, "copy all") with its volume, speed, fades,
 * equaliser, effects and pan.
 */
public class CopyViewModel extends AndroidViewModel {
    private EditorViewModel editorViewModel;

    public CopyViewModel(@NonNull Application application) {
        super(application);
    }

    public void setEditorViewModel(EditorViewModel editorViewModel) {
        this.editorViewModel = editorViewModel;
    }

    public boolean copySelectedAsset(int copyIndex) {
        if (editorViewModel == null) {
            return false;
        }
        HAEAsset asset = editorViewModel.getSelectedAsset();
        HAEAudioLane lane = editorViewModel.getLaneOf(asset);
        if (!(asset instanceof HAEAudioAsset) || lane == null) {
            return false;
        }
        HAEAudioAsset copy = ((HAEAudioAsset) asset).copy();
        if (copyIndex == 1) {
            copy.setVolume(1f);
            copy.setSpeed(1f, 1f);
            copy.setFadeInTime(0);
            copy.setFadeOutTime(0);
            copy.setEqualizer(null);
            copy.setEffect(null, null);
            copy.setPan(0f);
        }
        long length = asset.getEndTime() - asset.getStartTime();
        lane.shiftAssets(asset.getEndTime(), length);
        lane.appendAudioAsset(copy, asset.getEndTime());
        editorViewModel.refreshAssets();
        return true;
    }
}
