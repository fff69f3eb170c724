package app.image.engine;

/** A decoded resource: get() gives the object it holds (Glide's Resource). */
public interface Resource {
    Object get();
}
