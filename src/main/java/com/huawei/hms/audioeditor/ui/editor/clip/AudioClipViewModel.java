/*
 * Holds the audio editor instance and the clip screen's playback state (position, duration,
 * playing, loading) as LiveData, so UI observers react to changes instead of polling. Every setter
 * uses postValue, which lets it be called from any thread; observers get the value later on the
 * main thread, and several posts made before that delivery collapse into the last one. The getters
 * hand out the MutableLiveData itself, so holders can also write to it directly.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

public class AudioClipViewModel extends androidx.lifecycle.AndroidViewModel {

    private final androidx.lifecycle.MutableLiveData<com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor> editorLiveData = new androidx.lifecycle.MutableLiveData<>();

    private final androidx.lifecycle.MutableLiveData<java.lang.Long> playbackPositionLiveData = new androidx.lifecycle.MutableLiveData<>();

    private final androidx.lifecycle.MutableLiveData<java.lang.Long> playbackDurationLiveData = new androidx.lifecycle.MutableLiveData<>();

    private final androidx.lifecycle.MutableLiveData<java.lang.Boolean> playingLiveData = new androidx.lifecycle.MutableLiveData<>();

    private final androidx.lifecycle.MutableLiveData<java.lang.Boolean> loadingLiveData = new androidx.lifecycle.MutableLiveData<>();

    public AudioClipViewModel(android.app.Application application) {
        super(application);
    }

    /**
     * Because postValue is asynchronous, getAudioEditor().getValue() read right after this call
     * can still return the previous editor.
     */
    public void setAudioEditor(com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor huaweiAudioEditor) {
        this.editorLiveData.postValue(huaweiAudioEditor);
    }

    public androidx.lifecycle.MutableLiveData<java.lang.Long> getPlaybackDuration() {
        return playbackDurationLiveData;
    }

    public androidx.lifecycle.MutableLiveData<java.lang.Long> getPlaybackPosition() {
        return playbackPositionLiveData;
    }

    public void setPlaybackDuration(java.lang.Long duration) {
        playbackDurationLiveData.postValue(duration);
    }

    public void setPlaybackPosition(java.lang.Long position) {
        playbackPositionLiveData.postValue(position);
    }

    public void setLoading(java.lang.Boolean loading) {
        loadingLiveData.postValue(loading);
    }

    public void setPlaying(java.lang.Boolean playing) {
        playingLiveData.postValue(playing);
    }

    public androidx.lifecycle.MutableLiveData<com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor> getAudioEditor() {
        return editorLiveData;
    }

    public androidx.lifecycle.MutableLiveData<java.lang.Boolean> getPlaying() {
        return playingLiveData;
    }

    public androidx.lifecycle.MutableLiveData<java.lang.Boolean> getLoading() {
        return loadingLiveData;
    }
}
