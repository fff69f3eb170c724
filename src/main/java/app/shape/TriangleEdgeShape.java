/*
 * Replaces a straight edge with a right-angled triangular point of half-width radius/√2, where
 * radius is the constructor value less 0.001.
 */
package app.shape;

public final class TriangleEdgeShape extends ShapeBase {
    public final float radius;

    public TriangleEdgeShape(float f) {
        super(0);
        this.radius = f - 0.001f;
    }

    // Draws a triangular point centred at f2, built from the reduced radius.
    @Override
    public final void addEdgePath(float f, float f2, float f3, ShapePath shapePath) {
        float sqrt = (float) ((Math.sqrt(2.0d) * this.radius) / 2.0d);
        // sqrt2 equals sqrt because r² − r²/2 = (r/√2)², so both sides rise at 45°. For radius 1,
        // the base ends sit at f2 ± 0.707 with y 0.293, and the apex at y −0.414.
        float sqrt2 = (float) Math.sqrt(Math.pow(this.radius, 2.0d) - Math.pow(sqrt, 2.0d));
        shapePath.moveTo(f2 - sqrt, ((float) (-(Math.sqrt(2.0d) * this.radius - this.radius))) + sqrt2);
        shapePath.lineTo(f2, (float) (-(Math.sqrt(2.0d) * this.radius - this.radius)));
        shapePath.lineTo(sqrt + f2, ((float) (-(Math.sqrt(2.0d) * this.radius - this.radius))) + sqrt2);
    }
}
