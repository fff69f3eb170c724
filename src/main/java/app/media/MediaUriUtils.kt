package app.media

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.dispatch.AppContext
import java.io.File

/** The media store's content Uri of an audio file, from its path. */
object MediaUriUtils {
    /**
     * Looks the path up in the media store's audio table; a file the media store does not know gets
     * a file Uri.
     */
    @JvmStatic
    fun getAudioUriFromPath(context: Context?, path: String?): Uri {
        val resolver = (context ?: AppContext.context).contentResolver
        try {
            resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Media._ID),
                MediaStore.Audio.Media.DATA + "=?",
                arrayOf(path),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Uri.fromFile(File(path ?: ""))
    }
}
