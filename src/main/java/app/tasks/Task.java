package app.tasks;

/** The result of asynchronous work (Play Core's Task): done or not, its result or exception. */
public abstract class Task {
    public abstract boolean isComplete();

    public abstract Object getResult();

    public abstract Exception getException();
}
