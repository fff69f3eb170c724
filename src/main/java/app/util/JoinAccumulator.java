package app.util;

import app.core.TextHolder;
import app.func.BiConsumer;

/** The joining collector's accumulator (StringJoiner::add): adds a part to a TextHolder. */
@SuppressWarnings("rawtypes")
public final class JoinAccumulator implements BiConsumer {
    @Override
    public void accept(Object joiner, Object part) {
        ((TextHolder) joiner).add((CharSequence) part);
    }
}
