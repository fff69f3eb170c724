package app.coroutines;

/** System values the coroutine scheduler reads (kotlinx.coroutines' SystemProps). */
public final class SystemProps {
    /** The number of processors available. */
    public static final int count = Runtime.getRuntime().availableProcessors();

    private SystemProps() {
    }
}
