package helper

import android.content.Intent
import com.fenvaro.hms_audio_edit_ui.activity.HmsAudioEditActivity
import com.fenvaro.mediaconverter2.ui.activity.MainActivity
import com.fenvaro.string4converter2.R
import com.google.android.play.core.appupdate.d_2
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity

/**
 * Hands the audio files picked for merging to the editor, which lays them one after the other on
 * its timeline and saves the result as a merger (open type 2).
 */
object AudioMergeLauncher {

    /** Opens the editor with the picked paths; nothing happens without paths. */
    @JvmStatic
    fun openPaths(activity: MainActivity, paths: ArrayList<String>?) {
        if (paths.isNullOrEmpty()) return
        val intent = Intent(activity, HmsAudioEditActivity::class.java)
        intent.putStringArrayListExtra(AudioClipsActivity.EXTRA_PATH_LIST, paths)
        intent.putExtra("toolbar_title", d_2.J(R.string.media_converter_audio_merge))
        intent.putExtra("open_type", 2)
        activity.startActivity(intent)
    }

    /** The same as [openPaths], for the ad callback that shows the paths once the ad is closed. */
    @JvmStatic
    fun showPaths(activity: MainActivity, paths: ArrayList<String>?) = openPaths(activity, paths)
}
