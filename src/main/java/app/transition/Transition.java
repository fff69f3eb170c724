/*
 * Contract for applying a loaded resource to a callback target; the result says whether the
 * transition set the resource itself.
 */
package app.transition;

public interface Transition<R> {

    public interface TransitionCallback {
    }

    boolean transition(R data, TransitionCallback transitionCallback);
}
