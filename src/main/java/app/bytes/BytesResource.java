/*
 * Wraps a byte array as a resource; the constructor rejects null, so get never returns null.
 */
package app.bytes;

import app.engine.Resource;

/** A resource holding bytes (Glide's BytesResource). */
public class BytesResource implements Resource {
    private final byte[] bytes;

    public BytesResource(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        // Returns the held array itself, not a copy.
        return bytes;
    }
}
