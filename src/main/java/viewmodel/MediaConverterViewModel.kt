package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dispatch.BaseViewModel
import app.util.AppUtils
import app.util.AppUtils2
import com.fenvaro.data.bean.MediaBean
import enums.SaveType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The converter's list: the picked files as [MediaBean]s (name without extension, size, duration),
 * at most [MAX_COUNT], each path once. Every change is posted to [updateLiveData].
 */
class MediaConverterViewModel : BaseViewModel() {

    var saveType: SaveType = SaveType.AUDIO_CONVERTER

    /** The files to convert, in the order they were added. Read and changed on the main thread. */
    val mediaList = ArrayList<MediaBean>()

    /** The current list after every change. */
    val updateLiveData = MutableLiveData<List<MediaBean>>()

    /**
     * Adds the files at [paths] (replacing the list unless [append]); the files are read on a
     * background thread, the list changes on the main thread.
     */
    fun addMedia(paths: ArrayList<String>, append: Boolean) {
        val video = saveType == SaveType.VIDEO_TO_AUDIO
        viewModelScope.launch(Dispatchers.IO) {
            val beans = paths.distinct().map { toMediaBean(it, video) }
            withContext(Dispatchers.Main) {
                if (!append) mediaList.clear()
                for (bean in beans) {
                    if (mediaList.size >= MAX_COUNT) break
                    if (mediaList.none { it.filePath == bean.filePath }) mediaList.add(bean)
                }
                updateLiveData.value = ArrayList(mediaList)
            }
        }
    }

    /** Gives the item a new name; the converted file is saved under it. */
    fun rename(item: MediaBean, newName: String) {
        val name = newName.trim()
        if (name.isEmpty()) return
        item.fileName = name
        updateLiveData.value = ArrayList(mediaList)
    }

    /** Takes the item off the list (the file itself stays). */
    fun remove(item: MediaBean) {
        if (mediaList.remove(item)) {
            updateLiveData.value = ArrayList(mediaList)
        }
    }

    private fun toMediaBean(path: String, video: Boolean): MediaBean {
        val file = File(path)
        return MediaBean(
            fileCoverUrl = if (video) path else null,
            filePath = path,
            fileName = file.nameWithoutExtension,
            fileSize = file.length(),
            lastModified = file.lastModified(),
            duration = AppUtils2.getMediaDuration(path),
            folderPath = file.parent,
            uniqueKey = AppUtils.md5(path)
        )
    }

    companion object {
        /** The most files the converter takes at once. */
        const val MAX_COUNT = 9
    }
}
