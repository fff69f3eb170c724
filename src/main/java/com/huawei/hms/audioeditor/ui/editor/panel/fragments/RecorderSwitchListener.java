/*
 * Keeps the recorder panel's switch, its text style and the recorder in step. Each toggle applies
 * the s_true or s_false appearance and stores the new state on the fragment. When a recorder
 * already exists, the state is passed on to it as well.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.CompoundButton;

import com.huawei.hms.audioeditor.ui.R;

class RecorderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AudioRecorderPanelFragment fragment;

    public RecorderSwitchListener(AudioRecorderPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AudioRecorderPanelFragment.getSwitch(fragment).setSwitchTextAppearance(fragment.getContext(),
                    R.style.s_true);
        } else {
            AudioRecorderPanelFragment.getSwitch(fragment).setSwitchTextAppearance(fragment.getContext(),
                    R.style.s_false);
        }
        AudioRecorderPanelFragment.setSwitchOn(fragment, isChecked);
        // With no recorder yet, only the fragment's stored state changes; the recorder does not
        // pick it up here.
        if (AudioRecorderPanelFragment.getRecorder(fragment) != null) {
            AudioRecorderPanelFragment.getRecorder(fragment).setSwitchOn(AudioRecorderPanelFragment.isSwitchOn(fragment));
        }
    }
}
