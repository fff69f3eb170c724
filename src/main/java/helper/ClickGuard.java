package helper;

/**
 * The time of the last accepted tap, shared by the screens that ignore a quick second tap
 * (within 400 ms on the file picker, 500 ms on the recorder).
 */
public final class ClickGuard {
    public static long lastClickTime;

    private ClickGuard() {
    }
}
