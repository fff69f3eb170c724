/*
 * LiveData observer for one SoundEffectItemFragment. The kind decides how the untyped value is
 * cast and which handler receives it: 0 a List, 1 a String, 2 a MaterialBean, and any other kind a
 * Boolean.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import java.util.List;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.bean.MaterialBean;

public final class ItemObserverRouter implements Observer {
    public final int kind;

    public final SoundEffectItemFragment fragment;

    public ItemObserverRouter(SoundEffectItemFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // The observed LiveData must emit the type this kind expects; a mismatch throws
                // ClassCastException on the first value delivered. A null value passes every cast
                // unchanged.
                SoundEffectItemFragment.callOnMaterialsChanged(this.fragment, (List) obj);
                return;
            case 1:
                SoundEffectItemFragment.callOnErrorChanged(this.fragment, (String) obj);
                return;
            case 2:
                SoundEffectItemFragment.callOnMaterialBeanChanged(this.fragment, (MaterialBean) obj);
                return;
            default:
                SoundEffectItemFragment.callOnVisibleChanged(this.fragment, (Boolean) obj);
        }
    }
}
