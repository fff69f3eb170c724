package app.util;

/**
 * Stream and operation flags (java.util.stream.StreamOpFlag). Each flag has two bits: "set" at
 * 2*position and "clear" above it; a flag is known when only its set bit is present.
 */
public enum StreamFlags {
    ORDERED(2),
    SIZED(3);

    /** The "not ordered" op flag: the clear bit of ORDERED. */
    public static final int NOT_ORDERED = 2 << 4;
    /** The set bits of DISTINCT, SORTED, ORDERED and SIZED, the flags that are spliterator characteristics. */
    public static final int FLAG_MASK_IS = 0x55;
    /** Both bits of each of those flags. */
    public static final int SPLITERATOR_CHARACTERISTICS_MASK = 0xff;

    public final int set;

    StreamFlags(int position) {
        this.set = 1 << (2 * position);
    }

    public boolean isKnown(int flags) {
        return (flags & set * 3) == set;
    }
}
