/*
 * Every accessor and setter is synchronized on the instance. Exactly one of setResult and
 * setException can succeed.
 */
package app.taskimpl;

import app.tasks.Task;

/** A task completed once, with a result or an exception (Play Core's zzw). */
public class TaskImpl extends Task {
    private boolean complete;
    private Object result;
    private Exception exception;

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized Object getResult() {
        // Once a failure is stored, getResult rethrows it wrapped in a RuntimeException. Before
        // completion, it returns null.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    public synchronized void setResult(Object result) {
        // A second completion of either kind throws, so the first result or exception is never
        // replaced.
        if (complete) throw new IllegalStateException("Task is already complete");
        this.complete = true;
        this.result = result;
        // Wakes any threads waiting on this object's monitor for completion.
        notifyAll();
    }

    public synchronized void setException(Exception exception) {
        if (complete) throw new IllegalStateException("Task is already complete");
        this.complete = true;
        this.exception = exception;
        notifyAll();
    }
}
