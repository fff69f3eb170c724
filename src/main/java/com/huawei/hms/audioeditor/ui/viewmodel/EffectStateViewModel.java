package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * State of the effect panels (which effect the selected asset carries).
 */
public class EffectStateViewModel extends AndroidViewModel {
    protected EditorViewModel editorViewModel;

    public EffectStateViewModel(@NonNull Application application) {
        super(application);
    }

    public void setEditorViewModel(EditorViewModel editorViewModel) {
        this.editorViewModel = editorViewModel;
    }

    public EditorViewModel getEditorViewModel() {
        return editorViewModel;
    }
}
