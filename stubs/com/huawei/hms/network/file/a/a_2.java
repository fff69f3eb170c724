/*
 * Stand-in for an internal helper of Huawei's network-file SDK (cloud downloads; not to be had). With
 * no network, its download errors are only collected.
 */
package com.huawei.hms.network.file.a;

public class a_2 {
    /** Keeps the first error in errors[0] and hands it back. */
    public static Object b(Throwable[] errors, Throwable error) {
        if (errors.length > 0 && errors[0] == null) {
            errors[0] = error;
        }
        return error;
    }

    /** A failed request's result: its error is collected in errors and handed back as the value. */
    public static Object c(a_2 request, Throwable[] errors, Object value) {
        if (value instanceof Throwable) {
            return b(errors, (Throwable) value);
        }
        return value;
    }
}
