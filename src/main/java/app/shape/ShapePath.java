package app.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * The outline that edge and corner shapes draw into (Material's ShapePath): a path plus the
 * shadow angles given when it is started.
 */
public class ShapePath {
    public final Path path = new Path();
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float startShadowAngle;
    public float endShadowAngle;

    /** Starts the outline again at (x, y) with the given shadow angles. */
    public void arcTo(float x, float y, float startShadowAngle, float endShadowAngle) {
        path.reset();
        path.moveTo(x, y);
        this.startX = x;
        this.startY = y;
        this.endX = x;
        this.endY = y;
        this.startShadowAngle = startShadowAngle;
        this.endShadowAngle = endShadowAngle;
    }

    public void moveTo(float x, float y) {
        path.moveTo(x, y);
        this.endX = x;
        this.endY = y;
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
        this.endX = x;
        this.endY = y;
    }

    /** Adds an arc of the oval in the rectangle, from startAngle through sweepAngle degrees. */
    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        path.arcTo(new RectF(left, top, right, bottom), startAngle, sweepAngle, false);
        double end = Math.toRadians(startAngle + sweepAngle);
        this.endX = (float) ((left + right) / 2 + (right - left) / 2 * Math.cos(end));
        this.endY = (float) ((top + bottom) / 2 + (bottom - top) / 2 * Math.sin(end));
    }
}
