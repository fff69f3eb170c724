package app.util;

import app.concurrent.Completer;
import app.core.SourceSpliterator;
import app.func.IntFunction;

import java.util.Objects;

/**
 * Task that evaluates a slice of a pipeline's output, cancelling the tasks to
 * the right once enough elements are known to have been completed.
 */
    @SuppressWarnings("serial")
    public final class SliceTask<P_IN, P_OUT>
        extends CountedTask {
    public final PipelineStage<P_OUT, P_OUT, ?> pipeline;
    public final IntFunction<P_OUT[]> generator;

    public final long targetOffset;
    public final long targetLimit;

    public SliceTask(PipelineStage<P_OUT, P_OUT, ?> pipeline,
              PipelineHelper<P_OUT> helper,
              SourceSpliterator<P_IN> spliterator,
              IntFunction<P_OUT[]> generator,
              long offset, long size) {
        super(helper, spliterator);
        this.pipeline = pipeline;
        this.generator = generator;
        this.targetOffset = offset;
        this.targetLimit = size;
    }

    @Override
    public final Object compute() {
        NodeResult result;
        // Only the root runs with the source size; the builder is presized only when all SIZED
        // bits are set.
        if (isRoot()) {
            StreamFlags sized = StreamFlags.SIZED;
            int sourceFlags = pipeline.sourceOrOpFlags;
            int sizedBits = sized.set;
            long sizeIfKnown = (sourceFlags & sizedBits) == sizedBits
                               ? pipeline.exactOutputSizeIfKnown(spliterator)
                               : -1L;
            Objects.requireNonNull((ReferencePipeline) pipeline);
            final NodeResult.Builder nb = Nodes.builder(sizeIfKnown, generator);
            Sink sink = pipeline.wrapSink(nb);
            helper.copyInto(helper.wrapSinkChain(sink), spliterator);

            result =  nb.build();
        }
        else {
            Objects.requireNonNull((ReferencePipeline) pipeline);
            final NodeResult.Builder nb = Nodes.builder(-1L, generator);
            // Only a leaf at offset 0 can apply this stage's sink itself, since its elements come
            // first.
            if (targetOffset == 0) {
                // Optimization to use as a Sink directly instead of
                // copying all elements and then copying out again
                Sink sink = pipeline.wrapSink(nb);
                helper.copyInto(helper.wrapSinkChain(sink), spliterator);
            }
            else {
                // Without this stage's sink, the leaf keeps every element; skipping is left to the
                // root's truncate.
                helper.wrapAndCopyInto(nb, spliterator);
            }

            result= nb.build();
            // Recorded before completed is set, so readers that see completed also see the size.
            completedSize = result.count();
            completed = true;
            spliterator = null;
        }
        return result;
    }

    // Number of elements completed so far
    public long completedSize;
    /**
     * Volatile because other tasks read it in getSizeUpTo.
     */
    public volatile boolean completed;

    @Override
    public final void onCompletion() {
        // Also used to cancel right siblings. A task that has already completed drops its result
        // to EMPTY.
        stopped = true;
        if (completed) {
            requireUpstream();
            setLocalResult(Nodes.EMPTY);
        }
    }

    /**
     * Returns the in-order size sum of this node and its descendants whose
     * computation has completed, descending into the right child only while
     * the left side is below the target.
     */
    public final long getSizeUpTo(final long target) {
        // this node has computed its result, so we just peek at the value
        if (completed) {
            return completedSize;
        }

        SliceTask<P_IN, P_OUT> leftChild = (SliceTask<P_IN, P_OUT>) left;
        SliceTask<P_IN, P_OUT> rightChild = (SliceTask<P_IN, P_OUT>) right;
        if (leftChild != null && rightChild != null) {
            long leftSizeUpTo = leftChild.getSizeUpTo(target);
            if (leftSizeUpTo < target) {
                return leftSizeUpTo + rightChild.getSizeUpTo(target);
            }
            return leftSizeUpTo;
        }
        // A node that is not completed and lacks a child counts as its current completedSize.
        return completedSize;
    }

    @Override
    public final void completeRest(Completer ctx) {
        boolean reachedTarget = true;
        if (!isLeaf()) {
            // In-order combining of child task results
            completedSize = ((SliceTask) left).completedSize + ((SliceTask) right).completedSize;
            NodeResult result;
            // A cancelled node contributes no elements, even if its children produced some.
            if (stopped) {
                completedSize = 0;
                requireUpstream();
                result = Nodes.EMPTY;
            } else if (completedSize == 0) {
                requireUpstream();
                result = Nodes.EMPTY;
            } else if (((SliceTask) left).completedSize == 0) {
                // The size of one side is 0, thus the result is the other side
                result = (NodeResult) ((SliceTask) right).getLocalResult();
            } else {
                Objects.requireNonNull(pipeline);
                result = Nodes.concat((NodeResult) ((SliceTask) left).getLocalResult(),
                        (NodeResult) ((SliceTask) right).getLocalResult());
            }
            // The root truncates the combined result to the target range
            if (isRoot()) {
                // For offset 1, limit 3 and 10 elements, the slice is [1, 4). Without a limit, it
                // runs to completedSize.
                long end = targetLimit >= 0
                        ? Math.min(result.count(), targetOffset + targetLimit)
                        : completedSize;
                result = result.truncate(targetOffset, end, generator);
            }

            setLocalResult(result);
            this.completed = true;
        }
        // Only limited slices can cancel work, and the root has no right siblings.
        if (targetLimit >= 0 && !isRoot()) {
            long target = targetOffset + targetLimit;
            long completed = this.completed ? completedSize : getSizeUpTo(target);
            check: {
                if (completed < target) {
                    // Add the sizes of completed nodes to the left, walking up to the root
                    SliceTask task = this;
                    // Walks up the completer chain, adding each left sibling's size until the
                    // target is met.
                    for (SliceTask parent = (SliceTask) next; parent != null; parent = (SliceTask) parent.next) {
                        if (task == parent.right) {
                            SliceTask leftSibling = (SliceTask) parent.left;
                            if (leftSibling != null) {
                                completed = leftSibling.getSizeUpTo(target) + completed;
                                if (completed >= target) {
                                    break check;
                                }
                            }
                        }
                        task = parent;
                    }
                    if (completed < target) {
                        reachedTarget = false;
                    }
                }
            }
            // Every right sibling along the path is stopped, since its elements lie past the
            // target.
            if (reachedTarget) {
                // Enough elements are available, so cancel all nodes to the right
                CountedTask task = this;
                for (CountedTask parent = (CountedTask) next; parent != null; parent = (CountedTask) parent.next) {
                    if (parent.left == task) {
                        CountedTask right = parent.right;
                        if (!right.stopped) {
                            right.onCompletion();
                        }
                    }
                    task = parent;
                }
            }
        }

        // Called last so that this node's result and size are set before the parent combines them.
        super.completeRest(ctx);
    }

    /**
     * Constructor for non-root node
     */
    public SliceTask(SliceTask<P_IN, P_OUT> parent, SourceSpliterator<P_IN> spliterator) {
        super(parent, spliterator);
        this.pipeline = parent.pipeline;
        this.generator = parent.generator;
        this.targetOffset = parent.targetOffset;
        this.targetLimit = parent.targetLimit;
    }

    @Override
    public final CompleterTask makeChild(SourceSpliterator spl) {
        return new SliceTask<>(this, spl);
    }

    @Override
    public final void afterCompletion() {
      requireUpstream();
    }

    public final void requireUpstream() {
        Objects.requireNonNull(pipeline);
    }
}
