/*
 * Traces a corner scaled by f times f2: one arc call on the ShapePath, then a straight line.
 */
package app.shape;

import app.util.Sha256Helper;

public final class ArcEdgeShape extends Sha256Helper {
    @Override
    public final void layout(ShapePath shapePath, float f, float f2) {
        float f3 = f2 * f;
        shapePath.arcTo(0.0f, f3, 180.0f, 90.0f);
        // sin 90° is 1 and sin 0° is 0, so the line ends at (f2·f, 0); for example, f = 2 and f2 =
        // 3 end it at (6, 0).
        shapePath.lineTo((float) (Math.sin(Math.toRadians(90.0d)) * f2 * f), (float) (Math.sin(Math.toRadians(0.0d)) * f2 * f));
    }

    public ArcEdgeShape() {
        super(3);
    }
}
