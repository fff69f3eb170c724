package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.bean.SoundFieldCommonStyleBean;

import java.util.List;

/**
 * The effect panels' model of one tab of EffectCatalog: works on the selected asset of the editor.
 */
public abstract class EffectTabViewModel extends AndroidViewModel {
    protected EditorViewModel editorViewModel;
    private final int tab;

    protected EffectTabViewModel(@NonNull Application application, int tab) {
        super(application);
        this.tab = tab;
    }

    public void setEditorViewModel(EditorViewModel editorViewModel) {
        this.editorViewModel = editorViewModel;
    }

    public EditorViewModel getEditorViewModel() {
        return editorViewModel;
    }

    /** The effect panel's list of this tab, loaded by loadEffects(). */
    public final MutableLiveData<List<SoundFieldCommonStyleBean>> effectList = new MutableLiveData<>();

    /** Loads the list, the selected asset's effect of this tab marked. */
    public void loadEffects() {
        HAEAsset asset = editorViewModel == null ? null : editorViewModel.getSelectedAsset();
        String current = null;
        if (asset instanceof HAEAudioAsset && ((HAEAudioAsset) asset).getEffectName() != null) {
            String[] parts = ((HAEAudioAsset) asset).getEffectName().split(":", 2);
            current = parts.length == 2 && parts[0].equals(String.valueOf(tab)) ? parts[1] : null;
        }
        effectList.setValue(EffectCatalog.effects(tab, current));
    }
}
