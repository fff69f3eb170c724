package app.util;

import app.core.SourceSpliterator;

/** Runs a pipeline's stages over a source (java.util.stream.PipelineHelper). */
public abstract class PipelineHelper<P_OUT> {
    /** The output size when the pipeline keeps the source's SIZED flag, else -1. */
    public abstract long exactOutputSizeIfKnown(SourceSpliterator spliterator);

    /** A spliterator of the pipeline's output over the source spliterator. */
    public abstract SourceSpliterator<P_OUT> wrapSourceSpliterator(SourceSpliterator spliterator);

    /** The sink that takes source elements and pushes them through every stage into sink. */
    public abstract Sink wrapSinkChain(Sink sink);

    /** Pushes the spliterator's elements into the (already wrapped) sink, with begin and end. */
    public void copyInto(Sink wrappedSink, SourceSpliterator spliterator) {
        wrappedSink.begin(spliterator.getExactSizeIfKnown());
        while (!wrappedSink.isCancellationRequested() && spliterator.tryAdvance(wrappedSink)) {
        }
        wrappedSink.end();
    }

    /** Wraps the sink with every stage and copies the source into it. */
    public void wrapAndCopyInto(Sink sink, SourceSpliterator spliterator) {
        copyInto(wrapSinkChain(sink), spliterator);
    }
}
