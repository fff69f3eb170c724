package platform

import app.compat.SdkAwareFactory
import g7.a_2
import random.RandomSource

/** The platform helpers chosen for this runtime (by SDK level) and the default random source they give. */
internal class PlatformDefaults(private val implementations: a_2) {
    fun defaultRandom(): RandomSource = implementations.create()

    companion object {
        val instance = PlatformDefaults(SdkAwareFactory())
    }
}
