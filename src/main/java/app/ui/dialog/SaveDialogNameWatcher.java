package app.ui.dialog;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.hms_audio_edit_ui.R;
import com.fenvaro.hms_audio_edit_ui.dialog.SaveDialog;

/**
 * Name field of SaveDialog: a changed name hides the name-repeat notice and enables the confirm
 * button again (the confirm click disables it for a name already taken); the clear icon shows only
 * while there is text, and an empty name cannot be confirmed.
 */
public final class SaveDialogNameWatcher implements TextWatcher {
    public final SaveDialog dialog;
    public final View view;

    public SaveDialogNameWatcher(SaveDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = s == null ? "" : s.toString();
        boolean empty = name.trim().isEmpty();
        if (dialog.clearIcon != null) {
            dialog.clearIcon.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        }
        if (!name.equals(dialog.fileName)) {
            view.findViewById(R.id.export_name_repeat_tv).setVisibility(View.GONE);
        }
        AppCompatTextView confirm = view.findViewById(R.id.confirm_tv);
        boolean enabled = !empty && (view.findViewById(R.id.export_name_repeat_tv).getVisibility() != View.VISIBLE);
        confirm.setEnabled(enabled);
        confirm.setTextColor(enabled ? dialog.sampleTextView != null ? dialog.sampleTextView.getCurrentTextColor() : Color.BLACK
                : Color.parseColor("#828282"));
    }
}
