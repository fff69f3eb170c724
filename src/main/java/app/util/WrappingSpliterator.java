package app.util;

import app.common.MultiHolder;
import app.core.SourceSpliterator;
import app.func.Consumer;
import app.stream.Spliterator;

/**
 * A spliterator of a pipeline's output (StreamSpliterators.WrappingSpliterator): it pushes source
 * elements through the pipeline's sinks into a buffer and hands them out one by one.
 */
public final class WrappingSpliterator<P_IN, P_OUT> extends AbstractPipeline<P_IN, P_OUT, SpinedBufferBase>
        implements SourceSpliterator<P_OUT> {

    public WrappingSpliterator(PipelineHelper<P_OUT> helper, Spliterator<P_IN> spliterator, boolean parallel) {
        super(helper, spliterator, parallel);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean tryAdvance(Consumer<? super P_OUT> action) {
        if (buffer == null) {
            buffer = new SpinedBufferBase();
            sourceStage = pipelineHelper.wrapSinkChain(buffer);
            previousStage = new MultiHolder(0);
            previousStage.value = this;
            sourceStage.begin(spliterator.getExactSizeIfKnown());
        }
        if (!advance()) return false;
        action.accept((P_OUT) buffer.poll());
        return true;
    }
}
