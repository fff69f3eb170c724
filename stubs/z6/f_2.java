/*
 * Stand-in for an obfuscated function interface of Huawei's network-file SDK (package z6 in the SDK; not to be
 * had): one value in, one value out.
 */
package z6;

public interface f_2 {
    Object apply(Object value);
}
