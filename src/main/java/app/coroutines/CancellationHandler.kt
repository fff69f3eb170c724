/*
 * Cancels both the Android CancellationSignal and the coroutine Job when invoked, and ignores the
 * throwable passed in.
 */
package app.coroutines

import android.os.CancellationSignal
import kotlinx.coroutines.Job

class CancellationHandler(
    private val cancellationSignal: CancellationSignal,
    private val job: Job
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        cancellationSignal.cancel()
        job.cancel()
    }
}
