package util;

/**
 * Hex digits and the shared 64-char buffer into which app.cache.SafeKeyGenerator writes a SHA-256
 * digest (32 bytes, two chars each); callers fill and read the buffer under its lock.
 */
public final class HexUtil {
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();
    public static final char[] hexBuffer = new char[64];

    private HexUtil() {
    }
}
