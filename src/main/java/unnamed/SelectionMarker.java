/*
 * A single-block marker. A null position means unset, and render then draws nothing. Otherwise it
 * draws the block's box, shrunk by 0.02 per side and shifted by the camera position, tinted with
 * color at alpha a.
 */
package unnamed;

import java.awt.Color;

public class SelectionMarker {

    public BlockPos position;

    public Color color;

    public void render(float a, double x, double y, double z) {
        if (!isValid()) {
            return;
        }
        double contract = 0.02;
        BoundingBox box = BoundingBox.create(position.posX, position.posY, position.posZ,
                position.posX + 1, position.posY + 1, position.posZ + 1)
            .contract(contract, contract, contract)
            .move(-x, -y, -z);
        GL.glColor4f(color.getRed() / 255F, color.getGreen() / 255F, color.getBlue() / 255F, a);
        BoxRenderer.drawBox(box);
    }

    public boolean isValid() {
        return position != null;
    }

}
