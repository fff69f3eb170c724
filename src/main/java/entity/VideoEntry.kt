package entity

/**
 * One video of the device's media store: a row of the `video` table (Room entity, unique
 * filePath). [addDate] is the media store's date_added.
 */
class VideoEntry(
    @JvmField var id: Int = 0,
    @JvmField var fileId: Long = 0,
    @JvmField var folderPath: String? = "",
    @JvmField var filePath: String? = "",
    @JvmField var fileName: String? = "",
    @JvmField var duration: Long = 0,
    @JvmField var fileSize: Long = 0,
    @JvmField var addDate: Long = 0
)
