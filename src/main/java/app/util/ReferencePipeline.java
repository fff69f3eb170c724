package app.util;

/** A pipeline stage of object elements (java.util.stream.ReferencePipeline). */
public abstract class ReferencePipeline<P_IN, P_OUT> extends PipelineStage<P_IN, P_OUT, Object> {

    public ReferencePipeline(PipelineStage upstream, int opFlags) {
        super(upstream, opFlags);
    }

    /** A stateful intermediate stage (ReferencePipeline.StatefulOp), e.g. a slice. */
    public abstract static class AbstractPipeline<E_IN, E_OUT> extends ReferencePipeline<E_IN, E_OUT> {
        public AbstractPipeline(PipelineStage upstream, int opFlags) {
            super(upstream, opFlags);
        }
    }
}
