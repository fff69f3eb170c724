package media

import android.provider.MediaStore

/**
 * Columns of the media store's audio table that the portfolio's scan reads, by position: 0 id,
 * 1 album id, 2 path, 3 size, 4 duration, 5 date added (seconds).
 */
@JvmField
val PROJECTION = arrayOf(
    MediaStore.Audio.Media._ID,
    MediaStore.Audio.Media.ALBUM_ID,
    MediaStore.Audio.Media.DATA,
    MediaStore.Audio.Media.SIZE,
    MediaStore.Audio.Media.DURATION,
    MediaStore.Audio.Media.DATE_ADDED
)
