package app.color;

import androidx.core.graphics.ColorUtils;

/** Colour arithmetic (androidx.core's ColorUtils) with its per-thread scratch array. */
public final class ColorMath {
    /** A 3-element buffer reused per thread for colour-space conversions. */
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();

    private ColorMath() {
    }

    /** The colour with its alpha replaced (0-255). */
    public static int setAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** The foreground composited over the background. */
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
