/*
 * Returns the player controls to their starting state. The seek bar goes to 1, the time label
 * shows zero duration, and the play icon is shown.
 */
package dialog

import app.binding.PlayerBindingBase
import app.util.AppUtils2
import com.fenvaro.common.R
import kotlin.Function0 as NoArgFunction
import kotlin.jvm.internal.Lambda as LambdaBase

internal class ResetPlaybackAction(
    private val binding: PlayerBindingBase
) : LambdaBase<Unit>(0), NoArgFunction<Unit> {
    override fun invoke(): Unit {
        // This is 1 rather than 0, matching ProgressSeekListener, which seeks to 1 for any release
        // below 1.
        binding.seekBar.progress = 1
        binding.progressText.text = AppUtils2.formatDuration(0L)
        binding.playPauseIcon.setImageResource(R.drawable.ic_audio_play)
        return Unit
    }
}
