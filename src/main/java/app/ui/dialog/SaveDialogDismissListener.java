package app.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

import com.fenvaro.hms_audio_edit_ui.dialog.SaveDialog;

public final class SaveDialogDismissListener implements PopupWindow.OnDismissListener, View.OnClickListener {
    public final SaveDialog dialog;
    public int action = -1;

    public SaveDialogDismissListener(SaveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        // Collapses the sample row whenever the popup closes, whatever closed it.
        dialog.sampleCollapseAnimator.start();
    }

    /** As a click listener on SaveDialog: action 0 (area around the content) closes the dialog, 1 (X) clears the name. */
    public SaveDialogDismissListener(SaveDialog dialog, int action) {
        this(dialog);
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            dialog.dismiss();
        } else if (dialog.nameEditText != null) {
            dialog.nameEditText.setText("");
        }
    }
}
