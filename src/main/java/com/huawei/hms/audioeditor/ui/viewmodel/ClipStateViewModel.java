package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * State of the clip (cut) of the selected asset, shared by the menu and the clip/effect panels.
 */
public class ClipStateViewModel extends AndroidViewModel {
    protected EditorViewModel editorViewModel;

    public ClipStateViewModel(@NonNull Application application) {
        super(application);
    }

    public void setEditorViewModel(EditorViewModel editorViewModel) {
        this.editorViewModel = editorViewModel;
    }

    public EditorViewModel getEditorViewModel() {
        return editorViewModel;
    }
}
