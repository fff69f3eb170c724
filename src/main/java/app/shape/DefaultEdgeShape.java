package app.shape;

import app.util.Sha256Helper;

/** The rounded corner (Material's RoundedCornerTreatment): a quarter arc of the scaled radius. */
public final class DefaultEdgeShape extends Sha256Helper {
    public DefaultEdgeShape() {
        super(3);
    }

    @Override
    public void layout(ShapePath shapePath, float interpolation, float radius) {
        float size = radius * interpolation;
        shapePath.arcTo(0.0f, size, 180.0f, 90.0f);
        shapePath.addArc(0.0f, 0.0f, size * 2, size * 2, 180.0f, 90.0f);
    }
}
