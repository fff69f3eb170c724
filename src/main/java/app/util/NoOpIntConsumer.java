/*
 * Discards every int it accepts; the shared INSTANCE serves wherever an IntConsumer is required.
 */
package app.util;

import app.func.IntConsumer;

public final class NoOpIntConsumer implements IntConsumer {

    public static final NoOpIntConsumer INSTANCE =
            new NoOpIntConsumer();

    @Override
    public final void accept(int a) {
    }
}
