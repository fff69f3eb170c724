/*
 * Runs a list of ImageHeaderParser instances in list order and returns the first definite answer,
 * which is an orientation other than -1 or a type other than UNKNOWN. Methods a and c share one
 * marked stream among all parsers and reset it after each one, so every parser starts at the same
 * byte. Methods b and d instead pass each parser to a callback that supplies its own input. A null
 * stream, an empty list, or a list where no parser gives an answer yields -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class c_2 {

    public static int a(List<ImageHeaderParser> parsers, InputStream inputStream, ArrayPool pool) throws IOException {
        if (inputStream == null) {
            return -1;
        } else {
            if (!inputStream.markSupported()) {
                // The wrapper adds mark and reset using buffers from the pool, and parsers read
                // the wrapper instead of the original; it is not closed here.
                inputStream = new RecyclableBufferedInputStream(inputStream, pool);
            }

            // Allow each parser to read up to 5 MB before the stream is reset.
            inputStream.mark(5242880);
            int i = 0;

            for (int size = parsers.size(); i < size; ++i) {
                ImageHeaderParser parser = parsers.get(i);

                int orientation;
                try {
                    orientation = parser.getOrientation(inputStream, pool);
                } finally {
                    // Reset runs even when the parser throws, and the exception then leaves the
                    // method, so later parsers are skipped. Under the InputStream contract, a
                    // parser that reads past the mark limit can make reset fail.
                    inputStream.reset();
                }

                if (orientation != -1) {
                    return orientation;
                }
            }

            return -1;
        }
    }

    public static int b(List<ImageHeaderParser> parsers, a_2 callback) throws IOException {
        int i = 0;

        for (int size = parsers.size(); i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);
            // The callback must be an instance of the top-level b_2 class, which opens a fresh
            // stream per parser, or the cast throws ClassCastException.
            int orientation = ((com.bumptech.glide.load.b_2) callback).a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, InputStream inputStream, ArrayPool pool)
            throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            InputStream markedStream;
            if (!inputStream.markSupported()) {
                markedStream = new RecyclableBufferedInputStream(inputStream, pool);
            } else {
                // A stream that already supports marking is used as it is, without wrapping.
                markedStream = inputStream;
            }

            // Allow each parser to read up to 5 MB before the stream is reset.
            markedStream.mark(5242880);
            int i = 0;

            for (int size = parsers.size(); i < size; ++i) {
                ImageHeaderParser parser = parsers.get(i);

                ImageHeaderParser.ImageType type;
                try {
                    type = parser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }

                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    /**
     * In this signature, b_2 means the nested interface, which shadows the top-level class of the
     * same name; the callback must also be castable to this package's a_2.
     */
    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers, b_2 callback) throws IOException {
        int i = 0;

        for (int size = parsers.size(); i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);

            ImageHeaderParser.ImageType type = ((com.bumptech.glide.load.a_2) callback).a(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public interface a_2 {
    }

    public interface b_2 {
    }
}
