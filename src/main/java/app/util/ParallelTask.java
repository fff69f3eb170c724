package app.util;

import app.core.SourceSpliterator;

/** For-each without order (ForEachOps.ForEachTask): pushes the source into the already wrapped sink. */
public final class ParallelTask<T> {
    private final PipelineHelper helper;
    private final SourceSpliterator spliterator;
    private final Sink sink;

    public ParallelTask(PipelineHelper helper, SourceSpliterator spliterator, Sink sink) {
        this.helper = helper;
        this.spliterator = spliterator;
        this.sink = sink;
    }

    public void invoke() {
        helper.copyInto(sink, spliterator);
    }
}
