package app.util;

import app.core.SourceSpliterator;

/**
 * A pipeline task over part of the source (java.util.stream.AbstractShortCircuitTask). Here a task
 * does not split: invoke computes the whole source as one leaf on the calling thread, then
 * completes.
 */
public abstract class CountedTask extends CompleterTask {
    public final PipelineHelper helper;
    public SourceSpliterator spliterator;
    public CountedTask left;
    public CountedTask right;
    public boolean stopped;

    protected CountedTask(PipelineHelper helper, SourceSpliterator spliterator) {
        super(null);
        this.helper = helper;
        this.spliterator = spliterator;
    }

    protected CountedTask(CountedTask parent, SourceSpliterator spliterator) {
        super(parent);
        this.helper = parent.helper;
        this.spliterator = spliterator;
    }

    public abstract CompleterTask makeChild(SourceSpliterator spliterator);

    /** Called when a sibling to the left made this task's work unnecessary. */
    public abstract void onCompletion();

    /** Called after the task's result is set. */
    public abstract void afterCompletion();

    public final boolean isLeaf() {
        return left == null;
    }

    /** Runs this task; returns its result. */
    public final Object invoke() {
        setLocalResult(compute());
        completeRest(this);
        afterCompletion();
        return getLocalResult();
    }
}
