/*
 * Exposes the output of a stream pipeline as a spliterator over a source obtained lazily.
 * ensureSource takes the source from the supplier on first need and then drops the supplier, so
 * later queries all see one spliterator. trySplit hands part of the source to a new
 * WrappingSpliterator with the same helper. advance pushes source elements through the sink of the
 * stage held in previousStage until buffer holds something or the source ends.
 */
package app.util;

import java.util.Comparator;

import app.common.MultiHolder;
import app.func.Supplier;
import app.stream.Spliterator;
import app.stream.SpliteratorSupport;

public abstract class AbstractPipeline<P_IN, P_OUT, T_BUFFER extends SpinedBufferBase>
        implements Spliterator<P_OUT> {

    public final PipelineHelper<P_OUT> pipelineHelper;
    public Supplier<Spliterator<P_IN>> sourceSupplier;
    public Spliterator<P_IN> spliterator;
    public final boolean parallel;

    public Sink<P_IN> sourceStage;
    public MultiHolder previousStage;
    public T_BUFFER buffer;
    public boolean finished;
    public long sizeEstimate;

    public AbstractPipeline(PipelineHelper<P_OUT> pipelineHelper, Supplier<Spliterator<P_IN>> sourceSupplier, boolean parallel) {
        this.pipelineHelper = pipelineHelper;
        this.sourceSupplier = sourceSupplier;
        this.spliterator = null;
        this.parallel = parallel;
    }

    public AbstractPipeline(PipelineHelper<P_OUT> pipelineHelper, Spliterator<P_IN> spliterator, boolean parallel) {
        this.pipelineHelper = pipelineHelper;
        this.sourceSupplier = null;
        this.spliterator = spliterator;
        this.parallel = parallel;
    }

    public final void ensureSource() {
        if (spliterator == null) {
            spliterator = sourceSupplier.get();
            sourceSupplier = null;
        }
    }

    @Override
    public final boolean hasCharacteristics(int flags) {
        return SpliteratorSupport.hasCharacteristics(this, flags);
    }

    @Override
    public final int characteristics() {
        ensureSource();
        int combinedFlags = ((PipelineStage) pipelineHelper).combinedFlags;
        int knownMask = StreamFlags.FLAG_MASK_IS;
        int characteristicsMask = StreamFlags.SPLITERATOR_CHARACTERISTICS_MASK;

        // A flag counts only when its bit is set and the next higher bit is clear: ~combinedFlags
        // >> 1 keeps bit i only when bit i+1 is clear, and the two masks keep only positions that
        // map to spliterator characteristics.
        int characteristics = combinedFlags & ((~combinedFlags >> 1) & knownMask) & characteristicsMask;
        // SIZED (0x40) and SUBSIZED (0x4000) come from the source spliterator
        return (characteristics & 0x40) != 0
                ? characteristics & ~0x4040 | spliterator.characteristics() & 0x4040
                : characteristics;
    }

    @Override
    public final long getExactSizeIfKnown() {
        ensureSource();
        // The result is -1 unless the pipeline flags mark the output as sized; only then does the
        // source's exact size stand.
        return StreamFlags.SIZED.isKnown(((PipelineStage) pipelineHelper).combinedFlags) ? spliterator.getExactSizeIfKnown() : -1L;
    }

    @Override
    public final Comparator<? super P_OUT> getComparator() {
        // When SORTED is reported, natural order is signalled with null; without SORTED the
        // Spliterator contract calls for IllegalStateException.
        if (SpliteratorSupport.hasCharacteristics(this, java.util.Spliterator.SORTED)) return null;
        else throw new IllegalStateException();
    }

    @Override
    public final Spliterator<P_OUT> trySplit() {
        // No split is tried once the buffer exists or traversal has finished, and the cast below
        // requires this instance to be a WrappingSpliterator.
        if (parallel && buffer == null && !finished) {
            ensureSource();
            Spliterator<P_IN> split = spliterator.trySplit();
            if (split != null) {
                AbstractPipeline wrapping = (WrappingSpliterator) this;
                return new WrappingSpliterator<>(wrapping.pipelineHelper, split, wrapping.parallel);
            }
        }
        return null;
    }

    @Override
    public final long estimateSize() {
        ensureSource();
        return spliterator.estimateSize();
    }

    // Pushes source elements into the buffer until it holds data or the source is exhausted.
    public final boolean advance() {
        // end() runs once, when the source stops or cancellation is requested; the loop then
        // checks the buffer again, so elements that end() pushes into it are still reported before
        // false is returned.
        while (buffer.count() == 0L) {
            if (!sourceStage.isCancellationRequested()) {
                AbstractPipeline pusher = (WrappingSpliterator) previousStage.value;
                if (pusher.spliterator.tryAdvance(pusher.sourceStage)) {
                    continue;
                }
            }
            if (finished) return false;
            sourceStage.end();
            finished = true;
        }
        return true;
    }

    @Override
    public final String toString() {
        // spliterator is still null here until ensureSource has run.
        return String.format("%s[%s]", getClass().getName(), spliterator);
    }
}
