package app.callback;

/** An object that can be put back to its first state (a pooled object's reset). */
public interface Resettable {
    void reset();
}
