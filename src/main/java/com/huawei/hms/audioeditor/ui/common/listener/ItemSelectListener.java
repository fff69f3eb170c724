package com.huawei.hms.audioeditor.ui.common.listener;

/**
 * An item of a list was chosen.
 */
public interface ItemSelectListener<T> {
    void onEffectSelected(int position, T item);
}
