package app.util;

/** The stream flags (StreamOpFlag) as AbstractPipeline names them. */
public final class StreamFlag {
    /** The set bits of DISTINCT, SORTED, ORDERED and SIZED, the flags that are spliterator characteristics. */
    public static final int FLAG_MASK_IS = 0x55;
    /** Both bits of each of those flags. */
    public static final int SPLITERATOR_CHARACTERISTICS_MASK = 0xff;
    public static final StreamFlags SIZED = StreamFlags.SIZED;

    private StreamFlag() {
    }
}
