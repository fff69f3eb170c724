/*
 * Seek bar listener for the music play dialog. Touching the thumb sets dialog.isPaused, which
 * makes ProgressUpdateAction stop writing playback progress. The time label then follows the drag,
 * and releasing the thumb clears the flag and seeks the player.
 */
package dialog

import android.widget.SeekBar
import app.binding.PlayerBindingBase
import app.util.AppUtils2
import com.fenvaro.common.weight.dialog.MusicPlayDialog

internal class ProgressSeekListener(
    private val dialog: MusicPlayDialog,
    private val binding: PlayerBindingBase
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        // While dragging on a bar whose max is above zero, the label shows any progress value.
        if (dialog.isPaused && bar!!.max > 0) {
            binding.progressText.text = AppUtils2.formatDuration(progress.toLong())
            return
        }
        if (progress < 0) return
        binding.progressText.text = AppUtils2.formatDuration(progress.toLong())
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        dialog.isPaused = true
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        dialog.isPaused = false
        // A release below 1 seeks to 1. For example, progress 0 gives seekTo(1).
        if (bar!!.progress < 1) {
            dialog.mediaPlayManager.seekTo(1)
        } else {
            dialog.mediaPlayManager.seekTo(bar.progress)
        }
    }
}
