/*
 * Tile renderer for connector tiles, plus static debug-drawing helpers. renderTileEntityAt
 * translates to the tile and has each cached connection's listener draw it through onPlaced.
 * renderTileEntityFast then previews animated models and, when outlines are on, has each
 * connection's listener draw its debug lines through onRemoved. rendererFor hands out one of two
 * shared listeners by connection type, and those listeners call back into drawBounds, drawHitbox
 * and drawOutline, which draw line boxes using static scratch vectors.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

public class ModelRenderer2 extends TileEntityRendererBase {
    /**
     * Single shared listener instances handed out by rendererFor, so every connection of the same
     * kind uses the same object.
     */
    private static final ModelPlaceListener SIMPLE_RENDERER = new SimpleModelRenderer();
    private static final ModelPlaceListener STANDARD_RENDERER = new OffsetModelRenderer();
    private static final GameClient GAME = GameClient.getInstance();

    public ModelRenderer2() {
        this.visible = true;
    }

    @Override
    public void renderTileEntityAt(TileEntity tileEntity, double x, double y, double z, float ticks) {
        // Any exception is logged with the tile and block name and swallowed, so one broken tile
        // cannot abort the frame; a failed renderAt also skips renderTileEntityFast for that tile.
        try {
            // The tile must be both a ConnectorTile here and a ModelTileEntity in
            // renderTileEntityFast; a tile that is not ends up in the catch below.
            renderAt((ConnectorTile) tileEntity, x, y, z);
            renderTileEntityFast(tileEntity, x, y, z, ticks);
        } catch (Exception e) {
            cpw.mods.fml.common.FMLLog.severe(tileEntity.toString() + " " + tileEntity.getBlock().getName());
            e.printStackTrace();
        }
    }

    @Override
    public void renderTileEntityFast(TileEntity tileEntity, double x, double y, double z, float ticks) {
        ModelTileEntity modelTile = (ModelTileEntity) tileEntity;
        // Animated models are drawn again each frame through the listener's onPreview, which calls
        // the model's onBreak hook.
        if(modelTile.hasAnimatedModels()) {
            for (ModelInstance modelInstance : modelTile.getAnimatedModels()) {
                modelInstance.getRenderer().onPreview(modelInstance);
            }
        }

        if(GameClient.debugOptions.showOutlines) {
            // For the outline pass, texture, light map and shadows are switched off on the render
            // list and alpha blending is on, so the lines' alpha values take effect; all three
            // flags are switched back on afterwards.
            RenderList renderList = GlState.begin(true);
            renderList.setTexture(false);
            renderList.setLightMap(false);
            renderList.setShadows(false);
            GL.glEnable(GL11.GL_BLEND);
            GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            renderChildren(tileEntity, x, y, z);
            GL.glEnable(GL11.GL_TEXTURE_2D);
            GL.glDisable(GL11.GL_BLEND);

            renderList.setTexture(true);
            renderList.setLightMap(true);
            renderList.setShadows(true);
        }
    }

    /**
     * Each cached connection is cast to ModelInstance, so every entry must be one; its listener's
     * onRemoved draws the debug lines that the debug options allow.
     */
    public void renderChildren(TileEntity tileEntity, double x, double y, double z) {
        GL.glPushMatrix();
        GL.glTranslatef((float) x, (float) y, (float) z);
        for(ConnectionPoint point : ((ConnectorTile) tileEntity).getCachedConnections()) {
            ((ModelInstance) point).getRenderer().onRemoved((ModelInstance) point);
        }
        GL.glPopMatrix();
    }

    private void renderAt(ConnectorTile connectorTile, double x, double y, double z) {
        GL.glPushMatrix();
        GL.glTranslatef((float) x, (float) y, (float) z);

        // popMatrix sits in finally so the matrix stack stays balanced when a part throws; the
        // exception still reaches the catch in renderTileEntityAt.
        try {
            renderParts(connectorTile);
        } finally {
            GL.glPopMatrix();
        }
    }

    public void renderParts(ConnectorTile connectorTile) {
        for(ConnectionPoint point : connectorTile.getCachedConnections()) {
            ModelInstance modelInstance = (ModelInstance) point;
            modelInstance.getRenderer().onPlaced(modelInstance);
        }
    }

    /**
     * Only STANDARD gets the offset listener; every other type, null included, gets the simple
     * one, which ignores the model's offset.
     */
    public static ModelPlaceListener rendererFor(ConnectorBlock.ConnectionType type) {
        if(type == ConnectorBlock.ConnectionType.STANDARD) {
            return STANDARD_RENDERER;
        } else {
            return SIMPLE_RENDERER;
        }
    }

    /**
     * Scratch vectors shared by all callers. drawBounds overwrites both bounds and drawHitbox
     * overwrites MIN_BOUNDS, so their contents mean something only within one call, and two calls
     * running at once would clobber each other.
     */
    private static final Vector3f MIN_BOUNDS = new Vector3f(0, 0, 0);
    private static final Vector3f MAX_BOUNDS = new Vector3f(1, 1, 1);
    /**
     * ORIGIN and UNIT_SCALE are only read, as the fixed arguments drawBounds passes to getBox.
     */
    private static final Vector3f ORIGIN = new Vector3f(0, 0, 0);
    private static final Vector3f UNIT_SCALE = new Vector3f(1, 1, 1);

    /**
     * Draws nothing unless the model is solid and showBounds is on. The box from getBox is drawn
     * in the current transform, so the caller's translate, rotate and scale place it.
     */
    public static void drawBounds(PlaceableModel model) {
        if(!model.isSolid()) {
            return;
        }

        if(!GameClient.getInstance().debugOptions.showBounds) {
            return;
        }

        BoundingBox box = model.getBox(ORIGIN, UNIT_SCALE);

        MAX_BOUNDS.x = (float) box.maxX;
        MAX_BOUNDS.y = (float) box.maxY;
        MAX_BOUNDS.z = (float) box.maxZ;

        MIN_BOUNDS.x = (float) box.minX;
        MIN_BOUNDS.y = (float) box.minY;
        MIN_BOUNDS.z = (float) box.minZ;

        BufferBuilder vertexBuffer = Tessellators.getBuffer();
        // GL_LINES takes vertices in pairs. The 24 vertices below make the 12 edges of the box:
        // four on the bottom face, four vertical and four on the top. For a box from (0,0,0) to
        // (1,1,1) they trace the unit cube.
        vertexBuffer.startDrawing(GL11.GL_LINES);

        vertexBuffer.setColorRGBA(1.0f, 0.25f, 0.25f, 0.5f);
        vertexBuffer.addVertex(MAX_BOUNDS.x, MIN_BOUNDS.y, MIN_BOUNDS.z);
        vertexBuffer.addVertex(MAX_BOUNDS.x, MIN_BOUNDS.y, MAX_BOUNDS.z);
        vertexBuffer.addVertex(MAX_BOUNDS.x, MIN_BOUNDS.y, MAX_BOUNDS.z);
        vertexBuffer.addVertex(MIN_BOUNDS.x, MIN_BOUNDS.y, MAX_BOUNDS.z);
        vertexBuffer.addVertex(MAX_BOUNDS.x, MIN_BOUNDS.y, MIN_BOUNDS.z);
        vertexBuffer.addVertex(MIN_BOUNDS.x, MIN_BOUNDS.y, MIN_BOUNDS.z);
        vertexBuffer.addVertex(MIN_BOUNDS.x, MIN_BOUNDS.y, MIN_BOUNDS.z);
        vertexBuffer.addVertex(MIN_BOUNDS.x, MIN_BOUNDS.y, MAX_BOUNDS.z);
        vertexBuffer.addVertex(MIN_BOUNDS.x, MIN_BOUNDS.y, MAX_BOUNDS.z);
        vertexBuffer.addVertex(MIN_BOUNDS.x, MAX_BOUNDS.y, MAX_BOUNDS.z);
        vertexBuffer.addVertex(MIN_BOUNDS.x, MAX_BOUNDS.y, MAX_BOUNDS.z);
        vertexBuffer.addVertex(MAX_BOUNDS.x, MAX_BOUNDS.y, MAX_BOUNDS.z);
        vertexBuffer.addVertex(MAX_BOUNDS.x, MAX_BOUNDS.y, MAX_BOUNDS.z);
        vertexBuffer.addVertex(MAX_BOUNDS.x, MIN_BOUNDS.y, MAX_BOUNDS.z);
        vertexBuffer.addVertex(MIN_BOUNDS.x, MAX_BOUNDS.y, MAX_BOUNDS.z);
        vertexBuffer.addVertex(MIN_BOUNDS.x, MAX_BOUNDS.y, MIN_BOUNDS.z);
        vertexBuffer.addVertex(MIN_BOUNDS.x, MAX_BOUNDS.y, MIN_BOUNDS.z);
        vertexBuffer.addVertex(MIN_BOUNDS.x, MIN_BOUNDS.y, MIN_BOUNDS.z);
        vertexBuffer.addVertex(MIN_BOUNDS.x, MAX_BOUNDS.y, MIN_BOUNDS.z);
        vertexBuffer.addVertex(MAX_BOUNDS.x, MAX_BOUNDS.y, MIN_BOUNDS.z);
        vertexBuffer.addVertex(MAX_BOUNDS.x, MAX_BOUNDS.y, MIN_BOUNDS.z);
        vertexBuffer.addVertex(MAX_BOUNDS.x, MAX_BOUNDS.y, MAX_BOUNDS.z);
        vertexBuffer.addVertex(MAX_BOUNDS.x, MAX_BOUNDS.y, MIN_BOUNDS.z);
        vertexBuffer.addVertex(MAX_BOUNDS.x, MIN_BOUNDS.y, MIN_BOUNDS.z);

        vertexBuffer.draw();
    }

    /**
     * Unlike the bounds helpers, this ignores solidity and draws a fixed unit cube from 0 to 1 on
     * each axis, grey for EMPTY connections and dark red otherwise.
     */
    public static void drawOutline(ModelInstance modelInstance) {
        if(!GameClient.getInstance().debugOptions.showOutlines) {
            return;
        }

        // Line width goes to 4 for this cube and is set to 2 afterwards, not back to whatever it
        // was before.
        GL11.glLineWidth(4.0f);
        BufferBuilder vertexBuffer = Tessellators.getBuffer();
        vertexBuffer.startDrawing(GL11.GL_LINES);

        if(modelInstance.getType() == ConnectorBlock.ConnectionType.EMPTY) {
            vertexBuffer.setColorRGBA(0.5f, 0.5f, 0.5f, 0.25f);
        } else {
            vertexBuffer.setColorRGBA(0.5f, 0f, 0f, 0.25f);
        }

        vertexBuffer.addVertex(1.0D, 0.0D, 0.0D);
        vertexBuffer.addVertex(1.0D, 0.0D, 1.0D);
        vertexBuffer.addVertex(1.0D, 0.0D, 1.0D);
        vertexBuffer.addVertex(0.0D, 0.0D, 1.0D);
        vertexBuffer.addVertex(1.0D, 0.0D, 0.0D);
        vertexBuffer.addVertex(0.0D, 0.0D, 0.0D);
        vertexBuffer.addVertex(0.0D, 0.0D, 0.0D);
        vertexBuffer.addVertex(0.0D, 0.0D, 1.0D);
        vertexBuffer.addVertex(0.0D, 0.0D, 1.0D);
        vertexBuffer.addVertex(0.0D, 1.0D, 1.0D);
        vertexBuffer.addVertex(0.0D, 1.0D, 1.0D);
        vertexBuffer.addVertex(1.0D, 1.0D, 1.0D);
        vertexBuffer.addVertex(1.0D, 1.0D, 1.0D);
        vertexBuffer.addVertex(1.0D, 0.0D, 1.0D);
        vertexBuffer.addVertex(0.0D, 1.0D, 1.0D);
        vertexBuffer.addVertex(0.0D, 1.0D, 0.0D);
        vertexBuffer.addVertex(0.0D, 1.0D, 0.0D);
        vertexBuffer.addVertex(0.0D, 0.0D, 0.0D);
        vertexBuffer.addVertex(0.0D, 1.0D, 0.0D);
        vertexBuffer.addVertex(1.0D, 1.0D, 0.0D);
        vertexBuffer.addVertex(1.0D, 1.0D, 0.0D);
        vertexBuffer.addVertex(1.0D, 1.0D, 1.0D);
        vertexBuffer.addVertex(1.0D, 1.0D, 0.0D);
        vertexBuffer.addVertex(1.0D, 0.0D, 0.0D);

        vertexBuffer.draw();
        GL11.glLineWidth(2.0f);
    }

    /**
     * Uses the same solidity and showBounds gates as drawBounds, but the box comes from getBox
     * with (x, y, z) as the first argument and maxBounds as the second, and it is drawn from the
     * box's double fields directly.
     */
    public static void drawHitbox(PlaceableModel model, float x, float y, float z, org.lwjgl.util.vector.Vector3f maxBounds) {
        if(!model.isSolid()) {
            return;
        }

        if(!GameClient.getInstance().debugOptions.showBounds) {
            return;
        }

        BufferBuilder vertexBuffer = Tessellators.getBuffer();
        vertexBuffer.startDrawing(GL11.GL_LINES);

        vertexBuffer.setColorRGBA(1.0f, 0.25f, 0.25f, 0.5f);

        // MIN_BOUNDS is reused as the argument vector, so after this call it holds x, y, z until
        // drawBounds overwrites it.
        MIN_BOUNDS.x = x;
        MIN_BOUNDS.y = y;
        MIN_BOUNDS.z = z;

        BoundingBox box = model.getBox(MIN_BOUNDS, maxBounds);

        // Same 12-edge order as drawBounds.
        vertexBuffer.addVertex(box.maxX, box.minY, box.minZ);
        vertexBuffer.addVertex(box.maxX, box.minY, box.maxZ);
        vertexBuffer.addVertex(box.maxX, box.minY, box.maxZ);
        vertexBuffer.addVertex(box.minX, box.minY, box.maxZ);
        vertexBuffer.addVertex(box.maxX, box.minY, box.minZ);
        vertexBuffer.addVertex(box.minX, box.minY, box.minZ);
        vertexBuffer.addVertex(box.minX, box.minY, box.minZ);
        vertexBuffer.addVertex(box.minX, box.minY, box.maxZ);
        vertexBuffer.addVertex(box.minX, box.minY, box.maxZ);
        vertexBuffer.addVertex(box.minX, box.maxY, box.maxZ);
        vertexBuffer.addVertex(box.minX, box.maxY, box.maxZ);
        vertexBuffer.addVertex(box.maxX, box.maxY, box.maxZ);
        vertexBuffer.addVertex(box.maxX, box.maxY, box.maxZ);
        vertexBuffer.addVertex(box.maxX, box.minY, box.maxZ);
        vertexBuffer.addVertex(box.minX, box.maxY, box.maxZ);
        vertexBuffer.addVertex(box.minX, box.maxY, box.minZ);
        vertexBuffer.addVertex(box.minX, box.maxY, box.minZ);
        vertexBuffer.addVertex(box.minX, box.minY, box.minZ);
        vertexBuffer.addVertex(box.minX, box.maxY, box.minZ);
        vertexBuffer.addVertex(box.maxX, box.maxY, box.minZ);
        vertexBuffer.addVertex(box.maxX, box.maxY, box.minZ);
        vertexBuffer.addVertex(box.maxX, box.maxY, box.maxZ);
        vertexBuffer.addVertex(box.maxX, box.maxY, box.minZ);
        vertexBuffer.addVertex(box.maxX, box.minY, box.minZ);

        vertexBuffer.draw();
    }

}
