/*
 * Routes tab-selection events to one of two panel fragments by the kind fixed at construction.
 * Kind 0 forwards to AudioMaterialPanelFragment.onTabSelected, and any other value forwards to
 * SoundEffectPanelFragment.onTabSelected. Each handler receives the index and the two objects cast
 * to TabItem.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabSelector;

public final class FragmentTabSelectListener implements TabSelector.OnTabSelectedListener {
    public final int kind;
    public final BaseFragment fragment;
    public FragmentTabSelectListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(int i, Object o, Object o2) {
        // The stored fragment must match the kind, or the cast throws ClassCastException on the
        // first selection.
        switch(kind) {
            case 0:
                AudioMaterialPanelFragment.onTabSelected((AudioMaterialPanelFragment) this.fragment, i,
                        (TabItem) o, (TabItem) o2);
                return;
            default:
                SoundEffectPanelFragment.onTabSelected((SoundEffectPanelFragment) this.fragment, i,
                        (TabItem) o, (TabItem) o2);
        }
    }
}
