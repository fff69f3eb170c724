package s7;

import kotlin.coroutines.CoroutineContext;

/**
 * Last resort for coroutine exceptions that no handler took, under its minified name
 * (kotlinx.coroutines' handleUncaughtCoroutineException): hands it to the thread's uncaught-exception handler.
 */
public final class v_2 {
    private v_2() {
    }

    public static void a(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, exception);
        } else {
            exception.printStackTrace();
        }
    }
}
