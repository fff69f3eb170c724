package app.util;

import app.common.MultiHolder;
import app.func.Consumer;
import app.func.Supplier;
import app.stream.Spliterator;

/**
 * A spliterator of a pipeline's output (StreamSpliterators.WrappingSpliterator): it pulls source
 * elements through the pipeline's sinks into a buffer and hands them out one by one.
 */
public final class WrappingSpliterator<P_IN, P_OUT> extends AbstractPipeline<P_IN, P_OUT, SpinedBufferBase> {

    public WrappingSpliterator(PipelineHelper<P_OUT> helper, Supplier<Spliterator<P_IN>> supplier, boolean parallel) {
        super(helper, supplier, parallel);
    }

    public WrappingSpliterator(PipelineHelper<P_OUT> helper, Spliterator<P_IN> spliterator, boolean parallel) {
        super(helper, spliterator, parallel);
    }

    @SuppressWarnings("unchecked")
    private void init() {
        if (buffer == null) {
            ensureSource();
            buffer = new SpinedBufferBase();
            sourceStage = pipelineHelper.wrapSinkChain(buffer);
            previousStage = new MultiHolder(0);
            previousStage.value = this;
            sourceStage.begin(spliterator.getExactSizeIfKnown());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean tryAdvance(Consumer<? super P_OUT> action) {
        init();
        if (!advance()) return false;
        action.accept((P_OUT) buffer.next());
        return true;
    }

    @Override
    public void forEachRemaining(Consumer<? super P_OUT> action) {
        while (tryAdvance(action)) {
        }
    }
}
