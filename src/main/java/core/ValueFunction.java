package core;

/** Marks a callback that maps a value (the dispatch adapter's apply and get). */
public interface ValueFunction {
}
