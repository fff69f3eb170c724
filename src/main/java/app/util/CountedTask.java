package app.util;

import app.concurrent.Context;
import app.core.SourceSpliterator;

/**
 * A pipeline task over part of the source (java.util.stream.AbstractShortCircuitTask): it splits its
 * spliterator into left and right children while the source splits, runs the leaves, then
 * completes upwards. Here the tasks run one after the other on the calling thread.
 */
public abstract class CountedTask extends CompleterTask {
    /** Leaves hold at most this many elements before splitting stops. */
    private static final long LEAF_TARGET = 1024;

    public final PipelineHelper helper;
    public SourceSpliterator spliterator;
    public CountedTask left;
    public CountedTask right;
    public volatile boolean stopped;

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

    public final boolean isLeaf() {
        return left == null;
    }

    /** Called when a sibling to the left made this task's work unnecessary. */
    public void onCompletion() {
        stopped = true;
    }

    /** Called after the task's result is set. */
    public void afterCompletion() {
    }

    /** Runs this task and its children; returns the task's result. */
    public final Object invoke() {
        SourceSpliterator split = spliterator.estimateSize() > LEAF_TARGET ? (SourceSpliterator) spliterator.trySplit() : null;
        if (split != null) {
            left = (CountedTask) makeChild(split);
            right = (CountedTask) makeChild(spliterator);
            spliterator = null;
            left.invoke();
            right.invoke();
        } else if (!stopped) {
            setLocalResult(compute());
        } else {
            setLocalResult(Nodes.EMPTY);
        }
        completeRest(this);
        afterCompletion();
        return getLocalResult();
    }
}
