/*
 * Hashes strings with SHA-256 and serves as several shared callbacks: a combiner that appends one
 * TextHolder's text to another, a transcoder that copies an animated drawable's decoder data into
 * a byte resource, a factory for DataEntry objects and a no-op reset.
 */
package app.util;

import android.text.TextUtils;

import app.buffer.ByteBufferUtil;
import app.bytes.BytesResource;
import app.callback.Resettable;
import app.core.TextHolder;
import app.data.DataEntry;
import app.engine.Resource;
import app.factory.ObjectFactory;
import app.func.BiFunction;
import app.gif.AnimatedDrawable;
import app.load.Options;
import app.shape.ShapeBase;
import app.shape.ShapePath;
import app.transcode.ResourceTranscoder;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class Sha256Helper implements BiFunction, ResourceTranscoder, Resettable, ObjectFactory {
    public static final Sha256Helper instance;
    public static final ShapeBase cache;

    public static final String[] ALGORITHMS = {"SHA-256", "SHA-384", "SHA-512"};

    public Sha256Helper(int i) {
    }

    public Sha256Helper() {
    }

    public void layout(ShapePath shapePath, float first, float second) {
        throw null;
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        // The decoder data is viewed read-only, so the source buffer's position and contents are
        // not changed here.
        ByteBuffer buffer = ((AnimatedDrawable) resource.get()).state.frameLoader.decoder.getData().asReadOnlyBuffer();
        AtomicReference bufferRef = ByteBufferUtil.bufferRef;
        ByteBufferUtil.SafeArray safeArray;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            safeArray = new ByteBufferUtil.SafeArray(array, arrayOffset, limit);
        } else {
            safeArray = null;
        }
        byte[] bytes;
        // The backing array can be used directly only if it is exactly the buffer's content
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {
            bytes = buffer.array();
        } else {
            // A second view is rewound and read in full up to its limit, which leaves the first
            // view's position alone; the array length equals that limit.
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }
        return new BytesResource(bytes);
    }

    @Override
    public Object apply(Object a, Object b) {
        TextHolder joiner = (TextHolder) a;

        TextHolder other = (TextHolder) b;
        Objects.requireNonNull(joiner);
        Objects.requireNonNull(other);
        StringBuilder value = other.value;
        // A holder whose builder is still null has gathered nothing, so the left holder is
        // returned unchanged.
        if (value != null) {
            int length = value.length();
            // Copies from the index equal to the right holder's prefix length up to its end, which
            // drops that prefix; for example, prefix length 1 and value "[a;b" append "a;b".
            joiner.prepareBuilder().append(other.value, other.prefix.length(), length);
        }
        return joiner;
    }

    @Override
    public void reset() {

    }

    @Override
    public Object create() {

        return new DataEntry();
    }

    static {
        instance = new Sha256Helper();
        cache = new ShapeBase(5);

    }

    public static String sha256(String ebId) {
        String empty = "";
        // Null or empty input yields an empty string instead of a hash.
        if (!TextUtils.isEmpty(ebId) && !TextUtils.isEmpty("SHA-256")) {
            boolean supported = false;
            String[] algorithms = ALGORITHMS;
            int count = algorithms.length;

            // The digest is attempted only when "SHA-256" is listed in ALGORITHMS.
            for (int index = 0; index < count; ++index) {
                String algorithm = algorithms[index];
                if (algorithm.equals("SHA-256")) {
                    supported = true;
                    break;
                }
            }

            if (!supported) {
                return empty;
            } else {
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    // Hashes the UTF-8 bytes of the input; the digest bytes are then passed to
                    // d_2.f, whose result is returned.
                    digest.update(ebId.getBytes("UTF-8"));
                    return com.google.android.play.core.appupdate.d_2.f(digest.digest());
                } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
                    return empty;
                }
            }
        } else {
            return empty;
        }
    }
}
