package app.buffer;

import java.util.concurrent.atomic.AtomicReference;

/** Byte-buffer helpers (Glide's ByteBufferUtil): a reusable temp array and a buffer's backing-array view. */
public final class ByteBufferUtil {
    /** A 16 KB temp array reused between reads. */
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();

    private ByteBufferUtil() {
    }

    /** The backing array of a buffer with the offset and limit of its content. */
    public static final class SafeArray {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public SafeArray(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
