package app.paths

import app.dispatch.AppContext

// Prefers the external files dir, then the external cache dir, then the internal files dir.
private object DefaultCacheDirFactory : () -> String {
    override fun invoke(): String {
        // AppContext.context must be set before DEFAULT_CACHE_PATH is first read.
        val ctx = AppContext.context!!
        val files = ctx.getExternalFilesDir(null)
        val extCache = ctx.externalCacheDir
        if (files != null) return files.absolutePath
        if (extCache != null) return extCache.absolutePath
        return ctx.filesDir.absolutePath
    }
}

object CacheHolder {
    /**
     * Computed once on first read and then reused, so later storage changes do not alter it.
     */
    val DEFAULT_CACHE_PATH: String by lazy(DefaultCacheDirFactory)
}
