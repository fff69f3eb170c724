package functions;

/** A function of two arguments (kotlin.jvm.functions.Function2), e.g. a suspend block with its continuation. */
public interface TwoArgFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
