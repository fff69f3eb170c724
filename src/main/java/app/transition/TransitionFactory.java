package app.transition;

import load.DataSource;

public interface TransitionFactory<R> {
    /**
     * Called once per request; implementations may return a shared instance.
     */
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
