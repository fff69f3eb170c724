/*
 * Answers the fade panel's reads from whichever asset the editor has selected at the moment of
 * each call, so the values follow selection changes without any refresh. Every getter gives 0
 * until setEditorViewModel is called, and also while nothing or a non-audio asset is selected.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;

/**
 * The fade panel's model: the selected asset's duration and fades (ms).
 */
public class FadeViewModel extends AndroidViewModel {
    private EditorViewModel editorViewModel;

    public FadeViewModel(@NonNull Application application) {
        super(application);
    }

    public void setEditorViewModel(EditorViewModel editorViewModel) {
        this.editorViewModel = editorViewModel;
    }

    /**
     * Returns null both when no editor is set and when the selection is not an HAEAudioAsset; the
     * getters treat either case as "no asset".
     */
    private HAEAudioAsset asset() {
        HAEAsset asset = editorViewModel == null ? null : editorViewModel.getSelectedAsset();
        return asset instanceof HAEAudioAsset ? (HAEAudioAsset) asset : null;
    }

    public long getAssetDuration() {
        HAEAudioAsset asset = asset();
        return asset == null ? 0 : asset.getDuration();
    }

    public int getFadeInTime() {
        HAEAudioAsset asset = asset();
        return asset == null ? 0 : (int) asset.getFadeInTime();
    }

    public int getFadeOutTime() {
        HAEAudioAsset asset = asset();
        return asset == null ? 0 : (int) asset.getFadeOutTime();
    }
}
