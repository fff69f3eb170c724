package app.join;

import app.core.TextHolder;
import app.func.Supplier;

/** The joining collector's supplier: a new TextHolder with the delimiter, prefix and suffix. */
public class Joiner implements Supplier<Object> {
    public final String delimiter;
    public final String prefix;
    public final String suffix;

    public Joiner(String delimiter, String prefix, String suffix) {
        this.delimiter = delimiter;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public Object get() {
        return new TextHolder(delimiter, prefix, suffix);
    }
}
