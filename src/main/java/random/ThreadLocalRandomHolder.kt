/*
 * Answers each random() call with the Random returned by its ThreadLocalStorage.
 */
package random

import java.util.Random

internal class ThreadLocalRandomHolder: RandomProvider() {
    private val storage = ThreadLocalStorage()

    override fun random(): Random = storage.get()
}
