package app.util;

import java.util.Comparator;
import java.util.List;

import app.core.SourceSpliterator;
import app.func.Consumer;

/** A SIZED, SUBSIZED, ORDERED spliterator over part of a list (the nodes' spliterator). */
final class ListSpliterator<T> implements SourceSpliterator<T> {
    private final List<T> list;
    private int index;
    private final int fence;

    ListSpliterator(List<T> list, int origin, int fence) {
        this.list = list;
        this.index = origin;
        this.fence = fence;
    }

    @Override
    public boolean tryAdvance(Consumer<? super T> action) {
        if (index >= fence) return false;
        action.accept(list.get(index++));
        return true;
    }

    @Override
    public void forEachRemaining(Consumer<? super T> action) {
        while (tryAdvance(action)) {
        }
    }

    @Override
    public SourceSpliterator<T> trySplit() {
        int mid = (index + fence) >>> 1;
        if (mid <= index) return null;
        ListSpliterator<T> prefix = new ListSpliterator<>(list, index, mid);
        index = mid;
        return prefix;
    }

    @Override
    public long estimateSize() {
        return fence - index;
    }

    @Override
    public long getExactSizeIfKnown() {
        return estimateSize();
    }

    @Override
    public int characteristics() {
        return 0x40 | 0x4000 | 0x10;
    }

    @Override
    public boolean hasCharacteristics(int characteristics) {
        return (characteristics() & characteristics) == characteristics;
    }

    @Override
    public Comparator<? super T> getComparator() {
        throw new IllegalStateException();
    }
}
