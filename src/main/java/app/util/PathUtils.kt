package app.util

import java.io.File

/** Where results are written. */
object PathUtils {
    /**
     * A path like [path] that no file takes yet: "name.mp3", then "name(1).mp3", "name(2).mp3" ...
     */
    @JvmStatic
    fun generateSavePath(path: String?): String {
        val file = File(path ?: return "")
        if (!file.exists()) return file.path
        val dot = file.name.lastIndexOf('.')
        val base = if (dot > 0) file.name.substring(0, dot) else file.name
        val ext = if (dot > 0) file.name.substring(dot) else ""
        var i = 1
        while (true) {
            val candidate = File(file.parentFile, "$base($i)$ext")
            if (!candidate.exists()) return candidate.path
            i++
        }
    }
}
