package app.util;

import app.core.SourceSpliterator;

/** The last operation of a pipeline (java.util.stream.TerminalOp): its flags and evaluations. */
public interface TerminalOp<E_IN, R> {
    int flags();

    Object evaluateSerial(PipelineHelper helper, SourceSpliterator spliterator);

    Object evaluateParallel(PipelineHelper helper, SourceSpliterator spliterator);
}
