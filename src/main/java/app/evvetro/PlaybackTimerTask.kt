/*
 * Runs on the timer thread while isPlaying is true. It copies the FMOD position into
 * startPosition, then either passes that position on or, once playback reaches the end, rewinds
 * and reports "COMPLETED".
 */
package app.evvetro

import com.fenvaro.voicechange.FmodSound
import java.util.TimerTask

class PlaybackTimerTask(
    private val viewModel: EvveTroViewModel
) : TimerTask() {

    override fun run() {
        if (viewModel.isPlaying) {
            val ts = FmodSound.getCurrentPosition()
            viewModel.startPosition = ts
            // With duration still 0, the first tick counts as completed.
            if (ts >= viewModel.duration) {
                viewModel.isPlaying = false
                FmodSound.setCurrentPosition(0L)
                FmodSound.pausePlay()
                viewModel.playState.k("COMPLETED")
            } else {
                viewModel.positionLive.k(ts)
            }
        }
    }
}
