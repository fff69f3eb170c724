package app.factory;

/** Makes a new instance on each call. */
public interface InstanceFactory {
    Object createResource();
}
