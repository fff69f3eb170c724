/*
 * Rebuilds the local video table from a MediaStore query run on the IO dispatcher. The scan keeps
 * only files whose extension is accepted and drops invalid files. An empty table receives every
 * scanned entry. Otherwise rows are matched by file path, and scan entries with no matching row
 * are inserted. Rows that have no matching scan entry are deleted only when the scan finished
 * without an error. The result is false when nothing is left after filtering, and true otherwise.
 */
package fileselection

import android.provider.MediaStore
import app.dispatch.AppContext
import entity.VideoEntry
import app.media.store.VideoQuery
import app.media.store.MediaDatabase
import app.util.getParentPath
import app.util.getFileName
import app.util.getFileTitle
import app.util.getFileExtension
import app.util.isInvalidFile
import app.util.toFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshSystemVideo(
    mimeTypes: Array<String>?
): Boolean = withContext(Dispatchers.IO) {
    // Columns are read by index 0 to 4 below, so the column order of VideoQuery.PROJECTION must
    // match those indexes.
    val cursor = AppContext.context!!.contentResolver.query(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        VideoQuery.PROJECTION,
        null,
        null,
        "date_added ASC",
        null
    )

    // 收集扫描结果为局部变量
    val list = ArrayList<VideoEntry>()
    // A scan cut short by an error is incomplete: the stored rows it did not reach are kept.
    var complete = true
    try {
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val path = cursor.getString(1)
                // The extension is lowercased, so a match holds only against lowercase entries in
                // mimeTypes.
                val mimeType = path.getFileExtension().lowercase()
                // A null mimeTypes accepts every type; otherwise the file's extension must be
                // listed (the callers pass extensions, as for audio).
                if (mimeTypes == null || mimeTypes.contains(mimeType)) {
                    val videoId = cursor.getLong(0)
                    val displayName = path.getFileName()
                    val displayNameWithoutExtension = path.getFileTitle()
                    val duration = cursor.getLong(2)
                    val size = cursor.getLong(3)
                    val modifiedTime = cursor.getLong(4)
                    list += VideoEntry(
                        0,
                        fileId = videoId,
                        addDate = modifiedTime,
                        folderPath = path.getParentPath(),
                        fileName = displayName,
                        filePath = path,
                        duration = duration,
                        fileSize = size
                    )
                }
            }
        }
    } catch (e: Exception) {
        // On an error the entries collected so far are kept and still synced below.
        e.printStackTrace()
        complete = false
    } finally {
        cursor?.close()
    }
    // Entries whose file fails isInvalidFile are dropped before any database work.
    list.removeIf { isInvalidFile(it.filePath.toFile()) }
    // An empty result returns false without touching the table, so no stored rows are deleted even
    // if every video is gone.
    if (list.isEmpty()) {
        return@withContext false
    }

    MediaDatabase.instance.videoSource().run {
        val dbList = getAll()
        if (dbList.isEmpty()) {
            insertAll(*list.toTypedArray())
            return@withContext true
        }
        // 删除系统中已不存在的数据库项
        dbList.forEach { dbItem ->
            val stillExists = list.removeIf { newItem -> newItem.filePath == dbItem.filePath }
            if (!stillExists && complete) {
                deleteByFilePath(dbItem.filePath)
            }
        }
        // 插入系统中新增的数据
        if (list.isNotEmpty()) {
            insertAll(*list.toTypedArray())
        }
        true
    }
}
