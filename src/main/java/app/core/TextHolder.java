package app.core;

/**
 * Text joined with a delimiter between a prefix and a suffix (java.util.StringJoiner), as the
 * joining collector builds it. value holds the prefix and the parts so far, or null before the first.
 */
public class TextHolder {
    public final String prefix;
    public final String delimiter;
    public final String suffix;
    public StringBuilder value;

    public TextHolder(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        this.prefix = prefix.toString();
        this.delimiter = delimiter.toString();
        this.suffix = suffix.toString();
    }

    /** The builder to append the next part to: the prefix on first use, then a delimiter. */
    public StringBuilder prepareBuilder() {
        if (value != null) {
            value.append(delimiter);
        } else {
            value = new StringBuilder().append(prefix);
        }
        return value;
    }

    public TextHolder add(CharSequence part) {
        prepareBuilder().append(part);
        return this;
    }

    @Override
    public String toString() {
        return value == null ? prefix + suffix : value + suffix;
    }
}
