/*
 * An observer that applies either a selection state or a material to a sound effect item fragment,
 * chosen by the index given at construction.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.bean.MaterialBean;

public final class SoundEffectObserver implements Observer {

    public final int index;
    public final SoundEffectItemFragment fragment;

    public SoundEffectObserver(SoundEffectItemFragment fragment, int index) {

        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Index 0 casts the value to Boolean, and every other index casts it to MaterialBean. The
        // observer must therefore be attached to LiveData of the matching type.
        switch (index) {
            case 0:
                SoundEffectItemFragment.setSelectedState(fragment, (Boolean) value);
                break;
            default:
                SoundEffectItemFragment.updateMaterial(fragment, (MaterialBean) value);
                break;
        }
    }

}
