/*
 * Builds fixed directory strings once, when this object is first used: project folders under the
 * public Music directory plus recorder folders, each ending in a slash so a file name can be
 * appended directly.
 */
package app.paths

import android.os.Environment
import app.dispatch.AppContext

object CachePaths {
    /**
     * Reading this forces CacheHolder's lazy lookup, so AppContext.context must already be set.
     */
    val defaultCachePath: String = CacheHolder.DEFAULT_CACHE_PATH
    val projectPath: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).path +
            "/AudioEdit/project/"
    @JvmField val audioEditorPath: String = "${projectPath}AudioEditor/"
    @JvmField val audioMergerPath: String = "${projectPath}AudioMerger/"
    val audioConverterPath: String = "${projectPath}AudioConverter/"
    val videoToAudioPath: String = "${projectPath}VideoToAudio/"
    val voiceChangerPath: String = "${projectPath}VoiceChanger/"
    /**
     * Unlike its neighbours, this folder is inside the app's internal cache dir.
     */
    val mp3FilePath: String = AppContext.context!!.getCacheDir().absolutePath + "/AudioEdit/recorder/mp3File/"
    val amrTempFilePath: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).path +
            "/AudioEdit/recorder/amrTempFile/"
    val amrFilePath: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).path +
            "/AudioEdit/recorder/amrFile/"
}
