package app.media.store

import android.provider.MediaStore

/** Columns of the media store's video table that the picker's scan reads, by position. */
object VideoQuery {
    @JvmField
    val PROJECTION = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.DATE_ADDED
    )
}
