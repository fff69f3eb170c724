/*
 * Callback that lets a single ImageHeaderParser read an orientation from the file descriptor held
 * by a ParcelFileDescriptorRewinder, and c_2.b calls it once per parser. Each call opens a fresh
 * buffered stream over the rewound descriptor, borrows its buffers from the ArrayPool, and closes
 * the stream when the parser is done.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class b_2 implements c_2.a_2 {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public b_2(ParcelFileDescriptorRewinder rewinder, ArrayPool pool) {
        this.a = rewinder;
        this.b = pool;
    }

    public final int a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream pooledInputStream = null;

        try {
            // The descriptor is rewound before it is read, so every parser starts from the same
            // position.
            pooledInputStream = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            return parser.getOrientation(pooledInputStream, this.b);
        } finally {
            try {
                if (pooledInputStream != null) {
                    pooledInputStream.close();
                }
            } catch (IOException e) {
                // Closing failures are ignored.
            }

            // Reset the rewinder after every parse attempt.
            this.a.rewindAndGet();
        }
    }
}
