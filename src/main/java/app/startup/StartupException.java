/*
 * Unchecked startup failure; the no-argument form carries a fixed service-binding message, and the
 * others take a cause or a message.
 */
package app.startup;

public final class StartupException extends RuntimeException {

    public StartupException(Throwable cause) {
        super(cause);
    }

    public StartupException(androidx.appcompat.view.ViewMarker marker) {}

    public StartupException(String message) {
        super(message);
    }

    public StartupException() {
        super("Failed to bind to the service.");
    }
}
