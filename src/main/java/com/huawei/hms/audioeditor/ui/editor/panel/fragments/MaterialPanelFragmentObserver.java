/*
 * One LiveData observer class serves two panels and picks the handler by the kind fixed at
 * construction. Kind 0 passes a Boolean loading state and kind 1 a MaterialBean to
 * AudioMaterialSearchPanelFragment. Any other kind passes a String message to
 * AudioMaterialPanelFragment.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.bean.MaterialBean;

/**
 * 支持androidx.lifecycle.Observer<Object> 订阅响应
 */
public final class MaterialPanelFragmentObserver implements Observer {
    public final int kind;
    public final BaseFragment fragment;

    public MaterialPanelFragmentObserver(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // Both the fragment and the observed value are cast for the chosen kind, so a mismatch
        // throws ClassCastException on the first change.
        switch(kind) {
            case 0:
                AudioMaterialSearchPanelFragment.onLoadingChanged((AudioMaterialSearchPanelFragment) this.fragment, (Boolean) o);
                return;
            case 1:
                AudioMaterialSearchPanelFragment.onMaterialStateChanged((AudioMaterialSearchPanelFragment) this.fragment, (MaterialBean) o);
                return;
            default:
                AudioMaterialPanelFragment.onMessageChanged((AudioMaterialPanelFragment) this.fragment, (String) o);
        }
    }
}
