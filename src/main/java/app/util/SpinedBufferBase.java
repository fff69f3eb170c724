package app.util;

import java.util.ArrayList;
import java.util.List;

/** The buffer a wrapping spliterator fills from its pipeline (java.util.stream.SpinedBuffer). */
public class SpinedBufferBase implements Sink<Object> {
    public final List<Object> elements = new ArrayList<>();
    public int index;

    public long count() {
        return elements.size() - index;
    }

    /** The next buffered element. */
    public Object next() {
        Object value = elements.get(index++);
        if (index == elements.size()) {
            elements.clear();
            index = 0;
        }
        return value;
    }

    @Override
    public void accept(Object t) {
        elements.add(t);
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
