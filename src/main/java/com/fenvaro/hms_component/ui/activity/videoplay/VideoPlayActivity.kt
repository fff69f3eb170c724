/*
 * Plays one video passed in the launch intent on a surface view and keeps overlay controls in step
 * with the player. initView reads the media bean and starts playback, and initListener then wires
 * the seek bar, buttons and player callbacks, so the player must exist before listeners are
 * attached. Player progress drives the seek bar, whose listener updates the time label, and
 * releasing the bar seeks the player. One shared Timer hides the controls three seconds after they
 * appear, and orientation changes recompute margins, bar styling and the surface size.
 */
package com.fenvaro.hms_component.ui.activity.videoplay

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.player.AudioPlayer
import app.save.ActionClickListener
import app.util.AppUtils2
import app.videoplay.surface.ClickListener
import app.videoplay.surface.VideoSizeChangedListener
import app.videoplay.surface.VideoSurfaceCallback
import com.fenvaro.common.R.drawable
import com.fenvaro.common.base.BaseAppCompatActivity
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.hms_component.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import ui.binding.ActivityVideoPlayBinding
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class VideoPlayActivity : BaseAppCompatActivity<ActivityVideoPlayBinding>() {

    lateinit var mMediaPlayManager: AudioPlayer
    lateinit var mMediaBean: MediaBean

    private var isSeeking = false
    /**
     * Starts false and changes only in onConfigurationChanged, so layout and bar choices assume
     * portrait until then; it also picks the ratio in updateVideoDisplay.
     */
    private var isLandscape = false
    /**
     * Null means no hide is pending. startHideTimer creates it, and both the scheduled task and
     * toggleControls cancel and clear it.
     */
    private var timer: Timer? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_video_play
    }

    /**
     * Lets the window draw into the display cutout on Android 9 and later; the attributes are
     * assigned back so the window applies the change.
     */
    override fun initWindow() {
        window.run {
            val attributes = this.attributes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            this.attributes = attributes
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mMediaPlayManager = AudioPlayer()
        // The !! here and on filePath make a missing "media_bean" extra or null path throw at
        // once.
        mMediaBean = intent.getParcelableExtra<MediaBean>("media_bean")!!
        mDataBinding.surfaceView.holder.setFormat(Color.BLACK)
        mDataBinding.fileName.text = mMediaBean.fileName
        mDataBinding.imgPlay.setImageResource(drawable.ic_record_play)
        mDataBinding.recordVideoDjTotalTime.text = AppUtils2.formatDuration(mMediaBean.duration)
        // The max is the duration, so progress, onProgress values and both time labels share the
        // duration's unit.
        mDataBinding.recordVideoDjSb.max = mMediaBean.duration.toInt()
        mDataBinding.surfaceView.holder.addCallback(VideoSurfaceCallback(this))
        mMediaPlayManager.play(mMediaBean.filePath!!, true)
    }

    override fun initListener() {
        mDataBinding.imgToggle.setOnClickListener(ClickListener(this, 0))
        mMediaPlayManager.mediaPlayer.setOnVideoSizeChangedListener(VideoSizeChangedListener(this))
        mDataBinding.recordVideoDjSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for user drags and for progress set by onProgress, so the label follows
            // playback as well as scrubbing.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (isSeeking && seekBar.max > 0 || progress >= 0) {
                    mDataBinding.tvDjCurrentTime.text = AppUtils2.formatDuration(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeeking = false
                // A released progress of 0 is sent as 1, so the player never gets a seek to 0.
                if (seekBar.progress < 1) {
                    mMediaPlayManager.seekTo(1)
                } else {
                    mMediaPlayManager.seekTo(seekBar.progress)
                }
            }
        })
        mDataBinding.more.setOnClickListener(ActionClickListener(this, 2))
        mDataBinding.imgPlay.setOnClickListener(ClickListener(this, 1))
        mDataBinding.videoContainerLayout.setOnClickListener { toggleControls() }
        startHideTimer()
        mMediaPlayManager.onStart = { mDataBinding.imgPlay.setImageResource(drawable.ic_record_play) }
        mMediaPlayManager.onPause = { mDataBinding.imgPlay.setImageResource(drawable.ic_record_pause) }
        mMediaPlayManager.onCompleted = {
            mDataBinding.tvDjCurrentTime.text = AppUtils2.formatDuration(mMediaBean.duration)
            mDataBinding.imgPlay.setImageResource(drawable.ic_record_pause)
        }
        // Setting progress fires onProgressChanged above, which refreshes the current-time label
        // during playback.
        mMediaPlayManager.onProgress = { currentTime: Int -> mDataBinding.recordVideoDjSb.progress = currentTime }
        startHideTimer()
    }


    override fun onDestroy() {
        super.onDestroy()
        mMediaPlayManager.release()
        timer?.cancel() // a pending hide must not reach the closed screen
    }

    override fun onPause() {
        super.onPause()
        mMediaPlayManager.suspend()
    }

    override fun onResume() {
        super.onResume()
        mMediaPlayManager.resume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Other orientation values leave isLandscape unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> isLandscape = true
            Configuration.ORIENTATION_PORTRAIT -> isLandscape = false
        }
        updateLayoutParams()
    }

    /**
     * In portrait, moves the bars clear of the status and navigation bars; in landscape, drops
     * those margins and hides the system bars. The surface is then resized for the new screen
     * shape.
     */
    private fun updateLayoutParams() {
        val topParams = mDataBinding.topToolbar.layoutParams as ConstraintLayout.LayoutParams
        val bottomParams = mDataBinding.llControllerBottom.layoutParams as ConstraintLayout.LayoutParams
        val toggleParams = mDataBinding.imgToggle.layoutParams as LinearLayout.LayoutParams
        if (isLandscape) {
            topParams.topMargin = 0
            topParams.marginEnd = AppUtils2.dpToPx(15f)
            toggleParams.leftMargin = ImmersionBar.getStatusBarHeight(this)
            bottomParams.bottomMargin = 0
            ImmersionBar.with(this).run {
                fullScreen(true)
                hideBar(BarHide.FLAG_HIDE_BAR)
                navigationBarColor(if (!isLandscape) R.color.video_bar_bg else android.R.color.transparent)
                init()
            }
        } else {
            topParams.topMargin =
                ImmersionBar.getStatusBarHeight(this)
            toggleParams.leftMargin = AppUtils2.dpToPx(15f)
            bottomParams.bottomMargin =
                if (ImmersionBar.hasNavigationBar(this)) ImmersionBar.getNavigationBarHeight(this) else 0
            ImmersionBar.with(this).run {
                fullScreen(true)
                hideBar(BarHide.FLAG_SHOW_BAR)
                navigationBarColor(if (!isLandscape) R.color.video_bar_bg else android.R.color.transparent)
                init()
            }
        }
        mDataBinding.topToolbar.layoutParams = topParams
        mDataBinding.llControllerBottom.layoutParams = bottomParams
        updateVideoDisplay()
    }

    // Sizes the surface view from the video size, the screen size and the orientation.
    fun updateVideoDisplay() {
        // Both are 0 until the player knows the video size; that takes the else branch, and in
        // portrait the ratio test then sets the width to 0.
        val videoWidth = mMediaPlayManager.mediaPlayer.videoWidth
        val videoHeight = mMediaPlayManager.mediaPlayer.videoHeight
        val metrics = DisplayMetrics()
        // Real metrics include system bar areas, giving the full physical screen in its current
        // orientation.
        windowManager.defaultDisplay.getRealMetrics(metrics)
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        // Short side over long side when orientation matches: 1080x2340 portrait and 2340x1080
        // landscape both give about 0.46.
        val screenRatio: Float = if (!isLandscape) {
            screenWidth / screenHeight.toFloat()
        } else {
            screenHeight / screenWidth.toFloat()
        }
        var lp_width = screenWidth
        var lp_height = screenHeight
        if (videoWidth > videoHeight) {
            if (!isLandscape) {
                // Portrait with a wide video keeps full width in a 16:10 box: 1080 wide gives
                // 1080*10/16 = 675 high.
                lp_height = screenWidth * 10 / 16
            } else {
                // In landscape the screen width is the long side. Example: 2340x1080 gives a width
                // of 1755 and the full height of 1080.
                lp_width = screenWidth * 12 / 16
                lp_height = screenHeight
            }
        } else {
            if (!isLandscape) {
                // Width stays full when the video width over screen height is within 0.3 of the
                // ratio (720/2340 ≈ 0.31 vs 0.46); a 100 px wide video gives 0.04, off by 0.42, so
                // the width becomes 100/0.46 ≈ 216.
                if (!(abs(videoWidth / screenHeight.toFloat() - screenRatio) < 0.3)) {
                    lp_width = (videoWidth / screenRatio).toInt()
                }
            } else {
                // Landscape with a tall or square video keeps full height and scales the width:
                // 1080*0.46 ≈ 498 on 2340x1080.
                lp_width = (screenHeight * screenRatio).toInt()
            }
        }
        val params = mDataBinding.surfaceView.layoutParams as RelativeLayout.LayoutParams
        params.width = lp_width
        params.height = lp_height
        mDataBinding.surfaceView.layoutParams = params
    }

    // Toggles the controls once, three seconds after being scheduled.
    private fun startHideTimer() {
        // A pending timer is reused, so a second call adds another task to it, and the first task
        // to run cancels the rest; initListener's two calls give one toggle.
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(object : TimerTask() {
            override fun run() {
                try {
                    // TimerTask runs on the Timer's background thread, so the timer is cleared and
                    // the views changed on the UI thread, before a toggle that shows the controls
                    // schedules the next hide on a new timer.
                    runOnUiThread {
                        if (timer != null) {
                            timer?.cancel()
                            timer?.purge()
                            timer = null
                        }
                        toggleControls()
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }, 3000)
    }

    // Hides or shows the controls and restyles the system bars to match.
    private fun toggleControls() {
        // The toolbar's visibility stands for all three controls, which change together here.
        if (mDataBinding.topToolbar.visibility == View.VISIBLE) {
            // Cancelling the pending hide keeps a tap that hides early from being toggled back to
            // shown by the timer.
            if (timer != null) {
                timer?.purge()
                timer?.cancel()
                timer = null
            }
            mDataBinding.llControllerBottom.visibility = View.GONE
            mDataBinding.imgPlay.visibility = View.GONE
            mDataBinding.topToolbar.visibility = View.GONE
            ImmersionBar.with(this).run {
                reset()
                fullScreen(true)
                statusBarColor(R.color.video_bar_bg)
                navigationBarColor(if (!isLandscape) R.color.video_bar_bg else android.R.color.transparent)
                hideBar(BarHide.FLAG_HIDE_BAR)
                init()
            }
        } else {
            startHideTimer()
            mDataBinding.llControllerBottom.visibility = View.VISIBLE
            mDataBinding.imgPlay.visibility = View.VISIBLE
            mDataBinding.topToolbar.visibility = View.VISIBLE
            ImmersionBar.with(this).run {
                reset()
                fullScreen(true)
                statusBarColor(R.color.video_bar_bg)
                navigationBarColor(if (!isLandscape) R.color.video_bar_bg else android.R.color.transparent)
                // In landscape only the status bar stays hidden while the controls show.
                hideBar(if (isLandscape) BarHide.FLAG_HIDE_STATUS_BAR else BarHide.FLAG_SHOW_BAR)
                init()
            }
        }
        window.run {
            val attributes = this.attributes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            this.attributes = attributes
        }
    }

    companion object {
        /** The top bar's back button: leaves the player. */
        @JvmStatic
        fun handleClick(activity: VideoPlayActivity) {
            activity.finish()
        }
    }
}
