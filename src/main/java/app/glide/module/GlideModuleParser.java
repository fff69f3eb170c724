/*
 * Creates a GlideModule from a class name by reflection: Class.forName resolves the class, its
 * declared no-arg constructor builds an instance, and a type check rejects anything that is not a
 * GlideModule. Every constructor failure passes through throwInstantiationError, which wraps it
 * with the class in the message.
 */
package app.glide.module;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleParser {

    /**
     * Loads the class by name, calls its no-arg constructor and accepts only a
     * GlideModule; every failure becomes a RuntimeException.
     */
    public static GlideModule parse(String className) {
        Class<?> module;
        try {
            // A missing class is reported as IllegalArgumentException rather than through the
            // shared helper.
            module = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", ex);
        }

        Object instance;
        try {
            Constructor<?> constructor = module.getDeclaredConstructor();
            instance = constructor.newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(module, e);
            // Never reached because the helper always throws; it ends the branch so instance
            // counts as assigned after the try.
            throw null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(module, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(module, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(module, e);
            throw null;
        }
        if (!(instance instanceof GlideModule)) {
            throw new RuntimeException(MessageFormatter.concat("Expected instanceof GlideModule, but found: ", instance));
        }
        return (GlideModule) instance;
    }

    public static void throwInstantiationError(Class<?> module, Exception e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + module, e);
    }
}
