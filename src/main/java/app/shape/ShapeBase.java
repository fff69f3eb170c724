/*
 * Combines static helpers with a small base type whose int type picks behaviour. The null checks
 * throw NullPointerException, and throwUninitializedProperty throws
 * UninitializedPropertyAccessException, after sanitizeStackTrace removes this class's frames so
 * the trace starts at the caller. The instance side draws a default straight edge and reports
 * SOURCE as its encode strategy. It also writes a GIF resource's decoder data to a file, and
 * createResource returns an object chosen by type.
 */
package app.shape;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.play.core.assetpacks.g0_2;
import com.google.android.play.core.assetpacks.g2_2;

import app.callback.CallbackTarget;
import kotlin.UninitializedPropertyAccessException;
import app.factory.InstanceFactory;
import app.glide.module.MessageFormatter;
import app.image.engine.Resource;
import app.image.gif.GifImage;
import app.image.load.EncodeMode;
import app.image.load.FileEncoder;
import app.image.load.Options;
import app.image.util.BufferFiles;
import app.text.PathJoiner;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShapeBase implements FileEncoder, InstanceFactory, CallbackTarget {
    /**
     * Set once by each subclass constructor (TriangleEdgeShape passes 0); createResource switches
     * on it.
     */
    public final int type;

    /**
     * Null-tolerant equality: two nulls are equal, null against non-null is false, and otherwise
     * obj.equals(obj2) decides.
     */
    public static boolean equalsSafe(Object obj, Object obj2) {
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    /**
     * The trimmed trace starts at the method that called this helper, not inside ShapeBase.
     */
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException();
            sanitizeStackTrace(nullPointerException, ShapeBase.class.getName());
            throw nullPointerException;
        }
    }

    /**
     * Works as checkNotNull does, but the message names the null value by str.
     */
    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            NullPointerException nullPointerException = new NullPointerException(androidx.appcompat.view.a_2.b(str, " must not be null"));
            sanitizeStackTrace(nullPointerException, ShapeBase.class.getName());
            throw nullPointerException;
        }
    }

    public static void checkNotNullParameter(Object obj, String str) {
        if (obj == null) {
            // Frame 4 of the current thread's stack supplies the class and method named in the
            // message; a stack with fewer than five frames would throw
            // ArrayIndexOutOfBoundsException here instead.
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
            NullPointerException nullPointerException = new NullPointerException("Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + str);
            sanitizeStackTrace(nullPointerException, ShapeBase.class.getName());
            throw nullPointerException;
        }
    }

    // Drops every stack frame up to and including the last one of the given class.
    public static Throwable sanitizeStackTrace(Throwable th, String str) {
        StackTraceElement[] stackTrace = th.getStackTrace();
        int length = stackTrace.length;
        // i stays -1 if no frame matches, so copyOfRange keeps the whole trace. For frames
        // [ShapeBase, ShapeBase, Caller], i ends at 1 and the trace becomes [Caller]. The scan
        // never stops early, so the last match wins.
        int i = -1;
        for (int i2 = 0; i2 < length; i2++) {
            if (str.equals(stackTrace[i2].getClassName())) {
                i = i2;
            }
        }
        th.setStackTrace(Arrays.copyOfRange(stackTrace, i + 1, length));
        return th;
    }

    /**
     * Returns -1, 0 or 1 by comparison alone, so unlike i - i2 it cannot overflow; for example,
     * (Integer.MIN_VALUE, 1) gives -1.
     */
    public static int compareInts(int i, int i2) {
        return i < i2 ? -1 : i == i2 ? 0 : 1;
    }

    public static String formatMessage(String str, Object obj) {
        return MessageFormatter.format(str, obj);
    }

    /**
     * Always throws, but being void, its callers follow it with throw null so the branch visibly
     * ends.
     */
    public static void throwUninitializedProperty(String str) {
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(PathJoiner.join("lateinit property ", str, " has not been initialized"));
        sanitizeStackTrace(exception, ShapeBase.class.getName());
        throw exception;
    }

    @Override
    public final EncodeMode getEncodeStrategy(Options options) {
        return EncodeMode.SOURCE;
    }

    public ShapeBase(int i) {
        this.type = i;
    }

    public boolean isTriangle() {
        return this instanceof TriangleEdgeShape;
    }

    /**
     * Default edge: one straight line to (f, 0); TriangleEdgeShape overrides it to add a point
     * centred at f2.
     */
    public void addEdgePath(float f, float f2, float f3, ShapePath shapePath) {
        shapePath.lineTo(f, 0.0f);
    }

    public void onCommand(String str, Bundle bundle) {
        throw null;
    }

    public void onExtras(Bundle bundle) {
        throw null;
    }

    public void onIndexedExtras(int i, Bundle bundle) {
        throw null;
    }

    public void onMedia(int i, Uri uri, boolean z, Bundle bundle) {
        throw null;
    }

    public void onMessage(String str, Bundle bundle) {
        throw null;
    }

    @Override
    public final boolean encode(Object obj, File file, Options options) {
        boolean z;
        // obj must be a Resource wrapping a GifImage; any other object throws ClassCastException
        // outside the try.
        GifImage gifImage = (GifImage) ((Resource) obj).get();
        try {
            // A read-only view has its own position, so writing it out does not move the decoder's
            // buffer.
            BufferFiles.writeToFile(gifImage.state.frameLoader.decoder.getData().asReadOnlyBuffer(), file);
            z = true;
        } catch (IOException unused) {
            Log.isLoggable("GifEncoder", Log.WARN);
            z = false;
        }
        return z;
    }

    @Override
    public final Object createResource() {
        // Type 5 yields a new g0_2; any other type yields a new single-thread executor, passed to
        // d_2.M before it is returned.
        switch (this.type) {
            case 5:
                return new g0_2();
            default:
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(g2_2.a);
                com.google.android.play.core.appupdate.d_2.M(newSingleThreadExecutor);
                return newSingleThreadExecutor;
        }
    }
}
