package com.huawei.hms.audioeditor.ui.common.widget.dialog;

/**
 * Callbacks of the editor kit's dialogs.
 */
public final class DialogCallback {
    private DialogCallback() {
    }

    /**
     * The confirm button of a dialog was clicked. The kit's listeners use two names for it (onConfirmClick,
     * onConfirm): a dialog calls onConfirmClick, which goes on to onConfirm unless a listener overrides it.
     */
    public interface DialogConfirmListener {
        default void onConfirmClick(android.view.View view) {
            onConfirm(view);
        }

        default void onConfirm(android.view.View view) {
        }
    }

    public interface DialogCancelListener {
        void onCancelClick(android.view.View view);
    }
}
