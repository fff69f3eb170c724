package platform

import app.compat.SdkAwareFactory
import random.RandomSource

/** The platform helpers chosen for this runtime (by SDK level) and the default random source they give. */
internal class PlatformDefaults(private val implementations: PlatformImplementations) {
    fun defaultRandom(): RandomSource = implementations.create()

    companion object {
        val instance = PlatformDefaults(SdkAwareFactory())
    }
}
