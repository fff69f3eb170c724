package app.common;

import app.taskimpl.TaskImpl;

/**
 * A holder of one value, by kind (several holders in one class): kind 4 holds a new task to complete
 * (Play Core's TaskCompletionSource); the others hold what is put in value.
 */
public class MultiHolder {
    public final int kind;
    public Object value;

    public MultiHolder(int kind) {
        this.kind = kind;
        this.value = kind == 4 ? new TaskImpl() : null;
    }

    public void setResult(Object result) {
        ((TaskImpl) value).setResult(result);
    }

    public void setException(Exception exception) {
        ((TaskImpl) value).setException(exception);
    }
}
