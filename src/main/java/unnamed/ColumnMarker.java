/*
 * Draws a polygon point as a column, not a single block: the box spans the point's x and z and
 * runs from the owner's minY up through maxY.
 */
package unnamed;

public class ColumnMarker extends SelectionMarker {

    private final PolygonSelectionRenderer owner;

    public ColumnMarker(PolygonSelectionRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void render(float a, double x, double y, double z) {
        if (!isValid()) {
            return;
        }
        // The box shrinks by 0.02 on each side and is shifted by the camera position, so it is
        // drawn relative to the viewer.
        double contract = 0.02;
        BoundingBox box = BoundingBox.create(
                position.posX, owner.minY, position.posZ,
                position.posX + 1, owner.maxY + 1, position.posZ + 1)
            .contract(contract, contract, contract)
            .move(-x, -y, -z);
        GL.glColor4f(color.getRed() / 255F, color.getGreen() / 255F, color.getBlue() / 255F, a);
        BoxRenderer.drawBox(box);
    }
}
