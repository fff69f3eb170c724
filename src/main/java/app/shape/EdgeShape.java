package app.shape;

/** The plain edge (Material's EdgeTreatment): a straight line along the edge, from ShapeBase.addEdgePath. */
public class EdgeShape extends ShapeBase {
    public EdgeShape(int type) {
        super(type);
    }
}
