package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * The effect panel's model of the style tab (tab 0 of EffectCatalog): works on the selected asset of the editor.
 */
public class StyleViewModel extends EffectTabViewModel {
    public StyleViewModel(@NonNull Application application) {
        super(application, 0);
    }
}
