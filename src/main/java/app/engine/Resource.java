package app.engine;

/** A decoded resource (Glide's Resource), the same as app.image.engine.Resource. */
public interface Resource extends app.image.engine.Resource {
}
