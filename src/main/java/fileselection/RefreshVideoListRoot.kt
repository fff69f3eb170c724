package fileselection

import android.content.ContentUris
import android.provider.MediaStore
import app.dispatch.AppContext
import app.util.getFileName
import app.util.md5
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.string4converter2.R

internal fun FileSelectionViewModel.refreshVideoListRoot() {
    val dataList = synchronized(videoItems) { videoItems.sortedWith(SortOrderComparator.BY_TIME) }.map { item ->
        val uri = if (item.fileId != 0L) {
            ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.fileId)
        } else null
        MediaBean(
            fileName = item.filePath.getFileName(),
            filePath = item.filePath,
            fileSize = item.fileSize,
            duration = item.duration,
            quality = 0L,
            fileCoverUrl = uri?.toString(),
            uniqueKey = item.filePath.md5()
        )
    }
    // Title and path are reset only on the call where loadState is 1 and only while the root is
    // shown (a chosen folder keeps its title); loadState grows on every call.
    if (loadState == 1 && currentPath.get() == AppContext.context!!.getString(R.string.media_converter_file_late)) {
        titleField.set(AppContext.context!!.getString(R.string.media_converter_file_late))
        currentPath.set(AppContext.context.getString(R.string.media_converter_file_late))
    }
    loadState++
    mediaList.postValue(dataList)
}
