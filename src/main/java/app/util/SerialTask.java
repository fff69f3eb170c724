package app.util;

import app.core.SourceSpliterator;

/** For-each in encounter order: wraps the sink with the pipeline and pushes the source through it. */
public final class SerialTask<T> {
    private final PipelineHelper helper;
    private final SourceSpliterator spliterator;
    private final Sink sink;

    public SerialTask(PipelineHelper helper, SourceSpliterator spliterator, Sink sink) {
        this.helper = helper;
        this.spliterator = spliterator;
        this.sink = sink;
    }

    public void invoke() {
        helper.wrapAndCopyInto(sink, spliterator);
    }
}
