/*
 * Restricts a spliterator to the element positions from sliceOrigin up to sliceFence. progress is
 * the position of the next underlying element, and limit caps this instance at the smaller of the
 * source estimate and sliceFence. trySplit keeps these counters in step while splitting the
 * source. SliceSpliterator's traversal advances past leading positions before passing elements to
 * the action.
 */
package app.util;

import java.util.Comparator;
import java.util.Objects;

import app.func.Consumer;
import app.stream.Spliterator;
import app.stream.SpliteratorSupport;

public abstract class AbstractSlicer<T, T_SPLITR extends Spliterator<T>> {

    public T_SPLITR spliterator;

    public final long sliceOrigin;

    public final long sliceFence;

    public long progress;

    public long limit;

    public AbstractSlicer(T_SPLITR spliterator, long sliceOrigin, long sliceFence, long progress, long limit) {
        this.spliterator = spliterator;
        this.sliceOrigin = sliceOrigin;
        this.sliceFence = sliceFence;
        this.progress = progress;
        this.limit = limit;
    }

    public abstract T_SPLITR newSlice(T_SPLITR spliterator, long firstSplitSliceOrigin,
                                      long firstSplitSliceFence, long splitIndex, long splitFence);

    /**
     * With origin 10, progress 0 and limit 30 the estimate is 20; once progress passes the origin,
     * the count starts from progress instead.
     */
    public final long estimateSize() {
        return (sliceOrigin < limit)
                ? limit - Math.max(sliceOrigin, progress) : 0;
    }

    public final T_SPLITR trySplit() {
        if (sliceOrigin >= limit)
            return null;
        if (progress >= limit)
            return null;
        // Each split covers positions from progress up to progress plus its estimate. A split
        // ending at or before sliceOrigin is dropped and progress moves past it. One ending before
        // sliceFence is returned, wrapped when it starts before the origin. One reaching the fence
        // becomes this instance's source with limit set to the fence, and splitting is retried.
        while (true) {
            T_SPLITR split = (T_SPLITR) spliterator.trySplit();
            if (split == null) {
                return null;
            }
            long splitSize = split.estimateSize();
            long start = progress;
            long splitFence = start + splitSize;
            // For slice 10 to 30 from progress 0, a 50-element split reaches the fence, so it
            // becomes the source with limit 30; a following 25-element split ends at 25 and is
            // wrapped to yield positions 10 to 25, and this instance keeps 25 to 30.
            long min = Math.min(splitFence, sliceFence);
            if (sliceOrigin >= min) {
                progress = min;
                continue;
            } else if (min < sliceFence) {
                this.progress = min;
                // the split lies entirely inside the slice and needs no wrapping
                if (start >= sliceOrigin && splitFence <= sliceFence) {
                    return split;
                }
                return newSlice(split, sliceOrigin, sliceFence, start, min);
            } else {
                spliterator = split;
                limit = min;
            }
        }
    }

    public final int characteristics() {
        return spliterator.characteristics();
    }

    public static final class SliceSpliterator<T> extends AbstractSlicer<T, Spliterator<T>>
            implements Spliterator<T> {

        public SliceSpliterator(Spliterator<T> spliterator, long sliceOrigin, long sliceFence) {
            super(spliterator, sliceOrigin, sliceFence,
                    0,
                    Math.min(spliterator.estimateSize(), sliceFence));
        }

        public SliceSpliterator(Spliterator<T> spliterator, long sliceOrigin, long sliceFence, long progress, long limit) {
            super(spliterator, sliceOrigin, sliceFence, progress, limit);
        }

        @Override
        public final Spliterator<T> newSlice
                (Spliterator<T> spliterator, long sliceOrigin, long sliceFence, long progress, long limit) {
            return new SliceSpliterator<>(spliterator, sliceOrigin, sliceFence, progress, limit);
        }

        @Override
        public final boolean tryAdvance(Consumer<? super T> action) {
            Objects.requireNonNull(action);
            if (sliceOrigin >= limit)
                return false;
            // Positions before sliceOrigin are advanced past one at a time and never handed to
            // action.
            while (sliceOrigin > progress) {
                spliterator.tryAdvance(CollectorConstants.instance2);
                ++progress;
            }
            if (progress >= limit) {
                return false;
            }
            // progress counts the position even if the source yields nothing for it.
            ++progress;
            return spliterator.tryAdvance(action);
        }

        @Override
        public final void forEachRemaining(Consumer<? super T> action) {
            Objects.requireNonNull(action);
            if (sliceOrigin >= limit) {
                return;
            }
            long offset = progress;
            if (offset >= limit) {
                return;
            }
            // When every remaining element lies inside the slice, the source traverses in bulk
            // without counting each element.
            if (offset >= sliceOrigin
                    && spliterator.estimateSize() + offset <= sliceFence) {
                spliterator.forEachRemaining(action);
                progress = limit;
                return;
            }
            while (sliceOrigin > progress) {
                spliterator.tryAdvance(com.google.android.play.core.appupdate.d_2.e);
                ++progress;
            }
            while (progress < limit) {
                spliterator.tryAdvance(action);
                ++progress;
            }
        }

        @Override
        public final Comparator<? super T> getComparator() {
            throw new IllegalStateException();
        }

        @Override
        public final long getExactSizeIfKnown() {
            return SpliteratorSupport.exactSizeIfKnown(this);
        }

        @Override
        public final boolean hasCharacteristics(int flags) {
            return SpliteratorSupport.hasCharacteristics(this, flags);
        }
    }
}
