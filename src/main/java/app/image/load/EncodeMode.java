package app.image.load;

/** How a resource is written to the disk cache (Glide's EncodeStrategy). */
public enum EncodeMode {
    SOURCE,
    TRANSFORMED,
    NONE
}
