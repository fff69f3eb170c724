package record

import app.paths.CachePaths

/** Where recordings are kept. */
object RecordConfig {
    /** The recorder's folder (the cache folder the voice changer converts into). */
    @JvmStatic
    val recordDir: String
        get() = CachePaths.mp3FilePath
}
