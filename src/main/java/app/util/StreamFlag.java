package app.util;

/** The stream flags (StreamOpFlag) as AbstractPipeline names them: the constants of StreamFlags. */
public final class StreamFlag {
    public static final int FLAG_MASK_IS = StreamFlags.FLAG_MASK_IS;
    public static final int SPLITERATOR_CHARACTERISTICS_MASK = StreamFlags.SPLITERATOR_CHARACTERISTICS_MASK;
    public static final StreamFlags SIZED = StreamFlags.SIZED;

    private StreamFlag() {
    }
}
