/*
 * Draws a round rectangle filled with one colour inside its bounds. When compat padding is on, the
 * bounds are first shrunk by the shadow padding from ShadowMetrics, rounded up to whole pixels.
 * radius is read on each draw, while the other public fields only take effect on the next bounds
 * update.
 */
package app.card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A card's rounded background (androidx.cardview's RoundRectDrawable). */
public class RoundedBackground extends Drawable {
    public float radius;
    public float shadowSize;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();

    public RoundedBackground(int color, float radius) {
        this.radius = radius;
        paint.setColor(color);
    }

    /** Takes the bounds (or the current ones), inset by the shadow padding with compat padding. */
    public void updateBounds(Rect bounds) {
        // A null argument reuses the drawable's current bounds, so callers can refresh after
        // changing the fields.
        if (bounds == null) bounds = getBounds();
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (useCompatPadding) {
            float vInset = ShadowMetrics.verticalPadding(shadowSize, radius, preventCornerOverlap);
            float hInset = ShadowMetrics.horizontalPadding(shadowSize, radius, preventCornerOverlap);
            // Example: shadowSize 4, radius 8 and no corner padding give insets of 4 horizontally
            // and 6 vertically.
            boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            // boundsF follows the inset integer rectangle, so the drawn shape keeps whole-pixel
            // edges.
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
