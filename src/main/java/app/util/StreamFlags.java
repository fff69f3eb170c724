package app.util;

/**
 * Stream and operation flags (java.util.stream.StreamOpFlag). Each flag has two bits: "set" at
 * 2*position and "clear" above it; a flag is known when only its set bit is present.
 */
public enum StreamFlags {
    DISTINCT(0),
    SORTED(1),
    ORDERED(2),
    SIZED(3),
    SHORT_CIRCUIT(12);

    public final int set;
    public final int clear;
    public final int preserve;

    StreamFlags(int position) {
        this.set = 1 << (2 * position);
        this.clear = 2 << (2 * position);
        this.preserve = 3 << (2 * position);
    }

    public boolean isKnown(int flags) {
        return (flags & preserve) == set;
    }

    /** The "not ordered" op flag: clears ORDERED. */
    public static final int NOT_ORDERED = 2 << 4;

    /** The set bits of every flag. */
    public static final int FLAG_MASK_IS = 0x55 | (1 << 24);

    /** The flags that are spliterator characteristics: DISTINCT, SORTED, ORDERED, SIZED (both bits). */
    public static final int SPLITERATOR_CHARACTERISTICS_MASK = 0xff;
}
