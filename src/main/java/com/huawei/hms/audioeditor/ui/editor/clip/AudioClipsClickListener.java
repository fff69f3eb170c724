/*
 * Sends a view click to one of two static handlers on AudioClipsActivity, chosen by the int fixed
 * at construction, so one class can serve more than one button.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

public final class AudioClipsClickListener implements android.view.View.OnClickListener {

    public final int callbackType;

    public final com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity activity;

    public AudioClipsClickListener(com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity activity, int i) {
        this.callbackType = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Only type 0 reaches onPrimaryClick; every other value, not just 1, falls through to
        // onSecondaryClick.
        switch (this.callbackType) {
            case 0:
                com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.onPrimaryClick(this.activity, view);
                return;
            default:
                com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.onSecondaryClick(this.activity, view);
                return;
        }
    }
}
