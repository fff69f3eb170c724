package app.videoplay.surface

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import com.fenvaro.hms_component.ui.activity.videoplay.VideoPlayActivity

/**
 * The player's buttons. Mode 0: turn the screen between portrait and landscape (the activity then
 * lays itself out again in onConfigurationChanged). Any other mode: play or pause.
 */
class ClickListener(private val activity: VideoPlayActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val landscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                activity.requestedOrientation = if (landscape) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
            else -> {
                val player = activity.mMediaPlayManager
                if (player.isPlaying()) {
                    player.pause()
                } else {
                    player.playOrPrepare(player, activity.mMediaBean.filePath!!)
                }
            }
        }
    }
}
