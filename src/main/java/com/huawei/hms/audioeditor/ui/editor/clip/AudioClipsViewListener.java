/*
 * Forwards LiveData changes and dialog confirm clicks to static handlers on AudioClipsActivity.
 * The constructor's int selects which handler onChanged calls; onConfirmClick ignores it.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

public final class AudioClipsViewListener implements androidx.lifecycle.Observer, com.huawei.hms.audioeditor.ui.common.widget.dialog.DialogCallback.DialogConfirmListener {

    public final int callbackType;

    public final com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity activity;

    public AudioClipsViewListener(com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity activity, int i) {
        this.callbackType = i;
        this.activity = activity;
    }

    @Override
    public final void onConfirmClick(android.view.View view) {
        com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.onConfirmClick(this.activity, view);
    }

    @Override
    public final void onChanged(Object obj) {
        // Type 0 passes an Integer to onSelectedIndexChanged, 1 a Long to onDurationChanged, and
        // any other type an Integer to onCountChanged. A mismatched LiveData type fails with
        // ClassCastException at delivery.
        switch (this.callbackType) {
            case 0:
                com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.onSelectedIndexChanged(this.activity, (java.lang.Integer) obj);
                break;
            case 1:
                com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.onDurationChanged(this.activity, (java.lang.Long) obj);
                break;
            default:
                com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.onCountChanged(this.activity, (java.lang.Integer) obj);
                break;
        }
    }
}
