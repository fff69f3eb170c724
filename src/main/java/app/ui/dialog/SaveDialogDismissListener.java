package app.ui.dialog;

import android.widget.PopupWindow;

import com.fenvaro.hms_audio_edit_ui.dialog.SaveDialog;

public final class SaveDialogDismissListener implements PopupWindow.OnDismissListener {
    public final SaveDialog dialog;

    public SaveDialogDismissListener(SaveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        // Collapses the sample row whenever the popup closes, whatever closed it.
        dialog.sampleCollapseAnimator.start();
    }
}
