/*
 * Holds only the editor model reference for the timeline preview. The getter returns null until
 * setEditorViewModel is called, so callers must wire it first.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * State of the timeline preview (scroll enable flag, selected track index).
 */
public class PreviewStateViewModel extends AndroidViewModel {
    protected EditorViewModel editorViewModel;

    public PreviewStateViewModel(@NonNull Application application) {
        super(application);
    }

    public void setEditorViewModel(EditorViewModel editorViewModel) {
        this.editorViewModel = editorViewModel;
    }

    public EditorViewModel getEditorViewModel() {
        return editorViewModel;
    }
}
