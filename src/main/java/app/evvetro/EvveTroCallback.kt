package app.evvetro

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import com.fenvaro.common.R
import com.fenvaro.voicechange.FmodSound
import com.fenvaro.voicechanger_component.ui.edit.EvveTroActivity

/**
 * The voice changer screen's playback state and save result. playState: "PLAY" shows the
 * playing icon and, when the sound is not running yet (an effect was picked), starts it through
 * the audio focus request, or plays on when it was running; "PAUSE" and "COMPLETED" show the paused icon ("COMPLETED" also rewinds
 * the seek bar). The save screen's RESULT_OK is passed on to the recorder screen, which closes.
 */
class EvveTroCallback(private val activity: EvveTroActivity) : Observer<String?>,
    ActivityResultCallback<ActivityResult> {

    override fun onChanged(value: String?) {
        val binding = activity.dataBinding
        val viewModel = activity.viewModel
        when (value) {
            "PLAY" -> {
                binding.switchIcon.setImageResource(R.drawable.ic_record_play)
                if (!viewModel.isPlaying && viewModel.isForeground) {
                    viewModel.audioFocusManager.requestFocus()
                } else if (viewModel.isPlaying) {
                    // An effect picked while playing paused the engine to switch it: play on.
                    FmodSound.resumePlay()
                }
            }
            "PAUSE" -> binding.switchIcon.setImageResource(R.drawable.ic_record_pause)
            "COMPLETED" -> {
                binding.switchIcon.setImageResource(R.drawable.ic_record_pause)
                binding.seekBar.progress = 0
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
