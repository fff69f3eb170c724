package app.util

import java.io.File

/** File names that do not clash with existing files. */
object PathNames {
    /**
     * [path] itself when no file is there, else the first free "name_1.ext", "name_2.ext" ... in the
     * same folder.
     */
    @JvmStatic
    fun uniqueName(path: String): String {
        val file = File(path)
        if (!file.exists()) return path
        val dot = file.name.lastIndexOf('.')
        val base = if (dot > 0) file.name.substring(0, dot) else file.name
        val ext = if (dot > 0) file.name.substring(dot) else ""
        var i = 1
        while (true) {
            val candidate = File(file.parentFile, "${base}_$i$ext")
            if (!candidate.exists()) return candidate.path
            i++
        }
    }
}
