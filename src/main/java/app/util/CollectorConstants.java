/*
 * Shared singletons and marker values. apply joins two lists by appending the second into the
 * first, construct supplies an empty insertion-ordered map, and accept does nothing. The Symbol
 * and Flag constants are compared by identity elsewhere; for example, Props.startBlock checks a
 * completion state against COMPLETING_WAITING_CHILDREN.
 */
package app.util;

import app.func.BiFunction;
import app.func.Consumer;
import app.internal.Symbol;
import app.job.Flag;
import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashMap;
import java.util.List;

public final class CollectorConstants implements BiFunction, Consumer, ObjectConstructor {
    public static final CollectorConstants instance = new CollectorConstants();
    public static final CollectorConstants instance2 = new CollectorConstants();

    @Override
    public Object apply(Object vg, final Object w) {
        List list = (List) vg;
        List other = (List) w;
        // The first list is mutated in place and returned, so it must be modifiable; the second
        // list is left unchanged.
        list.addAll(other);
        return list;
    }
    
    @Override
    public void accept(Object o) {

    }

    @Override
    public Object construct() {
        return new LinkedHashMap<>();
    }

    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY", 7);

    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN", 7);

    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY", 7);

    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL", 7);

    public static final Symbol SEALED = new Symbol("SEALED", 7);

    public static final Flag FALSE = new Flag(false);
    public static final Flag TRUE = new Flag(true);
}
