package app.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.google.android.material.elevation.ElevationOverlayProvider;

/**
 * A shaped background (Material's MaterialShapeDrawable): its state keeps the elevation, the
 * parent's elevation and the theme's elevation overlay, which tints the fill in dark themes.
 */
public class ShapeDrawable extends GradientDrawable {
    public final State state = new State();

    public static final class State {
        public ElevationOverlay elevationOverlay;
        public float elevation;
        public float parentElevation;
    }

    /** The theme's elevation overlay (Material's ElevationOverlayProvider), read once from the theme. */
    public static final class ElevationOverlay {
        public final boolean themeElevationOverlayEnabled;

        public ElevationOverlay(Context context) {
            this.themeElevationOverlayEnabled = new ElevationOverlayProvider(context).isThemeElevationOverlayEnabled();
        }
    }

    public void setElevation(float elevation) {
        if (state.elevation != elevation) {
            state.elevation = elevation;
            updateShape();
        }
    }

    /** Redraws with the current elevation (overlay colour of elevation + parent's elevation). */
    public void updateShape() {
        invalidateSelf();
    }
}
