/*
 * Builds a platform AlertDialog with a message and a single checkbox as its view. Either button
 * reports which button was pressed together with the checkbox state, and the caller is left to
 * store the choice.
 */
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.huawei.hms.audioeditor.ui.R;

/**
 * Warns that a cloud panel uses mobile data. onResult(ok, dontRemindAgain).
 */
public class SoundSeparationTipsDialog extends DialogFragment {
    public interface ResultListener {
        void onResult(boolean ok, boolean cancelReminder);
    }

    /**
     * Set only through the constructor, and called from both buttons.
     */
    private final ResultListener listener;

    public SoundSeparationTipsDialog(ResultListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new checkbox is made each time the dialog is built, so it starts unchecked.
        CheckBox dontRemind = new CheckBox(requireContext());
        dontRemind.setText(R.string.audio_tips_no_remind);
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.audio_tips_mobile_data)
                .setView(dontRemind)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.onResult(true, dontRemind.isChecked()))
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onResult(false, dontRemind.isChecked()))
                .create();
    }
}
