/*
 * Forwards LiveData changes and seek completion to static handlers on AudioClipsActivity.
 * callbackType picks the onChanged target only; onSeekFinished forwards the same way whatever the
 * type.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

public final class AudioClipsObserver implements androidx.lifecycle.Observer, com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor.SeekCallback {

    public final int callbackType;

    public final com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity activity;

    public AudioClipsObserver(com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity activity, int i) {
        this.callbackType = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Type 0 casts to Boolean for playing state, 1 to Long for position and any other value to
        // Boolean for loading, matching the value types of playingLiveData,
        // playbackPositionLiveData and loadingLiveData in AudioClipViewModel.
        switch (this.callbackType) {
            case 0:
                com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.onPlayingChanged(this.activity, (java.lang.Boolean) obj);
                break;
            case 1:
                com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.onPositionChanged(this.activity, (java.lang.Long) obj);
                break;
            default:
                com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.onLoadingChanged(this.activity, (java.lang.Boolean) obj);
                break;
        }
    }

    @Override
    public final void onSeekFinished() {
        com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.onSeekFinished(this.activity);
    }
}
