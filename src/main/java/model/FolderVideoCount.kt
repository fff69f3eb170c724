package model

/** A row of `select folderPath,COUNT(*) as fileCount from video group by folderPath`. */
class FolderVideoCount(
    @JvmField val folderPath: String?,
    @JvmField val fileCount: Int
)
