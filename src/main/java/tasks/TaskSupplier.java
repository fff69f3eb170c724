package tasks;

/** Supplies the result of a task when it runs. */
public interface TaskSupplier {
    Object get();
}
