package app.concurrent;

/** A task that completes (the caller passed to CountedCompleter.onCompletion). */
public interface Completer {
}
