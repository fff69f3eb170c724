/*
 * Keeps the portfolio list of saved media. getData reads entries from MediaDatabase, keeps those
 * that pass d_2.D, sorts them and posts the shared mediaList through portfolioData. updateFile and
 * deleteFile change the database on the IO dispatcher, then broadcast a refresh and pass the
 * touched paths to FileUtil.notifyMedia. The saveType that getData stamps on each bean decides
 * which tab the WORK_REFRESH broadcast names. mediaList and pendingList are copy-on-write, so they
 * can be iterated while the coroutines change them.
 */
package portfolio2

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dispatch.AppContext
import app.dispatch.BaseViewModel
import app.paths.CachePaths
import com.fenvaro.data.bean.MediaBean
import com.google.android.play.core.appupdate.d_2
import com.huawei.hms.audioeditor.sdk.util.FileUtil
import app.media.store.MediaDatabase
import entity.PortfolioEntry
import fileselection.SortOrderComparator
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PortfolioListViewModel : BaseViewModel() {

    var currentMedia: MediaBean? = null
    /**
     * Cleared and refilled by getData on each load; deleteFile removes items from it at once,
     * before the database delete runs.
     */
    var mediaList = CopyOnWriteArrayList<MediaBean>()
    var pendingList = CopyOnWriteArrayList<MediaBean>()
    /**
     * getData posts mediaList itself here, using postValue because it runs on an IO thread.
     */
    val portfolioData = MutableLiveData<List<MediaBean>>()
    var selectedList = arrayListOf<MediaBean>()
    var hasPendingItems = !pendingList.isNullOrEmpty()
    /** One load at a time fills mediaList (a refresh can start while a load still runs). */
    private val loadLock = Mutex()

    /**
     * Sends WORK_REFRESH_ALL with no extras; throws if AppContext.context is null.
     */
    fun notifyRefreshAll() {
        val intent = Intent()
        intent.action = "WORK_REFRESH_ALL"
        AppContext.context!!.sendBroadcast(intent)
    }

    /**
     * The save_type extra names the tab to reload: either a tool name or all.
     */
    fun sendRefreshBroadcast(saveType: String) {
        val intent = Intent()
        intent.action = "WORK_REFRESH"
        intent.putExtra("save_type", saveType)
        AppContext.context!!.sendBroadcast(intent)
    }

    /**
     * data.filePath (the old path) and data.fileName (the new name) are read before the IO
     * coroutine starts, since the caller moves data.filePath to the new path right after this call;
     * both must be non-null, or the !! throws inside the coroutine.
     */
    fun updateFile(data: MediaBean, updateFilePath: String) {
        val coverUrl = data.filePath
        val path = data.fileName
        viewModelScope.launch(Dispatchers.IO) {
            MediaDatabase.instance.portfolioDataSource()
                .updateFileNameAndPath(coverUrl!!, path!!, updateFilePath)
            // The folder of the file tells which tool saved it
            val dir = d_2.r(coverUrl) + "/"
            var type =""
            // A folder that matches none of the five cache paths leaves type empty, and that empty
            // string is what goes out when saveType is all.
            when(dir){
                CachePaths.audioEditorPath -> {
                    type = "AudioEditor"
                }
                CachePaths.audioConverterPath -> {
                    type = "AudioConverter"
                }
                CachePaths.videoToAudioPath -> {
                    type = "VideoToAudio"
                }
                CachePaths.audioMergerPath -> {
                    type = "AudioMerger"
                }
                CachePaths.voiceChangerPath -> {
                    type = "VoiceChanger"
                }
            }
            // A bean loaded under the all tab gets its tool's tab refreshed, and a bean loaded
            // under a tool tab gets all refreshed, so the other view that lists the file reloads.
            // For example, a file under audioEditorPath shown in all broadcasts save_type
            // AudioEditor.
            if(data.saveType == "all"){
                sendRefreshBroadcast(type)
            }else {
                sendRefreshBroadcast("all")
            }
            FileUtil.notifyMedia(AppContext.context!!, coverUrl)
            FileUtil.notifyMedia(AppContext.context!!, updateFilePath)
        }
    }

    fun deleteFile(data: MediaBean, batchDelete: Boolean) {
        // The in-memory lists are trimmed on the calling thread before the coroutine starts, so a
        // read right after this call no longer finds the item.
        if (mediaList.contains(data)) {
            mediaList.remove(data)
        }
        if (pendingList.contains(data)) {
            pendingList.remove(data)
        }

        viewModelScope.launch(Dispatchers.IO) {
            val coverUrl = data.filePath

            MediaDatabase.instance.portfolioDataSource()
                .deleteByFilePath(coverUrl!!)

            // With batchDelete true, no WORK_REFRESH goes out for this item, but the database row
            // is still deleted and notifyMedia still runs.
            if (!batchDelete) {
                // The folder of the file tells which tool saved it
                val dir = d_2.r(coverUrl) + "/"
                var type =""
                when(dir){
                    CachePaths.audioEditorPath -> {
                        type = "AudioEditor"
                    }
                    CachePaths.audioConverterPath -> {
                        type = "AudioConverter"
                    }
                    CachePaths.videoToAudioPath -> {
                        type = "VideoToAudio"
                    }
                    CachePaths.audioMergerPath -> {
                        type = "AudioMerger"
                    }
                    CachePaths.voiceChangerPath -> {
                        type = "VoiceChanger"
                    }
                }
                if(data.saveType == "all"){
                    sendRefreshBroadcast(type)
                }else {
                    sendRefreshBroadcast("all")
                }
            }

            FileUtil.notifyMedia(AppContext.context!!, data.filePath)
        }
    }

    fun getData(category: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // withLock makes a second getData wait until the first has posted, so two loads never
            // clear and fill mediaList at the same time.
            val loaded = loadLock.withLock { withContext(Dispatchers.IO) {
                mediaList.clear()
                val list = CopyOnWriteArrayList<PortfolioEntry>()
                list.clear()
                if (category != "all") {
                    list.addAll(
                        MediaDatabase.instance.portfolioDataSource().getBySaveType(category)
                    )
                } else {
                    list.addAll(
                        MediaDatabase.instance.portfolioDataSource().getAll()
                    )
                }
                // An empty query still posts the now-cleared mediaList, so the screen shows an
                // empty list instead of the old rows.
                if (list.isEmpty()) {
                    portfolioData.postValue(mediaList)
                    return@withContext false
                }
                // Drop entries whose file no longer exists
                list.forEach {
                    // Removing inside forEach is allowed here because a CopyOnWriteArrayList
                    // iterates over a snapshot.
                    if (!d_2.D(it.filePath)) {
                        list.remove(it)
                    }
                }

                mediaList.addAll(
                    list.sortedWith(SortOrderComparator.BY_VALUE).map {
                        MediaBean(
                            it.fileCoverUri,
                            it.filePath,
                            it.fileName,
                            it.fileSize,
                            it.date,
                            it.duration,
                            audioAlbumId = it.albumId,
                            saveType = category
                        )
                    }.toList()
                )
                portfolioData.postValue(mediaList)
                return@withContext true
            } }
        }
    }
}
