/*
 * Keeps one lazily created, process-wide instance that runs Initializer classes in dependency
 * order and caches each result by class. initializeComponent builds the class reflectively, first
 * initializes every dependency not yet cached, then calls create with the application context. All
 * of this runs under a static lock that getInstance shares.
 */
package app.startup;

import android.content.Context;
import android.os.Trace;

import androidx.startup.Initializer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Process-wide registry that creates each Initializer once, after its dependencies, and
 * caches the result by class.
 */
public final class StartupInitializer {

    /**
     * Recursive initializeComponent calls re-enter this lock, which Java's intrinsic locks allow.
     */
    public static final Object lock = new Object();
    /**
     * volatile so the unlocked check in getInstance sees a fully built object.
     */
    public static volatile StartupInitializer instance;
    public final Context context;
    public final HashSet initializing;
    public final HashMap components;

    public StartupInitializer(Context context) {
        this.context = context.getApplicationContext();
        initializing = new HashSet();
        components = new HashMap();
    }

    /**
     * Only the first caller's context is used; later arguments are ignored.
     */
    public static StartupInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    public final <T> T initializeComponent(Class<? extends Initializer<?>> component, Set<Class<?>> initializing) {
        synchronized (lock) {
            boolean isTracingEnabled = androidx.tracing.Trace.isEnabled();
            try {
                if (isTracingEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }
                // A class already in progress means a cycle. With A needing B and B needing A, the
                // nested call for A throws here, B's call wraps that in StartupException, and A's
                // call wraps it again.
                if (initializing.contains(component)) {
                    String message = String.format(
                            "Cannot initialize %s. Cycle detected.", component.getName()
                    );
                    throw new IllegalStateException(message);
                }
                Object result;
                if (!components.containsKey(component)) {
                    initializing.add(component);
                    try {
                        Initializer<?> instance =
                                component
                                        .getDeclaredConstructor()
                                        .newInstance();
                        List<Class<? extends Initializer<?>>> dependencies = instance.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<? extends Initializer<?>> dependency : dependencies) {
                                if (!components.containsKey(dependency)) {
                                    initializeComponent(dependency, initializing);
                                }
                            }
                        }
                        result = instance.create(context);
                        // The class leaves the in-progress set and is cached only after create
                        // succeeds; containsKey then finds it even if create returned null.
                        initializing.remove(component);
                        components.put(component, result);
                    } catch (Throwable throwable) {
                        throw new StartupException(throwable);
                    }
                } else {
                    result = components.get(component);
                }
                return (T) result;
            } finally {
                Trace.endSection();
            }
        }
    }
}
