package com.huawei.hms.audioeditor.ui.common.widget.tab;

/**
 * Selection callbacks of the editor's tab rows.
 */
public final class TabSelector {
    private TabSelector() {
    }

    public interface OnTabSelectedListener<T> {
        void onTabSelected(int index, T selected, T previous);
    }
}
