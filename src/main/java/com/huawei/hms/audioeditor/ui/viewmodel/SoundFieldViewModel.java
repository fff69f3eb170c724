package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * The effect panel's model of the sound-field tab (tab 2 of EffectCatalog), shared by the menu and the effect panel.
 */
public class SoundFieldViewModel extends EffectTabViewModel {
    public SoundFieldViewModel(@NonNull Application application) {
        super(application, 2);
    }
}
