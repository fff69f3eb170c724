package app.videoplay.surface

import android.media.MediaPlayer
import com.fenvaro.hms_component.ui.activity.videoplay.VideoPlayActivity

/** Fits the surface to the video once its size is known (and whenever it changes). */
class VideoSizeChangedListener(private val activity: VideoPlayActivity) : MediaPlayer.OnVideoSizeChangedListener {

    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        activity.updateVideoDisplay()
    }
}
