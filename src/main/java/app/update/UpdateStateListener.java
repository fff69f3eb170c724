package app.update;

/** A listener in UpdateStateNotifier's set: told each new update state. */
public interface UpdateStateListener<StateT> {
    void onStateUpdate(StateT state);
}
