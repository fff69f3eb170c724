package entity

/**
 * One saved work: a row of the `portfolio` table (Room entity, unique filePath). The generated DAO
 * and insert adapter read the columns as fields and build rows with the positional constructor.
 * [id] 0 means "new" (the insert binds it as NULL); [date] is milliseconds since the epoch;
 * [addDate] is the save counter at the time of the save, so larger values are newer.
 */
class PortfolioEntry(
    @JvmField var id: Int = 0,
    @JvmField var saveType: String? = "",
    @JvmField var albumId: Long = 0,
    @JvmField var folderPath: String? = "",
    @JvmField var filePath: String? = "",
    @JvmField var fileName: String? = "",
    @JvmField var fileCoverUri: String? = null,
    @JvmField var duration: Long = 0,
    @JvmField var fileSize: Long = 0,
    @JvmField var date: Long = 0,
    @JvmField var addDate: Int = 0
)
