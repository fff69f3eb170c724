package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * The effect panel's model of the environment tab (tab 1 of EffectCatalog), shared by the menu and the effect panel.
 */
public class EnvironmentViewModel extends EffectTabViewModel {
    public EnvironmentViewModel(@NonNull Application application) {
        super(application, 1);
    }
}
