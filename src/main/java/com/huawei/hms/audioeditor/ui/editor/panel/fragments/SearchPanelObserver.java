/*
 * LiveData observer for AudioMaterialSearchPanelFragment that picks a handler by kind: 0 passes a
 * String to onMessageChanged, 1 a MaterialBean to onMaterialUpdated, and any other value a Boolean
 * to onHasMoreChanged.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.bean.MaterialBean;

/**
 * 支持androidx.lifecycle.Observer<Object> 订阅响应
 */
public final class SearchPanelObserver implements Observer {
    public final int kind;
    public final AudioMaterialSearchPanelFragment fragment;
    public SearchPanelObserver(AudioMaterialSearchPanelFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // The observed value must have the type the kind's handler expects, or the cast throws
        // ClassCastException.
        switch(kind) {
            case 0:
                AudioMaterialSearchPanelFragment.onMessageChanged(this.fragment, (String) o);
                return;
            case 1:
                AudioMaterialSearchPanelFragment.onMaterialUpdated(this.fragment, (MaterialBean) o);
                return;
            default:
                AudioMaterialSearchPanelFragment.onHasMoreChanged(this.fragment, (Boolean) o);
        }
    }
}
