package app.jvm;

/** Checks before a cast to a Kotlin function type (kotlin.jvm.internal.TypeIntrinsics). */
public final class TypeChecks {
    private TypeChecks() {
    }

    /** Throws if the block is not a function. */
    public static Object checkFunction(Object block) {
        if (block != null && !(block instanceof kotlin.Function)) {
            throw new ClassCastException(block.getClass().getName() + " cannot be cast to kotlin.Function");
        }
        return block;
    }
}
