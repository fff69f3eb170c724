package app.coroutines;

import app.util.CollectorConstants;

/**
 * A coroutine scope's job (kotlinx.coroutines' ScopeCoroutine), as Props.startBlock completes it:
 * the first completion wins, later ones are told it is already completing.
 */
public class ScopeCoroutine {
    private Object state;
    private boolean completed;

    /** Completes with the value once; returns the final state, or COMPLETING_ALREADY. */
    public synchronized Object makeCompletingOnce(Object proposedUpdate) {
        if (completed) {
            return CollectorConstants.COMPLETING_ALREADY;
        }
        completed = true;
        state = proposedUpdate;
        return state;
    }
}
