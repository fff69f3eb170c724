/*
 * Wraps the system AudioManager to request and abandon audio focus for media playback. On Android
 * O and later it uses the AudioFocusRequest API; below that it uses the older stream-based calls.
 * requestFocus builds one focus request the first time it runs and reuses it afterwards. On O and
 * later, abandonFocus passes that same request and does nothing if none was built yet. The owner
 * sets both callbacks: the request result goes straight to onFocusRequestResult, and later focus
 * changes arrive through onAudioFocusChange and are forwarded to onFocusChange.
 */
package app.player

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

import kotlin.Function1 as OneArgFunction

class AudioFocusManager(application: Context) : AudioManager.OnAudioFocusChangeListener{
    var focusRequest: AudioFocusRequest? = null
    var audioAttributes: AudioAttributes? = null
    var onFocusRequestResult: OneArgFunction<Int, Unit>? = null
    var onFocusChange: OneArgFunction<Int, Unit>? = null
    var audioManager: AudioManager
    init{
        audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun abandonFocus(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            focusRequest?.let{ audioManager.abandonAudioFocusRequest(it) }
        } else audioManager.abandonAudioFocus(this)
    }

    fun requestFocus(){
        val result = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Built once and kept, because abandoning on O and later needs the very request that
            // gained focus.
            if(focusRequest == null){
                if(audioAttributes == null){
                    audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                }
                val build = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                focusRequest = build.setAudioAttributes(audioAttributes!!)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(this)
                    .build()
            }
            audioManager.requestAudioFocus(focusRequest!!)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        // result is an AudioManager AUDIOFOCUS_REQUEST_* code, handed over on the caller's thread
        // right after the request.
        onFocusRequestResult?.invoke(result)
    }

    //  An AudioFocusRequest holds a request for focus with all its parameters,
    //  which is needed to gain focus and to abandon focus.
    //  It is passed to AudioManager.requestAudioFocus(AudioFocusRequest) and AudioManager.abandonAudioFocusRequest(AudioFocusRequest).

    override fun onAudioFocusChange(focusChange: Int) {
        onFocusChange?.invoke(focusChange)
    }

}
