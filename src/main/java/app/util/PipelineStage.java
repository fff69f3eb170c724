package app.util;

import app.core.SourceSpliterator;

/**
 * One stage of a pipeline (java.util.stream.AbstractPipeline): its flags, depth and upstream
 * stage, the sink it wraps around the downstream one, and its evaluation.
 */
public abstract class PipelineStage<E_IN, E_OUT, S> extends PipelineHelper<E_OUT> {
    public final PipelineStage previousStage;
    public final int sourceOrOpFlags;
    public int combinedFlags;
    public final int depth;

    /** A source stage with the source's flags. */
    public PipelineStage(int sourceFlags) {
        this.previousStage = null;
        this.sourceOrOpFlags = sourceFlags;
        this.combinedFlags = sourceFlags;
        this.depth = 0;
    }

    /** A stage after upstream, with its op flags. */
    public PipelineStage(PipelineStage upstream, int opFlags) {
        this.previousStage = upstream;
        this.sourceOrOpFlags = opFlags;
        this.combinedFlags = combine(opFlags, upstream.combinedFlags);
        this.depth = upstream.depth + 1;
    }

    /** The op's flags override the upstream's where set or cleared. */
    private static int combine(int opFlags, int upstreamFlags) {
        int mask = 0;
        for (StreamFlags flag : StreamFlags.values()) {
            if ((opFlags & flag.preserve) != 0) mask |= flag.preserve;
        }
        return (upstreamFlags & ~mask) | opFlags;
    }

    /** The sink that takes this stage's input and pushes its output into sink. */
    public abstract Sink wrapSink(Sink sink);

    /** Evaluates this stage over the helper's output in one go (a stateful op in parallel). */
    public NodeResult evaluate(PipelineHelper helper, SourceSpliterator spliterator) {
        throw new UnsupportedOperationException("Parallel evaluation is not supported");
    }

    /** A spliterator of this stage's output over the helper's output. */
    public <P_IN> SourceSpliterator<E_OUT> wrapSpliterator(PipelineHelper<E_OUT> helper, SourceSpliterator<P_IN> spliterator) {
        return evaluate(helper, spliterator).spliterator();
    }

    @Override
    public long exactOutputSizeIfKnown(SourceSpliterator spliterator) {
        return StreamFlags.SIZED.isKnown(combinedFlags) ? spliterator.getExactSizeIfKnown() : -1L;
    }

    @Override
    public Sink wrapSinkChain(Sink sink) {
        for (PipelineStage stage = this; stage != null && stage.depth > 0; stage = stage.previousStage) {
            sink = stage.wrapSink(sink);
        }
        return sink;
    }

    @Override
    @SuppressWarnings("unchecked")
    public SourceSpliterator<E_OUT> wrapSourceSpliterator(SourceSpliterator spliterator) {
        if (depth == 0) {
            return spliterator;
        }
        NodeResult.Builder builder = Nodes.builder(exactOutputSizeIfKnown(spliterator), null);
        wrapAndCopyInto(builder, spliterator);
        return builder.build().spliterator();
    }
}
