/*
 * Renders a highlight for collision-box tile entities: renderTileEntityAt casts the tile and hands
 * it to renderHighlight, which returns at once unless the static highlightEnabled flag is set.
 * renderHighlight pushes the matrix, moves to the tile's render offset and switches GL to
 * untextured, unlit, blended drawing with depth writes off. It then calls drawOutlineBox, which
 * fills the shared buffer with translucent quads, draws them, and then draws black edge lines.
 * Afterwards the same switches are set back and the matrix is popped, so the calls must stay
 * paired.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjgl.opengl.GL11;

/**
 * Draws a translucent green box with black edges around a TileEntityBlockCollide; nothing is drawn unless
 * highlightEnabled is set.
 */
public class BlockHighlightRenderer extends TileEntityRendererBase {

    // Set to true to enable, false to disable
    public static boolean  highlightEnabled;

    @Override
    public void renderTileEntityAt(TileEntity te, double x, double y, double z, float partialTicks) {
        // The cast assumes this renderer is only bound to TileEntityBlockCollide; any other tile type
        // throws ClassCastException here.
        renderHighlight((TileEntityBlockCollide) te, x, y, z, partialTicks);
    }

    /**
     * Left empty, so the fast render path draws no highlight even when highlightEnabled is true.
     */
    @Override
    public void renderTileEntityFast(TileEntity te, double x, double y, double z, float partialTicks) {
    }

    private void renderHighlight(TileEntityBlockCollide box, double x, double y, double z, float partialTicks) {
        // The flag is checked before any GL call, so a disabled highlight leaves the matrix stack
        // and GL state untouched.
        if (!highlightEnabled) return;

        GL.glPushMatrix();
        GL.glTranslated(x, y, z);

        // Enable alpha blending
        GL.glEnable(GL11.GL_BLEND);
        GL.glColor4f(0, 1, 0, 0.4f);  // Green highlight
        GL.glDisable(GL11.GL_TEXTURE_2D);
        GL.glDisable(GL11.GL_LIGHTING);
        // Depth writes are off so the translucent faces do not hide geometry drawn after them;
        // they are switched back on before the matrix is popped.
        GL.glDepthMask(false);
        // GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA are the usual alpha blend, so the
        // 0.4 alpha from the colour above takes effect.
        GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // The lightmap is turned off for the box and turned back on right after drawOutlineBox
        // returns.
        GameClient.getInstance().entityRenderer.disableLightmap(0.0);

        // Alpha test is disabled only around the box drawing and re-enabled straight after it.
        GL.glDisable(GL11.GL_ALPHA_TEST);

        // Get min and max coordinates of the bounding box
        Vec3 min = Vec3.create(box.minX, box.minY, box.minZ);
        // The max corner is pulled back by one on each axis because drawOutlineBox adds 1 to every
        // max coordinate; for a box spanning 3 to 5 on X, max becomes 4 and the faces reach 4 + 1
        // = 5.
        Vec3 max = Vec3.create(box.maxX - 1, box.maxY - 1, box.maxZ - 1);
        BufferBuilder tessellator = Tessellators.getBuffer();
        // With useOffset false the corners are used exactly as given, so min must already be the
        // lower corner on every axis.
        drawOutlineBox(tessellator, min, max, false);

        GL.glEnable(GL11.GL_ALPHA_TEST);
        GameClient.getInstance().entityRenderer.enableLightmap(0.0);
        GL.glDepthMask(true);
        GL.glEnable(GL11.GL_LIGHTING);
        GL.glDisable(GL11.GL_BLEND);
        GL.glEnable(GL11.GL_TEXTURE_2D);
        // Pops the matrix pushed at the start, undoing the translate to the tile's position.
        GL.glPopMatrix();
    }



    /**
     * Draws a box from corner xyz to corner xyz1 with each max coordinate extended by 1, as
     * translucent faces first and black edges second. Both batches are started and drawn inside
     * this method, so the buffer holds no open batch when it returns.
     */
    public static void drawOutlineBox(BufferBuilder buffer, Vec3 xyz, Vec3 xyz1, boolean useOffset) {
        // Opens a quad batch; every four vertices below form one face.
        buffer.startDrawingQuads();
        
        double minY = Math.min(xyz.yPos, xyz1.yPos);
        double maxY = Math.max(xyz.yPos, xyz1.yPos);

        double minX = Math.min(xyz.xPos, xyz1.xPos);
        double maxX = Math.max(xyz.xPos, xyz1.xPos);

        double minZ = Math.min(xyz.zPos, xyz1.zPos);
        double maxZ = Math.max(xyz.zPos, xyz1.zPos);

        // Example: with xyz.x = 5 and xyz1.x = 2, useOffset true gives minX = 2 and maxX = 5,
        // while useOffset false keeps minX = 5 and maxX = 2 as passed.
        if (!useOffset) {
            minY = xyz.yPos;
            maxY = xyz1.yPos;
            minX = xyz.xPos;
            maxX = xyz1.xPos;
            minZ = xyz.zPos;
            maxZ = xyz1.zPos;
        }

        // Translucent faces, some pushed out slightly to avoid z-fighting
        buffer.addVertex(maxX + 1, maxY + 1, maxZ + 0.0010000000474974513 + 1.0);
        buffer.addVertex(maxX + 1, maxY + 1, minZ + 0.0010000000474974513);
        buffer.addVertex(minX, maxY + 1, minZ + 0.0010000000474974513);
        buffer.addVertex(minX, maxY + 1, maxZ + 0.0010000000474974513 + 1.0);

        // The same top face again in reverse vertex order, so it shows from both sides if
        // back-face culling is on; the later pairs do the same for the other faces, and for the
        // four side faces one copy of each pair sits 0.001 inside the box.
        buffer.addVertex(minX, maxY + 1, maxZ + 0.0010000000474974513 + 1.0);
        buffer.addVertex(minX, maxY + 1, minZ + 0.0010000000474974513);
        buffer.addVertex(maxX + 1, maxY + 1, minZ + 0.0010000000474974513);
        buffer.addVertex(maxX + 1, maxY + 1, maxZ + 0.0010000000474974513 + 1.0);

        buffer.addVertex(maxX + 1, minY, maxZ + 0.0010000000474974513 + 1.0);
        buffer.addVertex(maxX + 1, minY, minZ + 0.0010000000474974513);
        buffer.addVertex(minX, minY, minZ + 0.0010000000474974513);
        buffer.addVertex(minX, minY, maxZ + 0.0010000000474974513 + 1.0);

        buffer.addVertex(maxX + 1, minY, minZ + 0.0010000000474974513);
        buffer.addVertex(maxX + 1, maxY + 1, minZ + 0.0010000000474974513);
        buffer.addVertex(minX, maxY + 1, minZ + 0.0010000000474974513);
        buffer.addVertex(minX, minY, minZ + 0.0010000000474974513);

        buffer.addVertex(maxX + 1 - 0.0010000000474974513, minY, maxZ + 1.0);
        buffer.addVertex(maxX + 1 - 0.0010000000474974513, maxY + 1, maxZ + 1.0);
        buffer.addVertex(maxX + 1 - 0.0010000000474974513, maxY + 1, minZ);
        buffer.addVertex(maxX + 1 - 0.0010000000474974513, minY, minZ);

        buffer.addVertex(minX, minY, maxZ + 1.0 - 0.0010000000474974513);
        buffer.addVertex(minX, maxY + 1, maxZ + 1.0 - 0.0010000000474974513);
        buffer.addVertex(maxX + 1, maxY + 1, maxZ + 1.0 - 0.0010000000474974513);
        buffer.addVertex(maxX + 1, minY, maxZ + 1.0 - 0.0010000000474974513);

        buffer.addVertex(minX, minY, maxZ + 1.0);
        buffer.addVertex(minX, maxY + 1, maxZ + 1.0);
        buffer.addVertex(minX, maxY + 1, minZ);
        buffer.addVertex(minX, minY, minZ);

        buffer.addVertex(minX + 0.0010000000474974513, minY, minZ);
        buffer.addVertex(minX + 0.0010000000474974513, maxY + 1, minZ);
        buffer.addVertex(minX + 0.0010000000474974513, maxY + 1, maxZ + 1.0);
        buffer.addVertex(minX + 0.0010000000474974513, minY, maxZ + 1.0);

        buffer.addVertex(maxX + 1, minY, minZ);
        buffer.addVertex(maxX + 1, maxY + 1, minZ);
        buffer.addVertex(maxX + 1, maxY + 1, maxZ + 1.0);
        buffer.addVertex(maxX + 1, minY, maxZ + 1.0);

        buffer.addVertex(maxX + 1, minY, maxZ + 1.0);
        buffer.addVertex(maxX + 1, maxY + 1, maxZ + 1.0);
        buffer.addVertex(minX, maxY + 1, maxZ + 1.0);
        buffer.addVertex(minX, minY, maxZ + 1.0);

        buffer.addVertex(minX, minY, minZ);
        buffer.addVertex(minX, maxY + 1, minZ);
        buffer.addVertex(maxX + 1, maxY + 1, minZ);
        buffer.addVertex(maxX + 1, minY, minZ);

        buffer.addVertex(minX, minY, maxZ + 0.0010000000474974513 + 1.0);
        buffer.addVertex(minX, minY, minZ + 0.0010000000474974513);
        buffer.addVertex(maxX + 1, minY, minZ + 0.0010000000474974513);
        buffer.addVertex(maxX + 1, minY, maxZ + 0.0010000000474974513 + 1.0);

        // The quads are drawn before the lines start, because startDrawing(GL_LINES) opens a new
        // primitive batch.
        buffer.draw();

        // Black edge lines
        buffer.startDrawing(GL11.GL_LINES);
        // The black colour is set after the line batch starts, so it applies only to line
        // vertices; the quad batch above sets no per-vertex colour here.
        buffer.setColorRGBA(0, 0, 0, 255);
        GL11.glLineWidth(1f);
        // 1st side
        buffer.addVertex(minX, minY, maxZ + 1.0);
        buffer.addVertex(minX, minY, minZ);
        buffer.addVertex(minX, maxY + 1, maxZ + 1.0);
        buffer.addVertex(minX, maxY + 1, minZ);

        buffer.addVertex(minX, minY, minZ);
        buffer.addVertex(minX, maxY + 1, minZ);
        buffer.addVertex(minX, minY, maxZ + 1.0);
        buffer.addVertex(minX, maxY + 1, maxZ + 1.0);

        // 2nd side
        buffer.addVertex(maxX + 1, minY, maxZ + 1.0);
        buffer.addVertex(maxX + 1, minY, minZ);
        buffer.addVertex(maxX + 1, maxY + 1, maxZ + 1.0);
        buffer.addVertex(maxX + 1, maxY + 1, minZ);

        buffer.addVertex(maxX + 1, minY, minZ);
        buffer.addVertex(maxX + 1, maxY + 1, minZ);
        buffer.addVertex(maxX + 1, minY, maxZ + 1.0);
        buffer.addVertex(maxX + 1, maxY + 1, maxZ + 1.0);

        // lines between sides
        buffer.addVertex(minX, maxY + 1, maxZ + 1.0);
        buffer.addVertex(maxX + 1, maxY + 1, maxZ + 1.0);

        buffer.addVertex(minX, minY, maxZ + 1.0);
        buffer.addVertex(maxX + 1, minY, maxZ + 1.0);

        buffer.addVertex(minX, maxY + 1, minZ);
        buffer.addVertex(maxX + 1, maxY + 1, minZ);

        buffer.addVertex(minX, minY, minZ);
        buffer.addVertex(maxX + 1, minY, minZ);

        // Draws the 24 line vertices as 12 segments.
        buffer.draw();
    }


}
