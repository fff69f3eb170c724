package random

import java.io.Serializable
import platform.PlatformDefaults

/**
 * Source of random int values with a shared default instance.
 */
internal abstract class RandomSource {

    /**
     * Returns the next random int.
     */
    abstract fun nextInt(): Int

    /**
     * Default is created once, when the companion is first initialised.
     */
    companion object {
        val Default: RandomSource = DefaultRandomSource()
    }

    // Delegates to the platform's default source.
    private class DefaultRandomSource : RandomSource(), Serializable {
        /**
         * Resolved once at construction; every nextInt call reuses this same source.
         */
        private val active = PlatformDefaults.instance.defaultRandom()

        override fun nextInt(): Int {
            return active.nextInt()
        }
    }
}
