/*
 * Terminal stage that feeds each element to a consumer and yields no result. evaluate branches on
 * the sequential flag, which the only constructor sets to false, so it always launches a
 * ParallelTask over the helper's wrapped sink chain. ConsumerSink forwards accept calls and routes
 * parallel evaluation there, while serial evaluation copies elements into itself directly.
 */
package app.util;

import app.core.SourceSpliterator;
import app.func.Consumer;
import app.func.Supplier;

    public abstract class SinkPipeline<T> implements TerminalOp<T, Void>, Sink, Supplier {
    public final boolean sequential;
    public SinkPipeline() {
         this.sequential = false;
    }

    public final void evaluate(PipelineHelper helper, SourceSpliterator spliterator) {
        if (sequential)
            new SerialTask<>(helper, spliterator, this).invoke();

        else
            new ParallelTask<>(helper, spliterator, helper.wrapSinkChain(this)).invoke();
    }

        @Override
    public final int flags() {
        return sequential ? 0 : StreamFlags.NOT_ORDERED;
    }

    @Override
    public final boolean isCancellationRequested() {
        // Never asks upstream to stop, so the source is not cut short.
        return false;
    }

    @Override
    public final void begin(long size) { }

    @Override
    public final void end() { }


    public static final class ConsumerSink<T> extends SinkPipeline<T> {
        public final Consumer<? super T> consumer;

        public ConsumerSink(Consumer consumer) {
            this.consumer = consumer;
        }

        @Override
        public final void accept(Object t) {
            consumer.accept((T) t);
        }

        @Override
        public final Object evaluateSerial(PipelineHelper helper,
                                     SourceSpliterator spliterator) {
            // Wraps this sink with the upstream stages and pushes every source element through;
            // null serves as the Void result.
            helper.wrapAndCopyInto(this, spliterator);
            return null;
        }

        @Override
        public final Object evaluateParallel(PipelineHelper helper, SourceSpliterator spliterator) {
            evaluate(helper, spliterator);
            return null;
        }

        @Override
        public final Object get() {
            return null;
        }
    }
}
