/*
 * Runs on the Timer's thread, posting a ProgressTask to the main looper while the player reports
 * playing.
 */
package app.player

import java.util.TimerTask

class ProgressTimerTask(val player: AudioPlayer) : TimerTask(){


    override fun run() {
        try {
            if(player.isPlaying())
                player.mainHandler!!.post(ProgressTask(player, 2))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_DELAY = 0
    }

}
