/*
 * Takes a playback position and copies it to the seek bar and the formatted time label. It skips
 * both while dialog.isPaused is true, which ProgressSeekListener sets during a drag, so updates
 * never move the thumb under the user's finger.
 */
package dialog

import app.binding.PlayerBindingBase
import app.util.AppUtils2
import com.fenvaro.common.weight.dialog.MusicPlayDialog
import kotlin.Function1 as OneArgFunction
import kotlin.jvm.internal.Lambda as LambdaBase

internal class ProgressUpdateAction(
    private val dialog: MusicPlayDialog,
    private val binding: PlayerBindingBase
) : LambdaBase<Unit>(1), OneArgFunction<Int, Unit> {
    override fun invoke(progress: Int): Unit {
        if (!dialog.isPaused) {
            binding.seekBar.progress = progress
            binding.progressText.text = AppUtils2.formatDuration(progress.toLong())
        }
        return Unit
    }
}
