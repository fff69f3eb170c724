/*
 * Reads numeric settings from system properties and runs coroutine blocks directly. systemProp
 * fetches the raw string through getProperty, parses it as a signed decimal long and range-checks
 * it; the int and two-argument overloads only adjust the bounds. startBlock invokes a block, hands
 * its outcome to the completion's makeCompletingOnce, and turns the resulting state into a return
 * value or a thrown exception. The shared instance also serves as a list accumulator, a tree-map
 * constructor and a task context with mode 0.
 */
package app.util;

import app.coroutines.ScopeCoroutine;
import app.coroutines.SystemProps;
import app.func.BiConsumer;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.job.CompletedExceptionally;
import app.job.IncompleteStateBox;
import app.jvm.TypeChecks;
import app.scheduling.TaskContext;
import app.shape.ShapeBase;
import app.text.BuilderUtil;
import com.google.gson.internal.ObjectConstructor;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.TreeMap;

/**
 * Shared accumulator that adds elements to a list, constructor of tree maps,
 * and helpers for reading system properties and running a block directly.
 */
public final class Props implements BiConsumer, ObjectConstructor, TaskContext {
    public static final Props instance = new Props();

    @Override
    public Object construct() {
        return new TreeMap<>();
    }

    @Override
    public void accept(Object vg, final Object v1) {
        ((List) vg).add(v1);
    }

    /**
     * Runs the block with the given receiver and completion, then returns its
     * final state, or the suspension marker if the block suspended or children
     * are still running.
     */
    public static final <T> Object startBlock(ScopeCoroutine completion,
                                    T receiver,
                                    Function2 block) {
        try {
            Object a1;
            try {
                TypeChecks.checkFunction(block);
                a1 = block.invoke(receiver, completion);
            } catch (Throwable n) {
                // A throwing block becomes an exceptional result instead of escaping, so the
                // completion still receives it through makeCompletingOnce; it is rethrown below
                // only if that call settles on an exceptional state.
                a1 = new CompletedExceptionally(n);
            }
            // The suspension marker is passed back as is, and the completion is not touched.
            if (a1 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return a1;
            }
            Object state = completion.makeCompletingOnce(a1);
            // Children are still running, so the caller sees a suspension, just as if the block
            // itself had suspended.
            if (state == CollectorConstants.COMPLETING_WAITING_CHILDREN) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            if (!(state instanceof CompletedExceptionally)) {
                if (state instanceof IncompleteStateBox) {
                    // A boxed incomplete state is unwrapped so the caller gets the stored value,
                    // not the box.
                    return ((IncompleteStateBox) state).state;
                }
                return state;
            }
            // This is thrown inside the outer try, so the outer catch rethrows the same cause
            // object unchanged.
            throw ((CompletedExceptionally) state).cause;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the value of the system property [key] within the range from
     * [minValue] to [maxValue], or [defaultValue] if the property is not set.
     */
    public static final long systemProp(String propertyName, long defaultValue, long minValue, long maxValue) {
        String value = getProperty(propertyName);
        if (value != null) {
            int length = value.length();
            Long parsed;
            parse: {
                invalid: {
                    if (length != 0) {
                        char first = value.charAt(0);
                        int comparison = ShapeBase.compareInts(first, 48);
                        // Digits are accumulated negatively, so the lower bound is the negative of
                        // Long.MAX_VALUE for unsigned or '+' input, and it widens to
                        // Long.MIN_VALUE after a '-'.
                        long limit = -9223372036854775807L;
                        int negative;
                        int start;
                        // A negative comparison with 48, the code of '0', marks a leading sign; a
                        // one-character value is then rejected.
                        if (comparison < 0) {
                            if (length == 1) {
                                break invalid;
                            }
                            if (first == '-') {
                                limit = Long.MIN_VALUE;
                                negative = 1;
                            } else {
                                if (first != '+') {
                                    break invalid;
                                }
                                negative = 0;
                            }
                            start = 1;
                        } else {
                            negative = 0;
                            start = 0;
                        }
                        // Digits are accumulated as a negative number to cover Long.MIN_VALUE
                        long result = 0L;
                        long limitBeforeMultiply = -256204778801521550L;
                        while (true) {
                            if (start >= length) {
                                if (negative != 0) {
                                    parsed = result;
                                    break parse;
                                }
                                // For example, "12" accumulates -1 and then -12 and is negated to
                                // 12, while "-12" keeps -12.
                                parsed = -result;
                                break parse;
                            }
                            int digit = Character.digit((int) value.charAt(start), 10);
                            if (digit < 0) {
                                // Any non-digit, such as a space or a decimal point, makes the
                                // whole value unrecognized.
                                break;
                            }
                            if (result < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -256204778801521550L) {
                                    break;
                                }
                                // Once the result passes the preset bound, the bound is recomputed
                                // from the actual limit and checked again, so multiplying by ten
                                // cannot overflow.
                                limitBeforeMultiply = limit / 10;
                                if (result < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            long shifted = result * 10;
                            long digitValue = digit;
                            // This rejects a digit that would carry the total below the limit; for
                            // example, "-9223372036854775808" is accepted, but
                            // "-9223372036854775809" fails at its last digit.
                            if (shifted < limit + digitValue) {
                                break;
                            }
                            result = shifted - digitValue;
                            start++;
                        }
                    }
                }
                // Reached for an empty value, a bad sign, a non-digit or an overflow.
                parsed = null;
            }
            if (parsed == null) {
                String message = "System property '" + propertyName + "' has unrecognized value '" + value + "'";
                throw new IllegalStateException(message);
            }
            defaultValue = parsed;
            // With the two-argument overload (range 1 to Long.MAX_VALUE), a value of "0" throws,
            // while an unset property returns the default without any range check.
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                StringBuilder builder = new StringBuilder();
                builder.append("System property '");
                builder.append(propertyName);
                builder.append("' should be in range ");
                builder.append(minValue);
                BuilderUtil.append(builder, "..", maxValue, ", but is '");
                String message = builder.append(defaultValue).append('\'').toString();
                throw new IllegalStateException(message);
            }
        }
        return defaultValue;
    }

    /**
     * Returns the system property associated with the specified [key], or `null`
     * if the property is not set or may not be read.
     */
    public static final String getProperty(String key) {
        int count = SystemProps.count;
        String value = null;
        try {
            value = System.getProperty(key);
        } catch (SecurityException unused) {
        }
        return value;
    }

    /**
     * Bit 4 of [mask] replaces [minValue] with 1, bit 8 replaces [maxValue]
     * with Integer.MAX_VALUE.
     */
    public static int systemPropInt(String propertyName, int defaultValue, int minValue, int maxValue, int mask) {
        // The bounds are int values, or 1 and Integer.MAX_VALUE, and the default is an int, so any
        // result that passes the range check fits the cast; for example, mask 12 admits 1 to
        // Integer.MAX_VALUE.
        return (int) systemProp(propertyName, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    public static long systemProp(String propertyName, long defaultValue) {
        return systemProp(propertyName, defaultValue, 1L, Long.MAX_VALUE);
    }

    @Override
    public void finish() {

    }

    @Override
    public int getTaskMode() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original Throwable, checked or not, is thrown as
        // is; the declared return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
