/*
 * Collects elements into a fixed-size Object array in arrival order; index counts the stored
 * elements and marks the next free slot.
 */
package app.util;

import app.func.Consumer;

public abstract class BufferBase {

    public int index;

    public static final class ArrayBuffer<T> extends BufferBase implements Consumer<T> {

        public final Object[] array;

        public ArrayBuffer(int size) {
            array = new Object[size];
        }

        @Override
        public final void accept(T t) {
            array[index++] = t;
        }
    }
}
