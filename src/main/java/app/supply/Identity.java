package app.supply;

import java.util.ArrayList;

import app.func.Supplier;

/** The list collectors' supplier: a new, empty ArrayList on each call. */
@SuppressWarnings("rawtypes")
public final class Identity implements Supplier {
    public static final Identity instance = new Identity();

    @Override
    public Object get() {
        return new ArrayList<>();
    }
}
