package com.huawei.hms.audioeditor.ui.common.widget.dialog;

/**
 * Callbacks of the editor kit's dialogs.
 */
public final class DialogCallback {
    private DialogCallback() {
    }

    public interface DialogConfirmListener {
        void onConfirmClick(android.view.View view);
    }

    public interface DialogCancelListener {
        void onCancelClick(android.view.View view);
    }
}
