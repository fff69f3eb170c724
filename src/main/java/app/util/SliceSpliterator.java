/*
 * Holds only the nested OfRef, which builds one slice over the given source in its constructor and
 * forwards every advance, size and characteristics query to it, so it behaves as that slice does
 * except that it never splits.
 */
package app.util;

import app.core.SourceSpliterator;
import app.func.Consumer;
import app.stream.Spliterator;

/** Slices of a spliterator in encounter order (StreamSpliterators.SliceSpliterator). */
public final class SliceSpliterator {
    /**
     * Private, so the outer class only groups OfRef and is never instantiated.
     */
    private SliceSpliterator() {
    }

    /**
     * The elements from sliceOrigin (inclusive) to sliceFence (exclusive), by
     * AbstractSlicer.SliceSpliterator; it does not split.
     */
    public static final class OfRef<T> implements SourceSpliterator<T> {
        private final AbstractSlicer.SliceSpliterator<T> slice;

        public OfRef(Spliterator<T> spliterator, long sliceOrigin, long sliceFence) {
            this.slice = new AbstractSlicer.SliceSpliterator<>(spliterator, sliceOrigin, sliceFence);
        }

        @Override
        public boolean tryAdvance(Consumer<? super T> action) {
            return slice.tryAdvance(action);
        }

        @Override
        public SourceSpliterator<T> trySplit() {
            // Null tells a caller that no part can be split off, so one consumer walks the whole
            // slice.
            return null;
        }

        @Override
        public long estimateSize() {
            return slice.estimateSize();
        }

        @Override
        public int characteristics() {
            return slice.characteristics();
        }
    }
}
