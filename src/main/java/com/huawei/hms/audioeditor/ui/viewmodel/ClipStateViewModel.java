package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * State of the clip (cut) of the selected asset, shared by the menu and the clip/effect panels (tab 2).
 */
public class ClipStateViewModel extends EffectTabViewModel {
    public ClipStateViewModel(@NonNull Application application) {
        super(application, 2);
    }
}
