package app.util;

import app.core.SourceSpliterator;
import app.func.Consumer;

/** Slices of a spliterator whose order does not matter (StreamSpliterators.UnorderedSliceSpliterator). */
public final class UnorderedSliceSpliterator {
    private UnorderedSliceSpliterator() {
    }

    /** Skips skip elements, then gives at most limit (all when limit < 0); it does not split. */
    public static final class OfRef<T> implements SourceSpliterator<T> {
        private final SourceSpliterator<T> spliterator;
        private long skip;
        private long remaining;

        public OfRef(SourceSpliterator<T> spliterator, long skip, long limit) {
            this.spliterator = spliterator;
            this.skip = skip;
            this.remaining = limit < 0 ? Long.MAX_VALUE : limit;
        }

        @Override
        public boolean tryAdvance(Consumer<? super T> action) {
            for (; skip > 0; skip--) {
                if (!spliterator.tryAdvance(t -> { })) return false;
            }
            if (remaining <= 0) return false;
            remaining--;
            return spliterator.tryAdvance(action);
        }

        @Override
        public SourceSpliterator<T> trySplit() {
            return null;
        }

        @Override
        public long estimateSize() {
            return Math.min(Math.max(0, spliterator.estimateSize() - skip), remaining);
        }

        /** The source's, less SIZED, SUBSIZED and ORDERED. */
        @Override
        public int characteristics() {
            return spliterator.characteristics() & ~(0x40 | 0x4000 | 0x10);
        }
    }
}
