package app.util

/** File names that do not clash with existing files. */
object PathNames {
    /**
     * [path] itself when no file is there, else the first free "name(1).ext", "name(2).ext" ... in the
     * same folder (the same names as the save screen's [PathUtils.generateSavePath]).
     */
    @JvmStatic
    fun uniqueName(path: String): String = PathUtils.generateSavePath(path)
}
