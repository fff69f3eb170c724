package app.compat

import threadlocal.CurrentThreadRandom
import random.RandomSource
import suppress.ThrowableSuppressor
import random.ThreadLocalRandomHolder

/**
 * Picks the [RandomSource] by the Android SDK level.
 *
 * Below API 24 the holder-based source is used. On API 24 and up, or when the
 * level cannot be read, the per-thread variant is used.
 */
open class SdkAwareFactory : ThrowableSuppressor() {

    /**
     * A null level, meaning not on Android or unreadable, takes the per-thread branch just like
     * API 24 and up. For example, 23 gives the holder and 24 does not.
     */
    final override fun create(): RandomSource {
        val level = BuildInfo.sdkInt
        return if (level != null && level < 24) {
            ThreadLocalRandomHolder()
        } else {
            CurrentThreadRandom()
        }
    }

    object BuildInfo {
        // Read reflectively; null when not on Android or when the value is not positive
        @JvmField
        val sdkInt: Int? = runCatching {
            @Suppress("PrivateApi")
            val versionClass = Class.forName("android.os.Build\$VERSION")
            // The as? cast gives null instead of throwing if the field is not an Int. A failing
            // lookup is caught by runCatching.
            versionClass.getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
