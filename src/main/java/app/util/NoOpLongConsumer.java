/*
 * Discards every long it accepts; the shared INSTANCE serves wherever a LongConsumer is required.
 */
package app.util;

import app.func.LongConsumer;

public final class NoOpLongConsumer implements LongConsumer {

    public static final NoOpLongConsumer INSTANCE =
            new NoOpLongConsumer();

    @Override
    public final void accept(long a) {
    }
}
