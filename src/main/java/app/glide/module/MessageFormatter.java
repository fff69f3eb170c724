package app.glide.module;

/**
 * Joins a message and a value, as the mappers' error messages and ShapeBase.formatMessage use it.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(String message, Object value) {
        return message + value;
    }

    public static String format(String message, Object value) {
        return concat(message, value);
    }
}
