package app.util;

/** A node a pipeline stage gives as its result (java.util.stream.Node), with its Builder. */
public interface NodeResult<T> extends Node<T> {

    /** A sink that collects the elements pushed into it and builds a node of them. */
    interface Builder<T> extends Sink<T> {
        NodeResult<T> build();
    }
}
