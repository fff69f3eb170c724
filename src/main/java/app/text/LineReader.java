package app.text;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines from a byte stream in one fixed charset. Every read and the close lock the stream
 * object itself, so concurrent callers on one reader are serialized.
 */
public final class LineReader implements Closeable {
    public final InputStream stream;
    public final Charset charset;
    /*
     * Buffered data is stored in {@code buf[pos .. end]}.
     */
    public byte[] buf;
    public int pos, end;

    public LineReader(final InputStream stream, final Charset charset) {
        if (charset == null) {
            throw null;
        }
        // Only US-ASCII is accepted.
        if (!charset.equals(java.nio.charset.StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = stream;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    @Override
    public final void close() throws IOException {
        synchronized (stream) {
            // A null buf marks the reader as closed, so a second close does not close the stream
            // again.
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }

    /**
     * Refills the input buffer.
     *
     * @throws java.io.EOFException if the underlying stream returns EOF
     */
    public final void fill() throws IOException {
        // Always reads into the buffer from index 0, overwriting any bytes between pos and end.
        // Callers copy that range out first. A zero-byte read leaves pos and end both 0.
        final int result = stream.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            pos = 0;
            end = result;
        }
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} optionally
     * preceded with a {@code "\r"}.  The line terminator is not
     * included in the returned {@code String}.
     *
     * @return the next line of text
     * @throws java.io.EOFException if the end of source stream is reached
     * @throws IOException if this reader is closed or reading fails
     */
    public final String readLine() throws IOException {
        synchronized (stream) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            /*
             * If we have a line ending in "\n" optionally preceded by "\r"
             * in the buffer, return the line immediately.
             */
            if (pos >= end) {
                fill();
            }
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // Only a "\r" after pos belongs to this line. When the "\n" is at pos, the
                    // byte before it is the previous line's "\n", or index -1 when pos is 0.
                    final int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    final String result = new String(buf, pos, lineEnd - pos, charset.name());
                    // Skips past the "\n" so the next call starts on the following line.
                    pos = i + 1;
                    return result;
                }
            }

            /*
             * Slow path; the above loop didn't find a newline
             * inside the buffer contents.
             */
            // Estimate some spare capacity (here, 80).
            final int estimatedLineLen = end - pos + 80;
            // With 30 unread bytes the initial capacity is 30 + 80 = 110.
            final ByteArrayOutputStream out = new ByteArrayOutputStream(estimatedLineLen) {
                @Override
                public String toString() {
                    // The "\r" can sit at the end of an earlier buffer load, away from its "\n",
                    // so it is stripped here instead. For example, "ab\r" followed by a load
                    // starting "\n" yields "ab".
                    int length = count;
                    if (length > 0 && buf[length - 1] == '\r') {
                        --length;
                    }
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            for (;;) {
                // Saves the leftover bytes before fill overwrites the buffer.
                out.write(buf, pos, end - pos);
                // end stays -1 if fill throws.
                end = -1;
                // At EOF the partial line in out is dropped and EOFException propagates. A final
                // line with no "\n" is never returned.
                fill();
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // A "\n" at the start of the new load adds no bytes. The line so far is
                        // already in out.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
