/*
 * A second LiveData observer for AudioMaterialSearchPanelFragment, dispatching by kind. Kind 0
 * delivers a list to onMaterialListChanged, 1 a Boolean to onEmptyStateChanged and 2 a
 * MaterialBean to onMaterialResult. Any other value delivers a MaterialsCutContent to
 * onMaterialContentChanged.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.common.bean.MaterialBean;

import java.util.List;

/**
 * 支持androidx.lifecycle.Observer<Object> 订阅响应
 */
public final class SearchResultObserver implements Observer {
    public final int kind;
    public final AudioMaterialSearchPanelFragment fragment;
    public SearchResultObserver(AudioMaterialSearchPanelFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // The list is passed on as a raw List, so a wrong element type only shows up where the
        // fragment reads it.
        switch(kind) {
            case 0:
                AudioMaterialSearchPanelFragment.onMaterialListChanged(this.fragment, (List) o);
                return;
            case 1:
                AudioMaterialSearchPanelFragment.onEmptyStateChanged(this.fragment, (Boolean) o);
                return;
            case 2:
                AudioMaterialSearchPanelFragment.onMaterialResult(this.fragment, (MaterialBean) o);
                return;
            default:
                AudioMaterialSearchPanelFragment.onMaterialContentChanged(this.fragment, (MaterialsCutContent) o);
        }
    }
}
