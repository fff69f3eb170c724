package fileselection

import android.content.ContentUris
import android.provider.MediaStore
import app.dispatch.AppContext
import app.util.getFileName
import app.util.md5
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.string4converter2.R

internal fun FileSelectionViewModel.refreshVideoListRoot() {
    val dataList = videoItems.sortedWith(SortOrderComparator.BY_TIME).map { item ->
        val uri = if (item.id != 0L) {
            ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.id)
        } else null
        MediaBean(
            fileName = item.path.getFileName(),
            path = item.path,
            size = item.size,
            duration = item.duration,
            quality = 0L,
            url = uri?.toString(),
            md5 = item.path.md5()
        )
    }
    // Title and path are set only on the call where loadState is 1; loadState grows on every call.
    if (loadState == 1) {
        titleField.set(AppContext.context.getString(R.string.media_converter_file_late))
        currentPath.set(AppContext.context.getString(R.string.media_converter_file_late))
    }
    loadState++
    mediaList.setValue(dataList)
}
