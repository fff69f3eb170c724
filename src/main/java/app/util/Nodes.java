package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.SourceSpliterator;
import app.func.Consumer;
import app.func.IntFunction;

/** Factory of nodes (java.util.stream.Nodes): list nodes, the empty node and concatenations. */
public final class Nodes {
    public static final NodeResult EMPTY = new ListNode<>(Collections.emptyList());

    private Nodes() {
    }

    /** A builder of a node (sizeIfKnown and generator are hints a list needs not). */
    public static NodeResult.Builder builder(long sizeIfKnown, IntFunction generator) {
        return new ListNode<>(new ArrayList<>());
    }

    public static NodeResult concat(NodeResult left, NodeResult right) {
        return new ConcatNode<>(left, right);
    }

    /** The output of the pipeline helper over the spliterator, collected into a node. */
    public static NodeResult toNode(PipelineHelper helper, SourceSpliterator spliterator) {
        NodeResult.Builder builder = new ListNode<>(new ArrayList<>());
        helper.wrapAndCopyInto(builder, spliterator);
        return builder.build();
    }

    /** A node of the elements of a list; as a builder, it adds the elements pushed into it. */
    public static class ListNode<T> implements NodeResult<T>, NodeResult.Builder<T> {
        final List<T> list;

        ListNode(List<T> list) {
            this.list = list;
        }

        @Override
        public long count() {
            return list.size();
        }

        @Override
        public SourceSpliterator<T> spliterator() {
            return new ListSpliterator<>(list);
        }

        @Override
        public NodeResult<T> truncate(long from, long to, IntFunction generator) {
            int start = (int) Math.max(0, Math.min(from, list.size()));
            int end = (int) Math.max(start, Math.min(to, list.size()));
            return new ListNode<>(new ArrayList<>(list.subList(start, end)));
        }

        @Override
        public void accept(T t) {
            list.add(t);
        }

        @Override
        public void begin(long size) {
        }

        @Override
        public void end() {
        }

        @Override
        public boolean isCancellationRequested() {
            return false;
        }

        @Override
        public NodeResult<T> build() {
            return this;
        }
    }

    /** The elements of two nodes, first then second. */
    public static final class ConcatNode<T> extends ListNode<T> {
        public ConcatNode(Node<T> left, Node<T> right) {
            super(new ArrayList<>());
            left.spliterator().forEachRemaining(list::add);
            right.spliterator().forEachRemaining(list::add);
        }
    }

    /** A SIZED, SUBSIZED, ORDERED spliterator over a list; it does not split. */
    private static final class ListSpliterator<T> implements SourceSpliterator<T> {
        private final List<T> list;
        private int index;

        ListSpliterator(List<T> list) {
            this.list = list;
        }

        @Override
        public boolean tryAdvance(Consumer<? super T> action) {
            if (index >= list.size()) return false;
            action.accept(list.get(index++));
            return true;
        }

        @Override
        public SourceSpliterator<T> trySplit() {
            return null;
        }

        @Override
        public long estimateSize() {
            return list.size() - index;
        }

        @Override
        public int characteristics() {
            return 0x40 | 0x4000 | 0x10;
        }
    }
}
