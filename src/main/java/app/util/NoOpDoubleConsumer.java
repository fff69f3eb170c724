/*
 * Discards every double it accepts; the shared INSTANCE serves wherever a DoubleConsumer is
 * required.
 */
package app.util;

import app.func.DoubleConsumer;

public final class NoOpDoubleConsumer implements DoubleConsumer {

    public static final NoOpDoubleConsumer INSTANCE =
            new NoOpDoubleConsumer();

    @Override
    public final void accept(double a) {
    }
}
