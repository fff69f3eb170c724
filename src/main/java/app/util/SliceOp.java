package app.util;

import app.core.SourceSpliterator;

    /**
     * The constructor fixes offset 1 and no limit, so this stage drops exactly the first element.
     */
    public final class SliceOp extends ReferencePipeline.AbstractPipeline<Object, Object> {
    // The number of elements to skip at the beginning
    public final long sliceOffset;
    // The maximum number of elements to pass on, negative if unlimited
    public final long sliceLimit;

    public SliceOp(PipelineStage upstream, int outputShape) {
        super(upstream, outputShape);
        this.sliceOffset = 1L;
        this.sliceLimit = -1L;
    }

    @Override
    public final NodeResult evaluate(PipelineHelper helper, SourceSpliterator spliterator) {
        AppUtils generator = AppUtils.INSTANCE;
        // The size must be known and positive, and the spliterator must report SUBSIZED, for the
        // direct spliterator slice.
        long l = helper.exactOutputSizeIfKnown(spliterator);
        if (l > 0L &&
                spliterator.hasCharacteristics(java.util.Spliterator.SUBSIZED)) {
            // Walks back to the first stage; the stage reached is not used
            for (PipelineStage stage = (PipelineStage) helper; stage.depth > 0; stage = stage.previousStage) {
            }
            // Adding offset and limit can overflow to a negative value, which is mapped to
            // Long.MAX_VALUE. With the fixed values, end is Long.MAX_VALUE.
            long end = sliceLimit >= 0 ? sliceLimit + sliceOffset : Long.MAX_VALUE;
            return Nodes.toNode(helper,
                    new SliceSpliterator.OfRef<>(spliterator,
                            sliceOffset,
                            end >= 0 ? end : Long.MAX_VALUE));
        } else if (!StreamFlags.ORDERED.isKnown(((PipelineStage) helper).combinedFlags)) {
            return Nodes.toNode(this,
                    sliceSpliterator(helper.wrapSourceSpliterator(spliterator), sliceOffset, sliceLimit, l));
        } else {
            // In ordered evaluation, the parallel SliceTask keeps the skipped elements the first
            // ones.
            return (NodeResult)
                    new SliceTask<>(this, helper, spliterator, generator, sliceOffset, sliceLimit).invoke();
        }
    }


    @Override
    public final <P_IN> SourceSpliterator<Object> wrapSpliterator(PipelineHelper<Object> pipelineHelper, SourceSpliterator<P_IN> sourceSpliterator) {
        long l = pipelineHelper.exactOutputSizeIfKnown(sourceSpliterator);
        if (l > 0L &&
                sourceSpliterator.hasCharacteristics(java.util.Spliterator.SUBSIZED)) {

            long end = sliceLimit >= 0 ? sliceLimit + sliceOffset : Long.MAX_VALUE;
            return new SliceSpliterator.OfRef<>(pipelineHelper.wrapSourceSpliterator(sourceSpliterator),
                    sliceOffset,
                    end >= 0 ? end : Long.MAX_VALUE);

        } else
            if (!StreamFlags.ORDERED.isKnown(((PipelineStage) pipelineHelper).combinedFlags)) {
            return sliceSpliterator(pipelineHelper.wrapSourceSpliterator(sourceSpliterator), sliceOffset, sliceLimit, l);

                } else {

            return ((NodeResult)
                    new SliceTask<>(this, pipelineHelper, sourceSpliterator, AppUtils2.INSTANCE, sliceOffset, sliceLimit).invoke()).spliterator();
        }
    }

    /**
     * Wraps the spliterator so that it skips and limits its elements. When the
     * size is known and not smaller than the skip, the skip is folded into the limit.
     */
    public final SourceSpliterator<Object> sliceSpliterator(SourceSpliterator<Object> spliterator,
                                           long skip,
                                           long limit,
                                           long sizeIfKnown) {
        // Size 10, skip 1, no limit becomes skip 0, limit 9. An unknown size (-1) is always below
        // the skip, so nothing is folded.
        if (skip <= sizeIfKnown) {
            long remaining = sizeIfKnown - skip;
            limit = limit >= 0
                    ? Math.min(limit, remaining)
                    : remaining;
            skip = 0L;
        }
        return new UnorderedSliceSpliterator.OfRef<>(spliterator, skip, limit);
    }

    @Override
    public final Sink wrapSink(Sink sink) {

        // Each sink gets fresh skip and limit counters.
        return new SliceSink(this,sink);
    }

}
