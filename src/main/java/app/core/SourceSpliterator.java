package app.core;

import app.stream.Spliterator;

/** The spliterator a pipeline reads its source from (java.util.Spliterator). */
public interface SourceSpliterator<T> extends Spliterator<T> {
}
