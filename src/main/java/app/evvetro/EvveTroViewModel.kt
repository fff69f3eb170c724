/*
 * Holds the preview player's state and drives FmodSound for a voice-effect screen. Audio-focus
 * callbacks set in init call play or pause. The first play starts playback, applies any stored
 * startPosition and schedules a PlaybackTimerTask every 800 ms; later calls only resume.
 * LoadFmodDataTask fills effects, filePath and duration, and PlaybackTimerTask reads isPlaying and
 * duration and writes startPosition back. onCleared stops the timer and closes FmodSound.
 */
package app.evvetro

import android.media.AudioManager
import androidx.lifecycle.s_2
import app.dispatch.AppContext
import app.dispatch.BaseViewModel
import app.model.VoiceEffect
import app.player.AudioFocusManager
import com.fenvaro.voicechange.FmodSound
import java.util.Timer

class EvveTroViewModel : BaseViewModel() {

    val loadState = s_2<String>()
    @JvmField val effectsLive = s_2<List<VoiceEffect>>()
    @JvmField val playState = s_2<String>()
    val positionLive = s_2<Long>()

    var timer: Timer? = null
    var duration: Long = 0
    @JvmField var startPosition: Long = 0
    @JvmField var playMode: Int = 0
    var isPlaying: Boolean = false
    var pausedInBackground: Boolean = false
    /**
     * Built during construction, so AppContext.instance must already be set or the !! throws.
     */
    @JvmField var audioFocusManager = AudioFocusManager(AppContext.instance!!.applicationContext)
    @JvmField var effects = arrayListOf<VoiceEffect>()
    var firstPlay: Boolean = true
    var isForeground: Boolean = true
    var filePath: String = ""

    init {
        audioFocusManager.onFocusRequestResult = { source ->
            // 重新获得焦点时继续播放
            if (source == AudioManager.AUDIOFOCUS_GAIN) {
                if (isForeground) {
                    play()
                }
            }
        }

        // A regained focus resumes here only if the user had not paused in the background, which
        // is a stricter test than the request-result callback above.
        audioFocusManager.onFocusChange = { source ->
            when (source) {
                // Resume playback
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (pausedInBackground.not() && isForeground) {
                        play()
                    }
                }
                // 失去焦点时暂停播放
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS -> {
                    if (isPlaying) {
                        pause()
                    }
                }
            }
        }
    }

    private fun play() {
        if (firstPlay) {
            firstPlay = false
            isPlaying = true
            // 开始播放音频
            FmodSound.startPlay()
            // The seek must come after firstPlay is cleared, because seekTo skips all FmodSound
            // calls while firstPlay is still true.
            if (startPosition > 0) {
                seekTo(startPosition)
            }
            // An existing timer is reused, and each first-play branch schedules one more task on
            // it.
            if (timer == null) {
                timer = Timer()
            }
            timer?.schedule(PlaybackTimerTask(this), 0, 800)
        } else {
            isPlaying = true
            FmodSound.resumePlay()
        }
        playState.k("PLAY")
    }

    fun pause() {
        isPlaying = false
        // 暂停播放
        FmodSound.pausePlay()
        playState.k("PAUSE")
    }

    /**
     * The parameter shadows the field, so this.startPosition is needed to store it.
     */
    fun seekTo(startPosition: Long) {
        this.startPosition = startPosition
        // Before the first play the position is only stored.
        if (!firstPlay) {
            // 设置播放进度
            FmodSound.setCurrentPosition(startPosition)
            // 播放模式，根据模式以调用不同的音效播放
            FmodSound.setMode(playMode)
        }
    }

    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
        // 释放音源资源
        FmodSound.close()
    }
}
