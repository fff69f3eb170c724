/*
 * Builds collector descriptions: each CollectorImpl fixes four function objects and a
 * characteristics set, and joining() wraps a Joiner in one that does not claim identity finish.
 */
package app.util;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import app.func.BiConsumer;
import app.func.BiFunction;
import app.func.Function;
import app.func.Supplier;
import app.join.Joiner;
import app.supply.Identity;

public final class Collectors {

    public static final Set<Collector.Characteristics> CH_ID;
    public static final Set<Collector.Characteristics> CH_NOID;

    static {
        Collector.Characteristics identityFinish = Collector.Characteristics.IDENTITY_FINISH;
        // Wrapped as unmodifiable so that callers sharing this constant cannot add or remove
        // flags.
        CH_ID = Collections.unmodifiableSet(EnumSet.of(identityFinish));
        // No characteristics at all, so IDENTITY_FINISH is not claimed.
        CH_NOID = Collections.emptySet();
    }

    public static Collector joining() {
        Joiner ch = new Joiner(";", "", "");
        return new CollectorImpl<>(ch, CH_NOID);
    }

    public static final class CollectorImpl<T, A, R> implements Collector<T, A, R> {
        public final Supplier<A> supplier;
        public final BiConsumer<A,T> accumulator;
        public final BiFunction<A> combiner;
        public final Function<A,R> finisher;
        public final Set<Characteristics> characteristicSet;

        /**
         * Text-joining setup. Sha256Helper.apply merges two TextHolder partial results by
         * appending the second's text after its prefix, and ViewReflector.apply finishes by
         * calling toString on the holder.
         */
        public CollectorImpl(Supplier<A> supplier, Set characterSet) {
            this.supplier = supplier;
            this.accumulator = FileTypes.instance;
            this.combiner = Sha256Helper.instance;
            this.finisher = ViewReflector.instance;
            this.characteristicSet = characterSet;
        }

        /**
         * The caller supplies the accumulator; CollectorConstants.instance merges partial lists by
         * appending the right list into the left one.
         */
        public CollectorImpl(BiConsumer<A, T> b, Set characterSet) {
            this.supplier = Identity.instance;
            this.accumulator = b;
            this.combiner = CollectorConstants.instance;
            this.finisher = com.google.android.play.core.appupdate.d_2.d;
            this.characteristicSet = characterSet;
        }

        @Override
        public final Set<Characteristics> characteristics() {
            return this.characteristicSet;
        }

    }
}
