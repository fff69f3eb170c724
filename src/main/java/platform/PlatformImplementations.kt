package platform

import random.RandomSource
import random.ThreadLocalRandomHolder

/**
 * The platform helpers' base (as the Kotlin runtime's PlatformImplementations):
 * suppressed exceptions and the default random source, which suppress.ThrowableSuppressor and
 * app.compat.SdkAwareFactory refine by SDK level.
 */
open class PlatformImplementations {
    /** Adds [suppressed] to [thrown] where the runtime has Throwable.addSuppressed (reflective lookup, as before API 19 it may lack it). */
    open fun addSuppressed(thrown: Throwable, suppressed: Throwable) {
        runCatching {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(thrown, suppressed)
        }
    }

    /** The default random source: one java.util.Random per thread, kept by the holder. */
    internal open fun create(): RandomSource = ThreadLocalRandomHolder()
}
