/*
 * Fixes the resource type to Bitmap, so DrawableTransitionFactory wraps each bitmap in a
 * BitmapDrawable before the given drawable transition runs.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class BitmapTransitionFactory extends DrawableTransitionFactory<Bitmap> {
    public BitmapTransitionFactory(TransitionFactory<Drawable> transitionFactory) {
        super(transitionFactory);
    }
}
