package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the screens run their work on. */
object DispatcherProvider {
    /** File and decoding work, off the main thread. */
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
