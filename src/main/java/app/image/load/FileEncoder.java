package app.image.load;

import java.io.File;

/** Writes a resource to a file (Glide's ResourceEncoder). */
public interface FileEncoder {
    EncodeMode getEncodeStrategy(Options options);

    boolean encode(Object resource, File file, Options options);
}
