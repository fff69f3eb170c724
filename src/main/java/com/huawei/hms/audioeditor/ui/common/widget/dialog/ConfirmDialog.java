/*
 * Fills a title and an optional message from its arguments bundle and reports a single boolean
 * answer. newInstance stores the two texts in the arguments and the listener in a plain field.
 * onCreateView binds both buttons to finish, which dismisses the dialog and then calls the
 * listener if one is set.
 */
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.hms.audioeditor.ui.R;

/**
 * A yes/no dialog (layout audio_fragemnt_confirm_dialog). The cancel text is field "d": the editor screen
 * looks it up by that name. The result goes to the OnResultListener (true for OK).
 */
public class ConfirmDialog extends DialogFragment {
    public interface OnResultListener {
        void onDialogResult(boolean confirmed);
    }

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";

    private OnResultListener listener;
    private TextView title;
    private TextView message;
    /** The cancel button. */
    private TextView d;
    private TextView ok;

    public static ConfirmDialog newInstance(String title, String message, OnResultListener listener) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        // The listener is kept in a field rather than in the arguments bundle; setOnResultListener
        // can set it again.
        dialog.listener = listener;
        return dialog;
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.audio_fragemnt_confirm_dialog, container, false);
        title = view.findViewById(R.id.tv_title);
        message = view.findViewById(R.id.tv_msg);
        d = view.findViewById(R.id.tv_cancel);
        ok = view.findViewById(R.id.tv_ok);
        Bundle args = getArguments();
        if (args != null) {
            title.setText(args.getString(KEY_TITLE));
            message.setText(args.getString(KEY_MESSAGE));
            // A null message hides the text view entirely, while an empty string keeps it visible
            // but blank.
            message.setVisibility(args.getString(KEY_MESSAGE) == null ? View.GONE : View.VISIBLE);
        }
        d.setOnClickListener(v -> finish(false));
        ok.setOnClickListener(v -> finish(true));
        return view;
    }

    private void finish(boolean confirmed) {
        // Dismissal is requested before the listener is called. When no listener is set, the
        // answer is dropped.
        dismiss();
        if (listener != null) {
            listener.onDialogResult(confirmed);
        }
    }
}
