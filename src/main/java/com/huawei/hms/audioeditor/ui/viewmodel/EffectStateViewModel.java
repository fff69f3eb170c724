package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * State of the effect panels (which effect the selected asset carries; tab 1).
 */
public class EffectStateViewModel extends EffectTabViewModel {
    public EffectStateViewModel(@NonNull Application application) {
        super(application, 1);
    }
}
