package tasks;

/** The step of a task chain that turns the previous result into the next one. */
public interface TaskFunction {
    Object apply(Object value);
}
