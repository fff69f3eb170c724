package app.util;

import app.core.SourceSpliterator;

/**
 * One stage of a pipeline (java.util.stream.AbstractPipeline): its flags, depth and upstream
 * stage, the sink it wraps around the downstream one, and its evaluation.
 */
public abstract class PipelineStage<E_IN, E_OUT, S> extends PipelineHelper<E_OUT> {
    public final PipelineStage previousStage;
    public final int sourceOrOpFlags;
    public final int combinedFlags;
    public final int depth;

    public PipelineStage(PipelineStage upstream, int opFlags) {
        this.previousStage = upstream;
        this.sourceOrOpFlags = opFlags;
        // A flag that the op sets or clears replaces both of the upstream's bits of it.
        this.combinedFlags = upstream.combinedFlags
                & ~(opFlags | (opFlags & 0x55555555) << 1 | (opFlags & 0xaaaaaaaa) >>> 1) | opFlags;
        this.depth = upstream.depth + 1;
    }

    /** The sink that takes this stage's input and pushes its output into sink. */
    public abstract Sink wrapSink(Sink sink);

    /** Evaluates this stage over the helper's output in one go. */
    public abstract NodeResult evaluate(PipelineHelper helper, SourceSpliterator spliterator);

    /** A spliterator of this stage's output over the helper's output. */
    public abstract <P_IN> SourceSpliterator<E_OUT> wrapSpliterator(PipelineHelper<E_OUT> helper, SourceSpliterator<P_IN> spliterator);

    @Override
    public long exactOutputSizeIfKnown(SourceSpliterator spliterator) {
        return StreamFlags.SIZED.isKnown(combinedFlags) ? spliterator.getExactSizeIfKnown() : -1L;
    }

    @Override
    public Sink wrapSinkChain(Sink sink) {
        for (PipelineStage stage = this; stage.depth > 0; stage = stage.previousStage) {
            sink = stage.wrapSink(sink);
        }
        return sink;
    }

    @Override
    public SourceSpliterator<E_OUT> wrapSourceSpliterator(SourceSpliterator spliterator) {
        return new WrappingSpliterator<>(this, spliterator, false);
    }
}
