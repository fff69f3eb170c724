/*
 * Serves AudioClipsActivity both as a LiveData observer and as a confirm-dialog result listener.
 * The int given at construction only decides where onChanged forwards a value; dialog results
 * always go to handleDialogResult whatever the type.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

public final class AudioClipsConfirmListener implements androidx.lifecycle.Observer, com.huawei.hms.audioeditor.ui.common.widget.dialog.ConfirmDialog.OnResultListener {

    public final int callbackType;

    public final com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity activity;

    public AudioClipsConfirmListener(com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity activity, int i) {
        this.callbackType = i;
        this.activity = activity;
    }

    @Override
    public final void onDialogResult(boolean z) {
        com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.handleDialogResult(this.activity, z);
    }

    @Override
    public final void onChanged(Object obj) {
        // Type 0 expects a String, 1 a Boolean and any other value a List. The casts are checked
        // only at runtime, so observing LiveData of another type throws ClassCastException when a
        // value arrives, while null passes through unchanged.
        switch (this.callbackType) {
            case 0:
                com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.onTitleChanged(this.activity, (java.lang.String) obj);
                break;
            case 1:
                com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.onProgressVisibilityChanged(this.activity, (java.lang.Boolean) obj);
                break;
            default:
                com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.onClipsChanged(this.activity, (java.util.List) obj);
                break;
        }
    }
}
