package com.huawei.hms.audioeditor.ui.editor.clip;

/**
 * Holds the clip editor's state: the editor instance, playback position and duration, and the
 * playing and loading flags. Each holder is final and created once, so observers attached through
 * the getters stay valid for the model's lifetime.
 */
public class AudioClipViewModel extends androidx.lifecycle.AndroidViewModel {

    private final androidx.lifecycle.s_2<com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor> editorLiveData = new androidx.lifecycle.s_2<>();

    private final androidx.lifecycle.s_2<java.lang.Long> playbackPositionLiveData = new androidx.lifecycle.s_2<>();

    private final androidx.lifecycle.s_2<java.lang.Long> playbackDurationLiveData = new androidx.lifecycle.s_2<>();

    private final androidx.lifecycle.s_2<java.lang.Boolean> playingLiveData = new androidx.lifecycle.s_2<>();

    private final androidx.lifecycle.s_2<java.lang.Boolean> loadingLiveData = new androidx.lifecycle.s_2<>();

    public AudioClipViewModel(android.app.Application application) {
        super(application);
    }

    /**
     * Every setter hands its value straight to the matching holder, and none of them rejects null.
     */
    public void setAudioEditor(com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor huaweiAudioEditor) {
        this.editorLiveData.k(huaweiAudioEditor);
    }

    public androidx.lifecycle.s_2<java.lang.Long> getPlaybackDuration() {
        return playbackDurationLiveData;
    }

    public androidx.lifecycle.s_2<java.lang.Long> getPlaybackPosition() {
        return playbackPositionLiveData;
    }

    public void setPlaybackDuration(java.lang.Long duration) {
        playbackDurationLiveData.k(duration);
    }

    public void setPlaybackPosition(java.lang.Long position) {
        playbackPositionLiveData.k(position);
    }

    public void setLoading(java.lang.Boolean loading) {
        loadingLiveData.k(loading);
    }

    public void setPlaying(java.lang.Boolean playing) {
        playingLiveData.k(playing);
    }

    public androidx.lifecycle.s_2<com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor> getAudioEditor() {
        return editorLiveData;
    }

    public androidx.lifecycle.s_2<java.lang.Boolean> getPlaying() {
        return playingLiveData;
    }

    public androidx.lifecycle.s_2<java.lang.Boolean> getLoading() {
        return loadingLiveData;
    }
}
