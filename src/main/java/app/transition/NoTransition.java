/*
 * A transition that does nothing and returns false. It has one shared instance and a factory that
 * hands out that instance for every data source.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public final class NoTransition<R> implements Transition<R> {
    public static final NoTransition<?> NO_TRANSITION = new NoTransition<>();
    public static final NoTransitionFactory NO_TRANSITION_FACTORY = new NoTransitionFactory();

    public static final class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override // app.transition.TransitionFactory
        public final Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            // The unchecked cast holds because transition() never reads its data.
            return (Transition<R>) NoTransition.NO_TRANSITION;
        }
    }

    @Override // app.transition.Transition
    public final boolean transition(R data, Transition.TransitionCallback transitionCallback) {
        // Leaves the target untouched and returns false, so the caller must set the resource
        // itself.
        return false;
    }
}
