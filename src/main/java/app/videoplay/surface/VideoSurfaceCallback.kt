package app.videoplay.surface

import android.view.SurfaceHolder
import com.fenvaro.hms_component.ui.activity.videoplay.VideoPlayActivity

/** Shows the video on the player's surface while the surface exists. */
class VideoSurfaceCallback(private val activity: VideoPlayActivity) : SurfaceHolder.Callback {

    override fun surfaceCreated(holder: SurfaceHolder) {
        activity.mMediaPlayManager.mediaPlayer.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The released player would throw; otherwise the frames go nowhere until a new surface.
        try {
            activity.mMediaPlayManager.mediaPlayer.setDisplay(null)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
