package app.evvetro

import android.widget.Toast
import androidx.lifecycle.Observer
import app.util.AppUtils2
import com.fenvaro.voicechanger_component.R
import com.fenvaro.voicechanger_component.ui.edit.EvveTroActivity
import java.io.File

/**
 * The voice changer screen's observers of its view model. Kind 0 watches loadState: the loading
 * dialog closes; on "SUCCESS" the length, the seek range, a default export name and the chosen
 * effect are shown; on "ERROR" the screen says so and closes. Kind 1 watches positionLive and
 * moves the seek bar, unless the user is dragging it.
 */
class EvveTroObserver(private val activity: EvveTroActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val binding = activity.dataBinding
        val viewModel = activity.viewModel
        when (kind) {
            0 -> {
                activity.loadingDialog?.dismissAllowingStateLoss()
                activity.loadingDialog = null
                when (value as String?) {
                    "SUCCESS" -> {
                        binding.seekBar.max = viewModel.duration.toInt()
                        binding.seekBar.progress = 0
                        binding.currentDurationText.text = AppUtils2.formatDuration(0L)
                        binding.durationText.text = AppUtils2.formatDuration(viewModel.duration)
                        if (binding.exportNameEdit.text.isNullOrEmpty()) {
                            binding.exportNameEdit.setText(File(activity.filePath).nameWithoutExtension)
                        }
                        // The effect the sound plays with is the highlighted one.
                        for (effect in viewModel.effects) {
                            effect.selected = effect.mode == viewModel.playMode
                        }
                        viewModel.effectsLive.k(ArrayList(viewModel.effects))
                    }
                    "ERROR" -> {
                        Toast.makeText(activity, R.string.voice_changer_load_failed, Toast.LENGTH_SHORT).show()
                        activity.finish()
                    }
                }
            }
            else -> {
                val position = value as Long? ?: return
                if (!activity.isSeeking) {
                    binding.seekBar.progress = position.toInt()
                }
            }
        }
    }
}
