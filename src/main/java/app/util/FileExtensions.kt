package app.util

import android.content.Context
import android.webkit.MimeTypeMap
import app.dispatch.AppContext
import com.google.android.play.core.appupdate.d_2
import theme.ThemeUtils
import java.io.File
import java.util.Locale

// Kotlin forms of the path, size and resource helpers of d_2, AppUtils and AppUtils2, under the
// names the Kotlin callers import from app.util.

/** The file name of a path (with its extension). */
fun String?.getFileName(): String = if (this == null) "" else d_2.t(this)

/** The file name without its extension. */
fun String?.getFileTitle(): String = if (this == null) "" else d_2.u(this)

/** The extension of a path, without the dot. */
fun String?.getFileExtension(): String = if (this == null) "" else d_2.s(this)

/** The folder of a path. */
fun String?.getParentPath(): String = if (this == null) "" else (d_2.r(this) ?: "")

fun String?.getFileSize(): Long = if (this == null) 0L else d_2.v(this)

fun String?.isFileExists(): Boolean = d_2.D(this)

fun String.exists(): Boolean = File(this).exists()

/** The length of the media file in milliseconds (0 when unreadable). */
fun String?.getMediaDuration(): Long = if (this == null) 0L else AppUtils2.getMediaDuration(this)

/** The MIME type told by the path's extension, e.g. "video/mp4". */
fun String?.getMimeType(): String? =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension().lowercase(Locale.ROOT))
        ?: when (getFileExtension().lowercase(Locale.ROOT)) {
            "mp4", "m4v" -> "video/mp4"
            "3gp" -> "video/3gpp"
            "mkv" -> "video/x-matroska"
            "webm" -> "video/webm"
            "avi" -> "video/x-msvideo"
            "mov" -> "video/quicktime"
            "flv" -> "video/x-flv"
            "wmv" -> "video/x-ms-wmv"
            "ts" -> "video/mp2t"
            else -> null
        }

fun String?.toFile(): File? = AppUtils.fileOrNull(this)

fun isInvalidFile(file: File?): Boolean = AppUtils.isInvalidFile(file)

fun String?.md5(): String = AppUtils.md5(this)

/** A duration in milliseconds as shown in the lists (mm:ss or hh:mm:ss). */
fun Long.formatDuration(): String = AppUtils2.formatDuration(this)

/** A size in bytes as shown in the lists (KB, MB ...). */
fun Long.formatSize(): String = d_2.q(this)

/** A string resource. */
fun str(id: Int): String = d_2.J(id)

fun Context.isNightMode(): Boolean = ThemeUtils.isNightMode(this)

fun isNightMode(): Boolean = ThemeUtils.isNightMode(AppContext.context)
