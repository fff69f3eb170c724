package app.factory;

/** Makes a new object on each call (a pool's factory). */
public interface ObjectFactory {
    Object create();
}
