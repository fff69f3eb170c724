package app.save

import android.view.View
import com.fenvaro.data.bean.MediaSaveBean

/** The play button of a saved row: pauses the row's player while it plays, else plays the result. */
internal class MoreClickListener(
    private val mediaSaveAdapter: MediaSaveAdapter,
    private val position: Int,
    private val bean: MediaSaveBean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val player = mediaSaveAdapter.players[position] ?: return
        if (player.isPlaying()) {
            player.pause()
        } else {
            // Other rows stop, so one result plays at a time.
            mediaSaveAdapter.players.forEach { (index, other) -> if (index != position) other.pause() }
            player.playOrPrepare(player, bean.fileSavePath ?: bean.filePath ?: return)
        }
    }
}
