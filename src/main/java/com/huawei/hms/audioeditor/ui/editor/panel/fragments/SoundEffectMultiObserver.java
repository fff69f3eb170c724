/*
 * A LiveData observer whose index, fixed at construction, picks which of three updates it applies
 * to a sound effect item fragment. The value is cast to the type that update needs.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.bean.MaterialBean;

public final class SoundEffectMultiObserver implements Observer {

    public final int index;
    public final SoundEffectItemFragment fragment;

    public SoundEffectMultiObserver(SoundEffectItemFragment fragment, int index) {

        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Index 0 expects a String title, 1 a Boolean loading flag, and any other index a
        // MaterialBean. A value of another type throws ClassCastException.
        switch (index) {
            case 0:
                SoundEffectItemFragment.showTitle(fragment, (String) value);
                break;
            case 1:
                SoundEffectItemFragment.setLoading(fragment, (Boolean) value);
                break;
            default:
                SoundEffectItemFragment.updateMaterialDetail(fragment, (MaterialBean) value);
                break;
        }
    }

}
