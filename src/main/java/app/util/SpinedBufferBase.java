package app.util;

import java.util.LinkedList;

/** The buffer a wrapping spliterator fills from its pipeline (java.util.stream.SpinedBuffer). */
public class SpinedBufferBase extends LinkedList<Object> implements Sink<Object> {
    public long count() {
        return size();
    }

    @Override
    public void accept(Object t) {
        add(t);
    }

    @Override
    public void begin(long size) {
    }

    @Override
    public void end() {
    }

    @Override
    public boolean isCancellationRequested() {
        return false;
    }
}
