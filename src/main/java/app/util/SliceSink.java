package app.util;

/**
 * {@link Sink} that skips the leading elements and passes on at most a
 * limited number of the remaining ones, as set by a {@link SliceOp}.
 *
 * @see SliceOp
 */
    public final class SliceSink extends Sink.ChainedSink<Object, Object> {

        public final SliceOp source;

        // Number of elements still to be skipped before any is sent downstream.
        public long skip;

        // Remaining number of elements that can be sent downstream; decremented
        // after each element that is sent.
        public long limit;

        public SliceSink(SliceOp sliceOp,Sink sink) {
            super(sink);
            source=sliceOp;
            skip = sliceOp.sliceOffset;
            long sliceLimit = sliceOp.sliceLimit;
            // A negative limit means unlimited and is mapped to Long.MAX_VALUE, so it never
            // reaches 0.
            limit = (sliceLimit >= 0) ? sliceLimit : Long.MAX_VALUE;
        }

        @Override
        public final void accept(Object t) {
            long thisSkip = skip;
            // While skip is positive, elements are dropped. Once limit reaches 0, further elements
            // are ignored.
            if (thisSkip == 0L) {
                if (limit > 0) {
                    limit--;
                    downstream.accept(t);
                }
            }
            else {
                skip = thisSkip - 1;
            }
        }

        @Override
        public final void begin(long size) {
            // Size 10, offset 1, limit 5 gives 5. A size below the offset gives -1, meaning
            // unknown, never a negative size.
            downstream.begin(size >= 0 ? Math.max(-1, Math.min(size - source.sliceOffset, limit))
                                       : -1);
        }

        @Override
        public final boolean isCancellationRequested() {
            // A limit of 0 asks upstream to stop sending.
            return limit == 0 || downstream.isCancellationRequested();
        }
    }
