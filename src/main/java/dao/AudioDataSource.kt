package dao

import app.media.entity.MediaEntity

/** Queries and writes on the `audio` table (implemented by [AudioDao]). */
interface AudioDataSource {
    suspend fun getAll(): List<MediaEntity>

    suspend fun getByFolderPath(folderPath: String): List<MediaEntity>

    /** [fileName] is a LIKE pattern; the caller adds the wildcards. */
    suspend fun searchByFileName(fileName: String?): List<MediaEntity>

    suspend fun deleteByFilePath(filePath: String?)

    /** Inserts, replacing a row with the same filePath. */
    suspend fun insertAll(vararg entries: MediaEntity)
}
