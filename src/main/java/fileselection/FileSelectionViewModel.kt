/*
 * Backs a picker that lists the device's audio or video files, by folder or all at once, and keeps
 * a database copy of what MediaStore reports. loadListMedia rescans MediaStore into MediaDatabase
 * and then rereads the rows, while openDirectory and searchMedia refill the same lists from
 * database queries alone. Every refill goes through a refresh method that builds MediaBean rows
 * and posts them to mediaList; folder counts go to folders. mediaType chooses audio or video for
 * all of these, and currentPath with titleField holds either the root label string or an open
 * folder path. All work runs in viewModelScope coroutines on Dispatchers.IO, so the item lists are
 * changed from several coroutines and guarded by their own locks.
 */
package fileselection

import android.provider.MediaStore
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dispatch.AppContext
import app.dispatch.BaseViewModel
import model.FolderVideoCount
import enums.MediaSelectorType
import app.media.entity.MediaEntity
import app.media.store.MediaDatabase
import app.util.AppUtils
import app.util.AppUtils2
import com.google.android.play.core.appupdate.d_2
import entity.VideoEntry
import android.media.MediaMetadataRetriever
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.string4converter2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fileselection.refreshSystemVideo as refreshSystemVideoCoroutine
import fileselection.refreshVideoListRoot as refreshVideoListRootCoroutine

class FileSelectionViewModel : BaseViewModel() {

    /**
     * Folder entries with their file counts for the current mediaType, posted by
     * loadListDirectoryCoroutine.
     */
    val folders = MutableLiveData<List<FolderVideoCount>>()
    /**
     * The rows shown; it is posted from background coroutines, and an empty list means the scan
     * found no usable file.
     */
    val mediaList = MutableLiveData<List<MediaBean>>()
    val mediaCount = MutableLiveData<Int>()
    val items = mutableListOf<MediaBean>()
    /**
     * 0 until refreshAudioListRoot builds its first list, then 1 for good, since it is only raised
     * from 0.
     */
    var loadState = 0
    /**
     * Raised to 1 when covers are first requested and never lowered, so with loadState the cover
     * job starts at most once per view model.
     */
    var retryCount = 0
    /**
     * Read by every load, search and folder count, so it must be set before loadListMedia is
     * called.
     */
    var mediaType: MediaSelectorType = MediaSelectorType.AUDIO

    /**
     * Rows behind the shown list; they are replaced only through refill, and audioItems is copied
     * under the same lock in refreshAudioListRoot.
     */
    val audioItems = mutableListOf<MediaEntity>()
    val videoItems = mutableListOf<VideoEntry>()

    /** Replaces the list's items under its lock, as several loads can fill it at once. */
    private fun <T> MutableList<T>.refill(items: List<T>) = synchronized(this) {
        // Clearing and adding inside one lock means a reader never sees the list empty or half
        // filled.
        clear()
        addAll(items)
    }

    /**
     * Beans picked by the user, in picking order; toggleSelection keeps each at most once, matched
     * by MediaBean equality.
     */
    @JvmField
    val selectedBeans = mutableListOf<MediaBean>()
    val isLoading = ObservableBoolean()

    /**
     * Holds either the media_converter_file_late label, meaning every file of the type, or a
     * folder path passed to getByFolderPath.
     */
    val currentPath = ObservableField<String>()
    val titleField = ObservableField<String>()

    fun loadListMedia(suffix: Array<String>?) {
        currentPath.set(null)
        // Shows the root from whatever the database already holds, before the system scan below
        // changes it.
        openDirectory(AppContext.context!!.getString(R.string.media_converter_file_late))
        // The scan runs off the main thread, so this method returns right after openDirectory.
        viewModelScope.launch(Dispatchers.IO) {
            // the cached folders first, in the same coroutine: posted later, they would replace the rescanned ones
            loadListDirectoryCoroutine()
            if (mediaType == MediaSelectorType.AUDIO) {
                val success = withContext(Dispatchers.IO) {
                    refreshSystemAudioCoroutine(suffix)
                }
                // The list is rebuilt from all stored rows only after a scan that found files, so
                // it reflects the rows just inserted and deleted.
                if (success) {
                    val result = MediaDatabase.instance.audioSource().getAll()
                    audioItems.refill(result)
                    refreshAudioListRoot()
                }
                // No usable file on the device: an empty list (the empty view) ends the loading.
                if (!success) mediaList.postValue(emptyList())
            } else {
                val success = withContext(Dispatchers.IO) {
                    refreshSystemVideoCoroutine(suffix)
                }
                if (success) {
                    val result = MediaDatabase.instance.videoSource().getAll()
                    videoItems.refill(result)
                    refreshVideoListRoot()
                }
                if (!success) mediaList.postValue(emptyList())
            }
            // Folder counts are read again from the updated database; the first read above gave
            // the counts from before the scan.
            viewModelScope.launch(Dispatchers.IO) {
                loadListDirectoryCoroutine()
            }
        }
    }

    //打开文件夹
    fun openDirectory(path: String?) {
        val late = AppContext.context!!.getString(R.string.media_converter_file_late)
        // A null path or the root label itself shows every file of the type; any other value is
        // treated as a folder path.
        if (path == null || path == late) {
            titleField.set(AppContext.context!!.getString(R.string.media_converter_file_late))
            currentPath.set(AppContext.context!!.getString(R.string.media_converter_file_late))
        } else {
            // The title uses the same d_2.t value that list rows use as their file name.
            titleField.set(d_2.t(path))
            currentPath.set(path)
            if (path.equals(currentPath)) return@openDirectory
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (mediaType == MediaSelectorType.AUDIO) {
                // currentPath is read again inside the coroutine, so a later openDirectory call
                // that ran first decides which query is made.
                val result = if (currentPath.get().toString() != late) {
                    MediaDatabase.instance.audioSource()
                        .getByFolderPath(currentPath.get().toString())
                } else {
                    MediaDatabase.instance.audioSource().getAll()
                }
                // An empty result leaves the previous list untouched: a folder whose files are all
                // gone still shows its old rows.
                if (result.isEmpty()) {
                    return@launch
                }
                audioItems.refill(result)
                refreshAudioListRoot()
            } else {
                val result = if (currentPath.get().toString() != late) {
                    MediaDatabase.instance.videoSource()
                        .getByFolderPath(currentPath.get().toString())
                } else {
                    MediaDatabase.instance.videoSource().getAll()
                }
                if (result.isEmpty()) {
                    return@launch
                }
                videoItems.refill(result)
                refreshVideoListRoot()
            }
        }
    }

    var searchJob: Job? = null
    //搜索
    fun searchMedia(keyword: String, hasFocus: Boolean) {
        // Text changes while the search box lacks focus are ignored and the list stays as it is.
        if (!hasFocus) {
            return
        }
        // Cancelling the previous job means a newer keyword replaces an older search still waiting
        // to run.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // Wrapped in % wildcards so the keyword can match anywhere in the name: "mix" becomes
            // "%mix%".
            val pattern = "%${keyword}%"
            if (mediaType == MediaSelectorType.AUDIO) {
                val result = MediaDatabase.instance.audioSource().searchByFileName(pattern)
                audioItems.refill(result)
                refreshAudioListRoot()
            } else {
                val result = MediaDatabase.instance.videoSource().searchByFileName(pattern)
                videoItems.refill(result)
                refreshVideoListRoot()
            }
        }
    }

    fun toggleSelection(itemBean: MediaBean) {
        // A second toggle of the same bean removes it, so selecting twice leaves it unselected.
        if (selectedBeans.contains(itemBean)) {
            selectedBeans.remove(itemBean)
        } else {
            selectedBeans.add(itemBean)
        }
    }

    private fun refreshAudioListRoot() {
        viewModelScope.launch(Dispatchers.IO) {
            // The lists are filled by several coroutines at once, so each change and this copy hold
            // the list's lock.
            val beans = synchronized(audioItems) { audioItems.sortedWith(LongValueComparator.INSTANCE) }
                .map {
                    // uniqueKey is the md5 of the path, so the same file gets the same cover cache
                    // name on every load.
                    MediaBean(
                        fileName = d_2.t(it.filePath),
                        filePath = it.filePath,
                        duration = it.duration,
                        fileSize = it.fileSize,
                        folderPath = it.folderPath,
                        lastModified = it.addDate,
                        uniqueKey = AppUtils.md5(it.filePath)
                    )
                }
            val late = AppContext.context!!.getString(R.string.media_converter_file_late)
            // loadState is 0 only for the first list built, and then becomes 1. Covers are loaded
            // only for that first list; later lists keep the title and path of the folder they
            // list (the root label is reset only while the root is shown).
            if (loadState == 1 && currentPath.get() == late) {
                titleField.set(late)
                currentPath.set(late)
            }
            if (loadState == 0) {
                loadState++
                if (retryCount <= 0) {
                    retryCount++
                    viewModelScope.launch(Dispatchers.IO) {
                        loadAudioCoverCoroutine(beans)
                    }
                }
            }
            mediaList.postValue(beans)
        }
    }

    private fun refreshVideoListRoot() {
        viewModelScope.launch(Dispatchers.IO) {
            // Video rows are built by the top-level refreshVideoListRoot, imported under the
            // Coroutine alias.
            refreshVideoListRootCoroutine()
        }
    }

    private suspend fun refreshSystemAudioCoroutine(suffix: Array<String>?): Boolean {
        // All external audio, oldest first by date_added; the getLong and getString indexes below
        // follow the column order of AUDIO_PROJECTION, and a null cursor leaves scanned empty so
        // the method returns false.
        val cursor = AppContext.context!!.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            AUDIO_PROJECTION,
            null,
            null,
            "date_added ASC",
            null
        )
        val scanned = ArrayList<MediaEntity>()
        // A scan cut short by an error is incomplete: the stored rows it did not reach are kept.
        var complete = true
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    val filePath = cursor.getString(2)
                    val extension = d_2.s(filePath).lowercase()
                    // A null suffix keeps every extension; otherwise the lower-cased extension
                    // must appear in suffix exactly, so its entries must be lower case.
                    if (suffix != null && !suffix.contains(extension)) {
                        continue
                    }
                    var duration = cursor.getLong(4)
                    // A stored duration of 0 is treated as unknown and the file is measured
                    // through AppUtils2 instead.
                    if (duration == 0L) {
                        duration = AppUtils2.getMediaDuration(filePath)
                    }
                    // skip clips shorter than one second
                    if (duration < 1000L) {
                        continue
                    }
                    val id = cursor.getLong(0)
                    val bucketId = cursor.getLong(1)
                    val fileName = d_2.t(filePath)
                    var size = cursor.getLong(3)
                    // A size of 0 is likewise replaced by the value d_2.v gives for the path.
                    if (size == 0L) {
                        size = d_2.v(filePath)
                    }
                    val dateAdded = cursor.getLong(5)
                    scanned.add(
                        MediaEntity(
                            0, id, bucketId, d_2.r(filePath), filePath,
                            fileName, null, duration, size, dateAdded
                        )
                    )
                }
            } catch (e: Exception) {
                // Rows read before the error stay in scanned and are still stored below.
                e.printStackTrace()
                complete = false
            } finally {
                cursor.close()
            }
        }
        // Drops entries whose file AppUtils judges invalid, so a row is kept only if MediaStore
        // lists it and the file itself passes the check.
        val iterator = scanned.iterator()
        while (iterator.hasNext()) {
            if (AppUtils.isInvalidFile(AppUtils.fileOrNull(iterator.next().filePath))) {
                iterator.remove()
            }
        }
        // With nothing usable the database is left as it is, and the caller posts an empty list.
        if (scanned.isEmpty()) {
            return false
        }
        val stored = MediaDatabase.instance.audioSource().getAll()
        // First fill: every scanned row is inserted without comparison.
        if (stored.isEmpty()) {
            MediaDatabase.instance.audioSource().insertAll(*scanned.toTypedArray())
            return true
        }
        // drop stored rows that are no longer on the device; whatever is left in scanned is new
        for (entity in stored) {
            val scannedIterator = scanned.iterator()
            var missing = true
            while (scannedIterator.hasNext()) {
                // Removes every scanned entry with this path, duplicates included, so a stored
                // file is never inserted a second time.
                if (scannedIterator.next().filePath == entity.filePath) {
                    scannedIterator.remove()
                    missing = false
                }
            }
            if (missing && complete) {
                MediaDatabase.instance.audioSource().deleteByFilePath(entity.filePath)
            }
        }
        // Example: stored A and B, scanned B and C after a complete scan: A is deleted, B is
        // dropped from scanned, and only C is inserted.
        if (scanned.isNotEmpty()) {
            MediaDatabase.instance.audioSource().insertAll(*scanned.toTypedArray())
        }
        return true
    }

    /** The folders of the listed type with their file counts, newest folder names as stored. */
    private suspend fun loadListDirectoryCoroutine() {
        // Audio counts are grouped in memory from all rows, with rows lacking a folderPath counted
        // together, in the order folders first appear in getAll; video counts come from a
        // dedicated query.
        val counts = if (mediaType == MediaSelectorType.AUDIO) {
            MediaDatabase.instance.audioSource().getAll()
                .groupBy { it.folderPath ?: "" }
                .map { (folder, rows) -> FolderVideoCount(folder, rows.size) }
        } else {
            MediaDatabase.instance.videoSource().getFolderVideoCounts()
        }
        folders.postValue(counts)
    }

    /**
     * Writes the embedded cover picture of each audio file to the cover cache (named by the bean's
     * uniqueKey), where CoverArtLoader finds it; files without a picture keep their type icon.
     */
    private suspend fun loadAudioCoverCoroutine(beans: List<MediaBean>) {
        var written = false
        for (bean in beans) {
            // Skipped when no cache location is given or a valid cover already exists, so each
            // file is read at most once across loads.
            val cover = AppUtils.videoCacheFile(bean.uniqueKey) ?: continue
            if (AppUtils.isValidFile(cover)) continue
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(bean.filePath)
                // continue leaves through finally, so the retriever is still released for files
                // without a picture.
                val picture = retriever.embeddedPicture ?: continue
                // The cache folder is created on the first write into it.
                cover.parentFile?.mkdirs()
                cover.writeBytes(picture)
                written = true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Errors from release are ignored so that one bad file does not stop the remaining
                // beans.
                try { retriever.release() } catch (e: Exception) { }
            }
        }
        // Rows drawn before their cover was written are drawn again.
        if (written) mediaList.postValue(ArrayList(beans))
    }

    /**
     * AUDIO_PROJECTION is read by index as _ID 0, BUCKET_ID 1, DATA 2, SIZE 3, DURATION 4 and
     * DATE_ADDED 5, so reordering it shifts every cursor read in refreshSystemAudioCoroutine.
     */
    companion object {
        /** Columns read by refreshSystemAudioCoroutine, by position. */
        @JvmField
        val AUDIO_PROJECTION = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.BUCKET_ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_ADDED
        )
    }
}
