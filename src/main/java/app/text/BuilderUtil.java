package app.text;

/** Appends several parts to a builder in one call. */
public final class BuilderUtil {
    private BuilderUtil() {
    }

    public static StringBuilder append(StringBuilder builder, String first, long value, String last) {
        return builder.append(first).append(value).append(last);
    }
}
