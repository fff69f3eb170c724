/*
 * Plays one media file at a time through a single MediaPlayer, with playback gated by audio focus
 * and state reported by tasks posted to the main looper. play opens and prepares the source,
 * PreparedListener seeks to the saved position and requests focus, and the player starts only in
 * the focus-granted callback. Pausing stores the position, and the fresh flag decides whether a
 * later prepare prepares again or only seeks. suspend and resume hold playback off across focus
 * changes, and a Timer posts progress while playing.
 */
package app.player

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

import app.dispatch.AppContext

import kotlin.Function0 as NoArgFunction
import kotlin.Function1 as OneArgFunction

import java.io.IOException
import java.util.Timer

class AudioPlayer {

    var path: String? = null
    var position = 0
    @JvmField var mediaPlayer = MediaPlayer()
    var prepared = false
    /**
     * AppContext.instance must be set before any AudioPlayer is built, or the !! throws.
     */
    var audioFocus = AudioFocusManager(AppContext.instance!!)
    /**
     * True until the player first reports prepared or completed; it decides whether play resets
     * the player and whether prepare prepares or only seeks.
     */
    var fresh = true
    /**
     * Set only by suspend when it actually paused playback; it blocks restart on focus gain and
     * tells resume to restart.
     */
    var pausedByFocus = false
    var resumeAllowed = true
    var mainHandler: Handler? = null
    var preparedListener: PreparedListener? = null
    var completionListener: CompletionListener? = null
    var errorListener: ErrorListener? = null
    @JvmField var onStart: NoArgFunction<Unit>? = null
    @JvmField var onPause: NoArgFunction<Unit>? = null
    @JvmField var onProgress: OneArgFunction<Int, Unit>? = null
    @JvmField var onCompleted: NoArgFunction<Unit>? = null
    var progressTimer: Timer? = null

    init {
        mainHandler = Handler(Looper.getMainLooper())
        // Playback starts here, not in play: a granted request starts the player unless suspend
        // has cleared resumeAllowed.
        audioFocus.onFocusRequestResult = { result: Int ->
            //  The application can start playing music.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                if(resumeAllowed) {
                    mediaPlayer.start()
                    mainHandler!!.post(CallbackTask(this, 0))
                }
            }
        }
        audioFocus.onFocusChange = { focusChange: Int ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> {
                    //  Audio focus lost for a while or for good. Pause playback.
                    if(mediaPlayer.isPlaying) {
                        pause()
                        mainHandler!!.post(ProgressTask(this, 1))
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    //  A short episode of audio focus loss. Lower the volume of playback.
                    if(mediaPlayer.isPlaying) mediaPlayer.setVolume(0.1f, 0.1f)
                    mainHandler!!.post(CallbackTask(this, 1))
                }
                AudioManager.AUDIOFOCUS_GAIN -> {
                    //  Focus is back. Restore the volume a duck lowered; resume unless playback
                    //  was suspended.
                    mediaPlayer.setVolume(1f, 1f)
                    // Any gain restarts the player, even if it was not playing before the loss,
                    // unless it was suspended.
                    if(!pausedByFocus && resumeAllowed) {
                        mediaPlayer.start()
                        mainHandler!!.post(EventTask(this, 0))
                    }
                }
            }
        }
    }

    fun release(){
        mediaPlayer.release()
        audioFocus.abandonFocus()
        if(preparedListener != null) preparedListener = null
        if(completionListener != null) completionListener = null
        if(errorListener != null) errorListener = null
        if(progressTimer != null){
            progressTimer!!.cancel()
            progressTimer!!.purge()
            progressTimer = null
        }
        if(path != null) path = null
    }

    /**
     * MediaPlayer.isPlaying throws IllegalStateException in some states, such as after release;
     * those cases count as not playing.
     */
    fun isPlaying(): Boolean {
        return try {
            mediaPlayer.isPlaying
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun `suspend`(){
        resumeAllowed = false
        if(isPlaying()){
            pausedByFocus = true
            pause()
        }
    }

    fun resume(){
        resumeAllowed = true
        if(pausedByFocus){
            pausedByFocus = false
            // path was set by the play that started the suspended playback, so this reaches
            // prepare. For a paused, prepared player, prepare seeks to the saved position and
            // requests focus: paused at 42000 ms gives seekTo(42000), then grant, then start.
            playOrPrepare(this, path!!)
        }
    }

    fun pause(){
        if(mediaPlayer.isPlaying) {
            position = mediaPlayer.currentPosition
            mediaPlayer.pause()
            mainHandler!!.post(ProgressTask(this, 0))
        }
    }

    fun play(pathname: String, isVideo: Boolean) {
        path = pathname
        if(mediaPlayer.isPlaying) mediaPlayer.pause()
        // A used player is stopped and reset to the idle state, where setDataSource is accepted
        // again.
        if(!fresh){
            position = 0
            mediaPlayer.seekTo(0)
            mediaPlayer.stop()
            mediaPlayer.reset()
        }
        try {
            mediaPlayer.setDataSource(pathname)
            if(isVideo) mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            prepare()
        } catch (e: Exception) {
            // A source that can't be opened leaves nothing to play: the caller is told playback
            // stopped, and no progress is polled.
            mainHandler!!.post(ProgressTask(this, 0))
            return
        }
        // Polls every 330 ms, starting after DEFAULT_DELAY.
        if (progressTimer == null) progressTimer = Timer()
        progressTimer?.schedule(ProgressTimerTask(this), ProgressTimerTask.DEFAULT_DELAY.toLong(), 330L)
    }

    fun playOrPrepare(player: AudioPlayer, absPath: String){
        if(player.path.isNullOrEmpty()){
            player.play(absPath, false)
        } else {
            player.prepare()
        }
    }

    /**
     * Position 0 prepares synchronously. Above 0 on a fresh player it prepares and leaves the seek
     * to PreparedListener. Above 0 on a used player it is already prepared, so it only seeks and
     * requests focus. Listeners are attached only while the player is fresh.
     */
    fun prepare(){
        if(prepared) prepared = false
        if(position == 0) {
            try {
                mediaPlayer.prepare()
            } catch (e: Exception) {
                errorListener
            }
        } else {
            if(fresh) {
                try {
                    mediaPlayer.prepare()
                } catch (e: Exception) {
                    errorListener
                }
            } else {
                mediaPlayer.seekTo(position)
                audioFocus.requestFocus()
            }
        }
        if(fresh) {
            preparedListener = PreparedListener()
            completionListener = CompletionListener()
            errorListener = ErrorListener()
            mediaPlayer.setOnPreparedListener(preparedListener)
            mediaPlayer.setOnCompletionListener(completionListener)
            mediaPlayer.setOnErrorListener(errorListener)
        }
    }

    fun seekTo(position: Int) {
        // Once prepared, 0 is kept as 1 (as on completion), so that prepare seeks instead of
        // preparing the prepared player again, which throws.
        this.position = if(position == 0 && !fresh) 1 else position
        // Calls mediaPlayer.pause() rather than pause(), which would overwrite the new position
        // with currentPosition. For example, seekTo(30000) while playing seeks to 30000, requests
        // focus and restarts on grant. When not playing, the position is only stored for the next
        // prepare.
        if(!fresh && isPlaying()){
            mediaPlayer.pause()
            prepare()
        }
    }

    inner class CompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer) {
            fresh = false
            // 1 rather than 0 sends the next prepare down the seek branch, replaying from the
            // start without preparing again.
            position = 1
            mainHandler!!.post(EventTask(this@AudioPlayer, 1))
        }
    }


    inner class PreparedListener : MediaPlayer.OnPreparedListener {
        /**
         * Playback does not start here; requestFocus leads to start only through the grant
         * callback.
         */
        override fun onPrepared(mp: MediaPlayer) {
            if(fresh) fresh = false
            if(!prepared) prepared = true

            if(position > 0) mediaPlayer.seekTo(position)
            audioFocus.requestFocus()
        }
    }

    class ErrorListener : MediaPlayer.OnErrorListener {
        /**
         * Returning true marks the error as handled, so MediaPlayer does not go on to call the
         * OnCompletionListener.
         */
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            return true
        }
    }
}
