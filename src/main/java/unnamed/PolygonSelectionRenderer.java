/*
 * Renders a polygonal prism selection. It draws a column marker at each polygon point, a ring
 * through the points' block centres just below minY and just above maxY + 1, and a horizontal ring
 * at each block boundary in between. Points arrive through setPoint with non-negative indices.
 * They are kept sorted by index, so ring vertices are joined in index order.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;

import org.lwjgl.opengl.GL11;

public class PolygonSelectionRenderer extends SelectionRenderer {

    public Color outlineColor;

    public Color gridColor;

    protected int minY;

    protected int maxY;

    /**
     * markers and markerIndices are parallel lists: entry i of markers belongs to the index at
     * entry i of markerIndices, and the indices stay in ascending order.
     */
    private final ArrayList<ColumnMarker> markers = new ArrayList<>();

    private final ArrayList<Integer> markerIndices = new ArrayList<>();

    public PolygonSelectionRenderer() {
        outlineColor = CuiConfig.polygonOutlineColor;
        gridColor = CuiConfig.polygonGridColor;
    }

    @Override
    public void render(float a, double x, double y, double z) {
        for (ColumnMarker marker : markers)
            if (marker != null)
                marker.render(a, x, y, z);

        GL.glColor4f(outlineColor.getRed() / 255F, outlineColor.getGreen() / 255F, outlineColor.getBlue() / 255F, a);
        drawEdgeRings(x, y, z);
        GL.glColor4f(gridColor.getRed() / 255F, gridColor.getGreen() / 255F, gridColor.getBlue() / 255F, a);
        drawVerticalLines(x, y, z);
    }

    private void drawEdgeRings(double x, double y, double z) {
        double contract = 0.03;

        GL.glBegin(GL11.GL_LINE_LOOP);
        // Adding 0.5 centres each vertex in its block on x and z. The bottom ring sits contract
        // below minY, and the top ring sits contract above maxY + 1.
        for (ColumnMarker marker : markers)
            if (marker != null)
                GL11.glVertex3d(marker.position.posX + 0.5 - x, minY - contract - y, marker.position.posZ + 0.5 - z);
        GL11.glEnd();

        GL.glBegin(GL11.GL_LINE_LOOP);
        for (ColumnMarker marker : markers)
            if (marker != null)
                GL11.glVertex3d(marker.position.posX + 0.5 - x, maxY + 1.0 + contract - y, marker.position.posZ + 0.5 - z);
        GL11.glEnd();
    }

    private void drawVerticalLines(double x, double y, double z) {
        // Draws a ring at hY + 1 for each hY from minY to maxY - 1. With minY 10 and maxY 13,
        // rings sit at heights 11, 12 and 13.
        for (int hY = minY; hY < maxY; hY++) {
            GL.glBegin(GL11.GL_LINE_LOOP);
            for (ColumnMarker marker : markers)
                if (marker != null)
                    GL11.glVertex3d(marker.position.posX + 0.5 - x, hY + 1.0 - y, marker.position.posZ + 0.5 - z);
            GL11.glEnd();
        }
    }

    @Override
    public void setYRange(int min, int max) {
        this.minY = min;
        this.maxY = max;
    }

    @Override
    public void setPoint(int idx, int x, int y, int z) {
        // Negative indices are ignored.
        if (idx < 0)
            return;
        ColumnMarker marker = new ColumnMarker(this);
        marker.position = new BlockPos(x, y, z);
        marker.color = CuiConfig.columnMarkerColor;
        // binarySearch over the sorted indices finds an existing index, whose marker is then
        // replaced. A miss returns -(insertion point) - 1, so -pos - 1 recovers the slot. With
        // indices [0, 2] and idx 1, the search returns -2, pos becomes 1, and the new marker goes
        // between them.
        int pos = Collections.binarySearch(markerIndices, idx);
        if (pos >= 0) {
            markers.set(pos, marker);
        } else {
            // keep markers ordered by their index
            pos = -pos - 1;
            markerIndices.add(pos, idx);
            markers.add(pos, marker);
        }
    }

    @Override
    public void setRadii(double rx, double ry, double rz) {}
}
