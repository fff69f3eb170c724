/*
 * Keeps a BaseFragment's editor field in step with the editor LiveData it observes, storing each
 * newly emitted editor instance on the fragment.
 */
package com.huawei.hms.audioeditor.ui.common;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

/**
 * Observe editor change and update editor accordingly
 */
class EditorChangeObserver implements Observer<HuaweiAudioEditor> {
    public final BaseFragment fragment;

    public EditorChangeObserver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(HuaweiAudioEditor huaweiAudioEditor) {
        fragment.editor = huaweiAudioEditor;
    }
}
