package app.concurrent;

/** The task that triggers a completion (the caller passed to CountedCompleter.onCompletion). */
public interface Context {
}
