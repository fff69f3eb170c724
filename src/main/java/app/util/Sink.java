package app.util;

import app.func.Consumer;

import java.util.Objects;

/**
 * An extended {@link Consumer} used to push data through an operation.
 * In addition to standard {@code Consumer} methods, provides a {@link #begin}
 * method to start a pass, {@link #end} to finish it, and
 * {@link #isCancellationRequested} to allow operations to terminate early.
 */
public interface Sink<T> extends Consumer<T> {

    /**
     * Starts a pass, before any data is sent to the sink.
     *
     * @param size The size of the data which will be pushed downstream,
     * or -1 if unknown
     */
    void begin(long size);

    /**
     * Indicates that all elements have been pushed.
     */
    void end();

    /**
     * Indicates that this {@code Sink} does not wish to receive any more data.
     *
     * @return {@code true} if cancellation is requested
     */
    boolean isCancellationRequested();

    /**
     * {@link Sink} that implements
     * {@code Sink<T>}, re-establishing the type of the downstream
     * and propagating the standard {@code Sink} methods to the downstream.
     *
     * @param <T> Type of elements accepted by this sink
     */
    abstract class ChainedSink<T, E_OUT> implements Sink<T> {
        /**
         * Never null; the constructor rejects null.
         */
        public final Sink<? super E_OUT> downstream;

        public ChainedSink(Sink<? super E_OUT> downstream) {
            this.downstream = Objects.requireNonNull(downstream);
        }

        @Override
        public boolean isCancellationRequested() {
            // Cancellation is decided by the downstream unless a subclass overrides this.
            return downstream.isCancellationRequested();
        }

        @Override
        public void begin(long size) {
            // The size is forwarded unchanged. A subclass that changes the element count must
            // override this, as SliceSink does.
            downstream.begin(size);
        }

        @Override
        public final void end() {
            downstream.end();
        }

    }

}
