package androidx.appcompat.view;

/**
 * Marker type that only selects app.startup.StartupException's message-less constructor overload
 * (R8 merged that class with others); it has no state and nothing creates one.
 */
public final class ViewMarker {
    private ViewMarker() {
    }
}
