package g7

import random.RandomSource
import random.ThreadLocalRandomHolder

/**
 * The platform helpers' base under its minified name (the Kotlin runtime's PlatformImplementations):
 * suppressed exceptions and the default random source, which suppress.ThrowableSuppressor and
 * app.compat.SdkAwareFactory refine by SDK level.
 */
open class a_2 {
    /** Adds [suppressed] to [thrown] where the runtime has Throwable.addSuppressed (reflective lookup, as before API 19 it may lack it). */
    open fun a(thrown: Throwable, suppressed: Throwable) {
        runCatching {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(thrown, suppressed)
        }
    }

    /** The default random source: one java.util.Random per thread, kept by the holder. */
    internal open fun create(): RandomSource = ThreadLocalRandomHolder()
}
