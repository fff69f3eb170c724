package app.util;

import app.core.SourceSpliterator;
import app.func.IntFunction;

/** An immutable container of a pipeline's elements (java.util.stream.Node). */
public interface Node<T> {
    long count();

    SourceSpliterator<T> spliterator();

    /** The elements from index from (inclusive) to to (exclusive). */
    NodeResult<T> truncate(long from, long to, IntFunction generator);
}
