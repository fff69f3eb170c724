package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * The effect panel's model: works on the selected asset of the editor (tab 0).
 */
public class EffectViewModel extends EffectTabViewModel {
    public EffectViewModel(@NonNull Application application) {
        super(application, 0);
    }
}
