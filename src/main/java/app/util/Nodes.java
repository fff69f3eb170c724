package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.SourceSpliterator;
import app.func.IntFunction;

/** Factory of nodes (java.util.stream.Nodes): list nodes, the empty node and concatenations. */
public final class Nodes {
    public static final NodeResult EMPTY = new ListNode<>(Collections.emptyList());

    private Nodes() {
    }

    /** A builder of a node; sizeIfKnown (or -1) only sizes the first allocation. */
    public static NodeResult.Builder builder(long sizeIfKnown, IntFunction generator) {
        return new ListBuilder(sizeIfKnown);
    }

    public static NodeResult concat(NodeResult left, NodeResult right) {
        return new ConcatNode<>(left, right);
    }

    /** The output of the pipeline helper over the spliterator, collected into a node. */
    public static NodeResult toNode(PipelineHelper helper, SourceSpliterator spliterator) {
        NodeResult.Builder builder = builder(helper.exactOutputSizeIfKnown(spliterator), null);
        helper.wrapAndCopyInto(builder, spliterator);
        return builder.build();
    }

    /** A node of the elements of a list. */
    public static final class ListNode<T> implements NodeResult<T> {
        public final List<T> list;

        public ListNode(List<T> list) {
            this.list = list;
        }

        @Override
        public long count() {
            return list.size();
        }

        @Override
        public SourceSpliterator<T> spliterator() {
            return new ListSpliterator<>(list, 0, list.size());
        }

        @Override
        public NodeResult<T> truncate(long from, long to, IntFunction generator) {
            int size = list.size();
            int start = (int) Math.max(0, Math.min(from, size));
            int end = (int) Math.max(start, Math.min(to, size));
            return new ListNode<>(new ArrayList<>(list.subList(start, end)));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void copyInto(List<Object> target) {
            target.addAll((List<Object>) list);
        }
    }

    /** Two nodes one after the other. */
    public static final class ConcatNode<T> implements NodeResult<T> {
        public final Node<T> left;
        public final Node<T> right;
        public final long size;

        public ConcatNode(Node<T> left, Node<T> right) {
            this.left = left;
            this.right = right;
            this.size = left.count() + right.count();
        }

        @Override
        public long count() {
            return size;
        }

        @SuppressWarnings("unchecked")
        private ListNode<T> flatten() {
            List<Object> all = new ArrayList<>();
            copyInto(all);
            return new ListNode<>((List<T>) all);
        }

        @Override
        public SourceSpliterator<T> spliterator() {
            return flatten().spliterator();
        }

        @Override
        public NodeResult<T> truncate(long from, long to, IntFunction generator) {
            return flatten().truncate(from, to, generator);
        }

        @Override
        public void copyInto(List<Object> target) {
            left.copyInto(target);
            right.copyInto(target);
        }
    }

    /** Collects pushed elements in a list. */
    static final class ListBuilder implements NodeResult.Builder<Object> {
        private List<Object> list;
        private final long sizeIfKnown;

        ListBuilder(long sizeIfKnown) {
            this.sizeIfKnown = sizeIfKnown;
            this.list = new ArrayList<>();
        }

        @Override
        public void begin(long size) {
            long capacity = size >= 0 ? size : sizeIfKnown;
            list = new ArrayList<>((int) Math.max(0, Math.min(capacity, 1 << 16)));
        }

        @Override
        public void accept(Object t) {
            list.add(t);
        }

        @Override
        public void end() {
        }

        @Override
        public boolean isCancellationRequested() {
            return false;
        }

        @Override
        public NodeResult<Object> build() {
            return new ListNode<>(list);
        }
    }
}
