package app.stream;

import java.util.Comparator;

import app.func.Consumer;

/** Walks and splits a source of elements (java.util.Spliterator, with its default methods). */
public interface Spliterator<T> {
    boolean tryAdvance(Consumer<? super T> action);

    default void forEachRemaining(Consumer<? super T> action) {
        while (tryAdvance(action)) {
        }
    }

    Spliterator<T> trySplit();

    long estimateSize();

    default long getExactSizeIfKnown() {
        return SpliteratorSupport.exactSizeIfKnown(this);
    }

    int characteristics();

    default boolean hasCharacteristics(int characteristics) {
        return SpliteratorSupport.hasCharacteristics(this, characteristics);
    }

    /** A SORTED spliterator's comparator; the others throw. */
    default Comparator<? super T> getComparator() {
        throw new IllegalStateException();
    }
}
