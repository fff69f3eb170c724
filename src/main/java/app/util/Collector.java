package app.util;

import java.util.Set;

/** A mutable reduction (java.util.stream.Collector): its characteristics. */
public interface Collector<T, A, R> {
    Set<Characteristics> characteristics();

    enum Characteristics {
        CONCURRENT,
        UNORDERED,
        IDENTITY_FINISH
    }
}
