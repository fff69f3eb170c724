package app.media.store

import entity.PortfolioEntry

/** Queries and writes on the `portfolio` table (implemented by the generated [PortfolioDao]). */
interface PortfolioDataSource {
    /** Every saved work. */
    suspend fun getAll(): List<PortfolioEntry>

    /** The works saved by one tool ([entity.PortfolioEntry.saveType], e.g. "AudioEditor"). */
    suspend fun getBySaveType(saveType: String?): List<PortfolioEntry>

    suspend fun deleteByFilePath(filePath: String?)

    /** Renames the row stored under [oldFilePath] to [fileName] at [filePath]. */
    suspend fun updateFileNameAndPath(oldFilePath: String?, fileName: String?, filePath: String?)

    /** Inserts, replacing a row with the same filePath. */
    suspend fun insertAll(vararg entries: PortfolioEntry)
}
