/*
 * Consumer that passes each value to first and then to second, in that order; an exception from
 * first stops second from running.
 */
package app.func;

public final class ChainedConsumer implements Consumer {
    public final Consumer first;
    public final Consumer second;

    public ChainedConsumer(Consumer first, Consumer second) {
        this.first = first;
        this.second = second;
    }

    @Override // app.func.Consumer
    public final void accept(Object t) {
        this.first.accept(t);
        this.second.accept(t);
    }
}
