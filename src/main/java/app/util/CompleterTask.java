package app.util;

import app.concurrent.Completer;

/**
 * A task that completes into its parent (java.util.concurrent.CountedCompleter): next is the
 * parent, or null at the root.
 */
public abstract class CompleterTask implements Completer {
    public final CompleterTask next;
    private Object localResult;

    protected CompleterTask(CompleterTask next) {
        this.next = next;
    }

    public abstract Object compute();

    public Object getLocalResult() {
        return localResult;
    }

    public void setLocalResult(Object localResult) {
        this.localResult = localResult;
    }

    public final boolean isRoot() {
        return next == null;
    }

    /** Called when this task and its children are done; the caller is the task that finished last. */
    public void completeRest(Completer caller) {
    }
}
