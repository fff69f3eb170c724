/*
 * Handles seek bar drags on a saved row. While a drag is in progress it sets the shared isTracking
 * flag, which stops the row's player from moving the bar. Each change updates the time text. On
 * release it seeks the row's player and calls playOrPrepare.
 */
package app.save

import android.widget.SeekBar
import app.binding.SaveItemBindingBase
import app.util.formatDuration
import com.fenvaro.data.bean.MediaSaveBean
import kotlin.jvm.internal.Ref

internal class ProgressSeekListener(
    private val isTracking: Ref.BooleanRef,
    private val binding: SaveItemBindingBase,
    private val adapter: MediaSaveAdapter,
    private val position: Int,
    private val bean: MediaSaveBean,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Both branches write the same text, so the time text follows any non-negative progress,
        // whether the user or the player moved the bar.
        if (isTracking.element && seekBar!!.max > 0) {
            binding.progressTv.text = progress.toLong().formatDuration()
        } else if (progress >= 0) {
            binding.progressTv.text = progress.toLong().formatDuration()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // This flag is shared with the row's onProgress callback, which stops pushing player
        // positions while it is true.
        isTracking.element = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        isTracking.element = false
        // A release at 0 only seeks to 1 and does not call playOrPrepare; any other position seeks
        // there and calls playOrPrepare with the bean's file path.
        if (seekBar!!.progress < 1) {
            adapter.players[position]?.seekTo(1)
        } else {
            adapter.players[position]?.seekTo(seekBar.progress)
            adapter.players[position]?.let {
                it.playOrPrepare(it, bean.filePath!!)
            }
        }
    }
}
