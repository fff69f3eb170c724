/*
 * Zero-argument callback that sets the player's play/pause button to the play image, as
 * ResetPlaybackAction also does.
 */
package dialog

import app.binding.PlayerBindingBase
import com.fenvaro.common.R
import kotlin.Function0 as NoArgFunction
import kotlin.jvm.internal.Lambda as LambdaBase

internal class ShowPlayIconAction(
    private val binding: PlayerBindingBase
) : LambdaBase<Unit>(0), NoArgFunction<Unit> {
    override fun invoke(): Unit {
        binding.playPauseIcon.setImageResource(R.drawable.ic_audio_play)
        return Unit
    }
}
