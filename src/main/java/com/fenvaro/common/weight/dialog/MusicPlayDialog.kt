/*
 * Plays a single audio file in a bottom-anchored dialog, using an AudioPlayer created together
 * with the builder. Binding shows the file name, formatted duration and cover art, sets the seek
 * bar range, and starts playback. It then connects the seek bar and the player's start, pause,
 * progress and completion callbacks to action objects that update the same binding. Fragment
 * lifecycle calls drive the player: onPause suspends it, onResume resumes it, and onDismiss
 * releases it.
 */
package com.fenvaro.common.weight.dialog

import android.content.DialogInterface
import android.view.Gravity
import androidx.databinding.ViewDataBinding
import app.binding.PlayerBindingBase
import app.player.AudioPlayer
import app.util.AppUtils2
import artwork.CoverArtLoader
import com.fenvaro.common.R
import com.fenvaro.common.base.BaseDialogFragment
import com.fenvaro.data.bean.MediaBean
import dialog.ProgressSeekListener
import dialog.ProgressUpdateAction
import dialog.ResetPlaybackAction
import dialog.ShowPauseIconAction
import dialog.ShowPlayIconAction
import fileselection.MultiActionClickListener

/**
 * @Description 音频播放弹窗
 */

class MusicPlayDialog : BaseDialogFragment {

    lateinit var builder: Builder
    /**
     * Created only in the Builder constructor; with the no-argument constructor, the lifecycle
     * overrides below would touch it while it is still unset.
     */
    lateinit var mediaPlayManager: AudioPlayer
    var isPaused = false

    constructor() :super()

    constructor(builder: Builder) : super(true) {
        this.builder = builder
        mediaPlayManager = AudioPlayer()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_music_play
    }


    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Releasing here ties the player's lifetime to the dialog, so a dismissed dialog leaves no
        // playback running.
        mediaPlayManager.release()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayManager.suspend()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayManager.resume()
    }

    override fun onBindChildView(binding: ViewDataBinding) {
        binding as PlayerBindingBase
        hideView()
        hideTitle()
        setNegativeVisible(false)
        setPositiveVisible(false)
        val mediaBean = builder.mediaBean
        if (mediaBean != null) {
            with(binding) {
                fileNameText.text = mediaBean.fileName
                durationText.text = AppUtils2.formatDuration(mediaBean.duration)
                // The seek bar range is the media duration cast to Int, so progress values use the
                // same units as MediaBean.duration.
                seekBar.max = mediaBean.duration.toInt()
                CoverArtLoader.setCoverImage(
                    coverImage,
                    mediaBean.filePath,
                    mediaBean.uniqueKey,
                    mediaBean.fileCoverUrl
                )
                playPauseIcon.setOnClickListener(MultiActionClickListener(this@MusicPlayDialog, builder, 2))
            }
            // filePath is force-unwrapped, so a MediaBean without a path throws here after the
            // views are filled.
            mediaPlayManager.play(mediaBean.filePath!!, false)
        }
        // These listeners and player callbacks are assigned even when mediaBean is null.
        binding.seekBar.setOnSeekBarChangeListener(ProgressSeekListener(this, binding))
        mediaPlayManager.onStart = ShowPauseIconAction(binding)
        mediaPlayManager.onPause = ShowPlayIconAction(binding)
        mediaPlayManager.onProgress = ProgressUpdateAction(this, binding)
        mediaPlayManager.onCompleted = ResetPlaybackAction(binding)
    }

    /**
     *@Description 相关构建者
     */
    class Builder {
        @JvmField var mediaBean: MediaBean? = null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
