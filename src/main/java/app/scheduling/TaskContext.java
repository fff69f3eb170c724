package app.scheduling;

/** How a scheduled task runs (kotlinx.coroutines.scheduling.TaskContext): its mode and its end. */
public interface TaskContext {
    int getTaskMode();

    void finish();
}
