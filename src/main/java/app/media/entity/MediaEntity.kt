package app.media.entity

/**
 * One audio file of the device's media store: a row of the `audio` table (Room entity, unique
 * filePath). [fileId] is the media store id, [albumId] its album (cover art); [addDate] is the
 * media store's date_added.
 */
class MediaEntity(
    @JvmField var id: Int = 0,
    @JvmField var fileId: Long = 0,
    @JvmField var albumId: Long = 0,
    @JvmField var folderPath: String? = "",
    @JvmField var filePath: String? = "",
    @JvmField var fileName: String? = "",
    @JvmField var fileCoverUri: String? = null,
    @JvmField var duration: Long = 0,
    @JvmField var fileSize: Long = 0,
    @JvmField var addDate: Long = 0
)
