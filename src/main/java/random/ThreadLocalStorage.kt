package random

import java.util.Random

/** Per-thread storage of a java.util.Random, created on a thread's first get(). */
internal class ThreadLocalStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
