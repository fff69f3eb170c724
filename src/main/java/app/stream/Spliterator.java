package app.stream;

import java.util.Comparator;

import app.func.Consumer;

/** Walks and splits a source of elements (java.util.Spliterator). */
public interface Spliterator<T> {
    boolean tryAdvance(Consumer<? super T> action);

    void forEachRemaining(Consumer<? super T> action);

    Spliterator<T> trySplit();

    long estimateSize();

    long getExactSizeIfKnown();

    int characteristics();

    boolean hasCharacteristics(int characteristics);

    Comparator<? super T> getComparator();
}
