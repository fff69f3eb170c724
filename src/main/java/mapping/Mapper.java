package mapping;

/** Maps one value to another (a task's result converter). */
public interface Mapper {
    Object apply(Object value);
}
