/*
 * Runs a callable on whatever thread calls run(). The call's return value, or whatever it throws,
 * goes to the holder's setResult or setException.
 */
package app.taskimpl;

import java.util.concurrent.Callable;

import app.common.MultiHolder;

/** Runs a callable and completes the holder's task with its result or exception. */
public class CallableRunner implements Runnable {
    private final MultiHolder completion;
    private final Callable callable;

    public CallableRunner(MultiHolder completion, Callable callable) {
        this.completion = completion;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            completion.setResult(callable.call());
        } catch (Exception e) {
            // Checked and runtime exceptions are passed on unchanged.
            completion.setException(e);
        } catch (Throwable t) {
            // Errors and any other non-Exception throwables are wrapped in a RuntimeException, so
            // the holder still receives an Exception.
            completion.setException(new RuntimeException(t));
        }
    }
}
