/*
 * RandomProvider that returns the calling thread's ThreadLocalRandom on each random() call.
 */
package threadlocal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomProvider

internal class CurrentThreadRandom : RandomProvider() {
    override fun random(): Random = ThreadLocalRandom.current()
}
