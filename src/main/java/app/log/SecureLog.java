package app.log;

import android.util.Log;

import java.util.regex.Pattern;

/** The secure SDK's log helper: tags get a common prefix, messages can be masked. */
public final class SecureLog {
    /** Characters hidden when a message is masked. */
    public static final Pattern PATTERN = Pattern.compile("[0-9a-zA-Z]");

    private static final String PREFIX = "SecurityComp10105309: ";

    private SecureLog() {
    }

    public static String buildTag(String tag) {
        return PREFIX + tag;
    }

    /** The message, with every letter and digit replaced by '*' when masked. */
    public static String buildMessage(String message, boolean mask) {
        if (message == null) {
            return "";
        }
        return mask ? PATTERN.matcher(message).replaceAll("*") : message;
    }

    public static void error(String tag, String message) {
        Log.e(buildTag(tag), buildMessage(message, false));
    }
}
