package app.stream;

/** The default methods of Spliterator (streamsupport's Spliterators helpers). */
public final class SpliteratorSupport {
    private SpliteratorSupport() {
    }

    public static boolean hasCharacteristics(Spliterator<?> spliterator, int characteristics) {
        return (spliterator.characteristics() & characteristics) == characteristics;
    }

    /** The size when the spliterator is SIZED (0x40), else -1. */
    public static long exactSizeIfKnown(Spliterator<?> spliterator) {
        return (spliterator.characteristics() & 0x40) == 0 ? -1L : spliterator.estimateSize();
    }
}
