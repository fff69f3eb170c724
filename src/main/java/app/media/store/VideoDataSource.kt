package app.media.store

import entity.VideoEntry
import model.FolderVideoCount

/** Queries and writes on the `video` table (implemented by the generated [VideoDao]). */
interface VideoDataSource {
    suspend fun getAll(): List<VideoEntry>

    suspend fun getByFolderPath(folderPath: String): List<VideoEntry>

    /** Number of stored videos per folder. */
    suspend fun getFolderVideoCounts(): List<FolderVideoCount>

    /** [fileName] is a LIKE pattern; the caller adds the wildcards. */
    suspend fun searchByFileName(fileName: String?): List<VideoEntry>

    suspend fun getByFilePath(filePath: String): VideoEntry?

    suspend fun deleteByFilePath(filePath: String?)

    /** Inserts, replacing a row with the same filePath. */
    suspend fun insertAll(vararg videoEntries: VideoEntry)
}
