package app.util;

import android.view.View;

import app.core.TextHolder;
import app.engine.Resource;
import app.func.Function;
import app.load.Options;
import app.transcode.ResourceTranscoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewReflector implements Function, ResourceTranscoder {


    public static final ViewReflector instance = new ViewReflector();
    public static Method setFrameMethod;

    public static boolean setFrameLookedUp;

    /**
     * The reflective lookup runs only on the first call. If the method is absent, every call is a
     * no-op.
     */
    public void setFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameLookedUp) {
            try {
                setFrameMethod = View.class.getDeclaredMethod("setFrame",
                        new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Absorb the exception and leave setFrameMethod as null
            }
            // Set even when the lookup failed, so a missing method is not searched for again.
            setFrameLookedUp = true;
        }

        if (setFrameMethod != null) {
            try {
                setFrameMethod.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException e) {
                // This should not happen, as we made setFrameMethod accessible.
            } catch (InvocationTargetException e) {
                // Rethrow the target exception if there is one
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public static boolean viewFlagsLookedUp;

    public static Field viewFlagsField;

    /**
     * The visibility value replaces only bits 0xc and is ORed in unmasked. Flags 0x14 with
     * visibility 0x8 become 0x18. A value with other bits set would also set those flags.
     */
    public void setVisibility(View view,
                              final int visibility) {
        if (!viewFlagsLookedUp) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // Absorb the exception and leave viewFlagsField as null
            }
            // Set even when the lookup failed, so later calls skip the field lookup.
            viewFlagsLookedUp = true;
        }

        if (viewFlagsField != null) {
            try {
                int viewFlags = viewFlagsField.getInt(view);
                // 0xc masks the visibility bits of the view flags
                viewFlagsField.setInt(view, (viewFlags & ~0xc) | visibility);
            } catch (IllegalAccessException e) {
                // This should not happen, as we made viewFlagsField accessible.
            }
        }
    }


    @Override
    public Object apply(Object factory) {
        // Finisher for the joining collector: turns the accumulated TextHolder into its String.
        return ((TextHolder) factory).toString();
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        // Identity transcode; the resource is returned as is.
        return resource;
    }
}
