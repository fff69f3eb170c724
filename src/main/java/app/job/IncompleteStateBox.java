package app.job;

/** Wraps an incomplete job state as a completion value (kotlinx.coroutines' IncompleteStateBox). */
public final class IncompleteStateBox {
    public final Object state;

    public IncompleteStateBox(Object state) {
        this.state = state;
    }
}
