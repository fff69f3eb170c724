package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * The effect panel's model: works on the selected asset of the editor.
 */
public class EffectViewModel extends AndroidViewModel {
    protected EditorViewModel editorViewModel;

    public EffectViewModel(@NonNull Application application) {
        super(application);
    }

    public void setEditorViewModel(EditorViewModel editorViewModel) {
        this.editorViewModel = editorViewModel;
    }

    public EditorViewModel getEditorViewModel() {
        return editorViewModel;
    }
}
