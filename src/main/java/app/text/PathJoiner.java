package app.text;

/** Joins the text of its parts, e.g. a folder, "/" and a file name into a path. */
public final class PathJoiner {
    private PathJoiner() {
    }

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
