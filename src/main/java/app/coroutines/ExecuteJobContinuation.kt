/*
 * Runs a Callable and resumes the given continuation with its result, or with the exception when
 * the call throws.
 */
package app.coroutines

import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal fun <R> executeJob(
    callable: Callable<R>,
    continuation: CancellableContinuation<R>
) {
    try {
        continuation.resume(callable.call())
    } catch (e: Throwable) {
        continuation.resumeWithException(e)
    }
}
