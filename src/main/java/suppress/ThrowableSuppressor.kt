/*
 * Routes suppressed exceptions: with a reflectively read Android SDK level below 19 it defers to
 * the base implementation. Otherwise, including off Android where sdkInt is null, it calls
 * Throwable.addSuppressed.
 */
package suppress

open class ThrowableSuppressor : platform.PlatformImplementations() {
    override fun addSuppressed(thrown: Throwable, suppressed: Throwable) {
        if (BuildVersion.sdkInt?.let {
                it < 19
            } == true) {
            super.addSuppressed(thrown, suppressed)
        } else {
            thrown.addSuppressed(suppressed)
        }
    }

    object BuildVersion {
        @JvmField
        val sdkInt = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null ) as? Int
        } catch (e: Throwable) { null }
            .takeIf { it?.let { version -> version > 0 } == true }
    }
}
