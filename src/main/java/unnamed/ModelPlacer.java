/*
 * Draws model placement previews and connection-point highlights during world rendering for a
 * player in creative mode, and turns mouse and keyboard input into edits of one shared model
 * placement. onRenderWorld receives the ray-trace hit each frame, draws an outline for connection
 * points, hands model items to renderModel, and draws connection cubes while numpad 9 is held.
 * renderModel keeps the static activeModel matched to the held item's model name and placement
 * mode. It then runs handleModelTransformKeys and, in free modes, handleCameraInput, which change
 * the placement's offset, rotation and scale before it is drawn. The static mouse and key latches
 * carry drag and step state from one frame to the next.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;
import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;
import unnamed.ConnectorBlock.ConnectionType;
import unnamed.RayTraceResult.HitType;

public class ModelPlacer {
    /**
     * Placement shared by every call, created lazily by renderModel from the held item's model
     * name and kept across frames, so offset, rotation and scale edits persist while the same
     * model stays in hand. handleModelTransformKeys and handleCameraInput use it without null
     * checks, so they rely on renderModel having set it first.
     */
    public static ModelPlacement activeModel = null;

    /**
     * Runs for each render event; event.count, event.level, event.stack and event.power are read
     * as a count, the player, the held stack and the partial tick used to interpolate the player
     * position.
     */
    @EventHandler
    public void onRenderWorld(ProjectileEvent event) {
        RayTraceResult hit = event.target;
        int x = event.count;
        PlayerEntity2 player = event.level;
        ItemStack stack = event.stack;

        // Outside creative mode nothing is drawn here and the game's own block highlight stays.
        if (!player.abilities.instabuild) {
            return;
        }
        if (hit.typeOfHit != HitType.BLOCK)
            return;
        // Only a count of zero goes on; any other value skips all drawing here.
        if (0 != x)
            return;

        // Stays null unless the hit lands on a connection point of a connector tile that has a
        // base box; only then is the custom outline drawn.
        BoundingBox defaultBox = null;
        TileEntity tile = player.world.getTileEntity(hit.blockX, hit.blockY, hit.blockZ);
        if (tile instanceof ConnectorTile && hit.hitInfo instanceof ConnectionPoint) {
            ConnectionPoint point = (ConnectionPoint) hit.hitInfo;
            BoundingBox box = point.getBaseBox();
            if (box != null) {
                Vector3f offset = point.getOffset();
                ConnectorTile connector = point.getTile();
                // The point's box is shifted by the gap between its own tile and the hit tile,
                // plus the point's offset, giving coordinates relative to the hit block. Example:
                // point tile at (5,70,5), hit tile at (5,70,6) and offset (0.5,0.25,0.5) give
                // (0.5,0.25,-0.5), so a box from 0 to 0.2 spans 0.5..0.7 in x. Adding the hit
                // block position below then puts it at 5.5..5.7 in world x.
                double dx = connector.xCoord - tile.xCoord + offset.x;
                double dy = connector.yCoord - tile.yCoord + offset.y;
                double dz = connector.zCoord - tile.zCoord + offset.z;
                defaultBox = BoundingBox.create(box.minX + dx, box.minY + dy, box.minZ + dz, box.maxX + dx, box.maxY + dy, box.maxZ + dz);
            }
        }

        // The preview needs a model item whose tag holds a Model name; renderModel reads that name
        // and writes the mode back into the same tag.
        if (stack != null
                && stack.getItem() instanceof ModelBlock
                && stack.hasTagCompound()
                && stack.getTagCompound().hasKey("Model")
        ) {
            renderModel(stack, hit);
        }

        // The box is moved from block-relative to world coordinates before drawing, and the event
        // is marked cancelled only when this custom outline was drawn.
        if (defaultBox != null) {
            drawBlockOutline(player, hit, event.power, defaultBox.offset(hit.blockX, hit.blockY, hit.blockZ));
            event.setCanceled(true);
        }

        // While numpad 9 is held, depth testing is off and blending is additive (source alpha,
        // one), so the cubes show through blocks and brighten what lies behind them.
        if (Keyboard.isKeyDown(Keyboard.KEY_NUMPAD9)) {
            GL.glDisable(GL11.GL_DEPTH_TEST);
            GL.glDepthMask(true);
            GL.glEnable(GL11.GL_BLEND);
            GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);

            // Only a connector tile has connections to mark; any other block still gets the grey
            // centre cube below.
            if (tile instanceof ConnectorTile) {
                ConnectorTile connector = (ConnectorTile) tile;
                // Green cube, 0.15 units wide, at each cached connection. It sits at the connected
                // tile plus its offset, minus the viewer position, so the translation is
                // camera-relative. The six quads are the faces of an axis-aligned cube with
                // half-size dx, dy, dz.
                for (ConnectionPoint connection : connector.getCachedConnections()) {
                    ConnectorTile connectedTile = connection.getTile();
                    Vector3f connectionOffset = connection.getOffset();
                    float dx = 0.075F;
                    float dy = 0.075F;
                    float dz = 0.075F;
                    GL.glColor4f(0.4F, 1.0F, 0.4F, 0.5F);
                    GL.glPushMatrix();
                    GL.glTranslatef(
                            connectedTile.xCoord + connectionOffset.x - (float) Engine.instance.viewerPosX,
                            connectedTile.yCoord + connectionOffset.y - (float) Engine.instance.viewerPosY,
                            connectedTile.zCoord + connectionOffset.z - (float) Engine.instance.viewerPosZ
                    );
                    GL.glBegin(GL11.GL_QUADS);
                    GL.glNormal3f(0.0F, 1.0F, 0.0F);
                    GL11.glVertex3f(dx, dy, dz);
                    GL11.glVertex3f(dx, dy, -dz);
                    GL11.glVertex3f(-dx, dy, -dz);
                    GL11.glVertex3f(-dx, dy, dz);
                    GL.glNormal3f(0.0F, -1.0F, 0.0F);
                    GL11.glVertex3f(-dx, -dy, dz);
                    GL11.glVertex3f(-dx, -dy, -dz);
                    GL11.glVertex3f(dx, -dy, -dz);
                    GL11.glVertex3f(dx, -dy, dz);
                    GL.glNormal3f(1.0F, 0.0F, 0.0F);
                    GL11.glVertex3f(dx, dy, -dz);
                    GL11.glVertex3f(dx, dy, dz);
                    GL11.glVertex3f(dx, -dy, dz);
                    GL11.glVertex3f(dx, -dy, -dz);
                    GL.glNormal3f(-1.0F, 0.0F, 0.0F);
                    GL11.glVertex3f(-dx, dy, dz);
                    GL11.glVertex3f(-dx, dy, -dz);
                    GL11.glVertex3f(-dx, -dy, -dz);
                    GL11.glVertex3f(-dx, -dy, dz);
                    GL.glNormal3f(0.0F, 0.0F, 1.0F);
                    GL11.glVertex3f(dx, dy, dz);
                    GL11.glVertex3f(-dx, dy, dz);
                    GL11.glVertex3f(-dx, -dy, dz);
                    GL11.glVertex3f(dx, -dy, dz);
                    GL.glNormal3f(0.0F, 0.0F, -1.0F);
                    GL11.glVertex3f(-dx, dy, -dz);
                    GL11.glVertex3f(dx, dy, -dz);
                    GL11.glVertex3f(dx, -dy, -dz);
                    GL11.glVertex3f(-dx, -dy, -dz);
                    GL11.glEnd();
                    GL.glPopMatrix();
                }
                // Same cube in blue for linked connections; where a point is both cached and
                // linked, the two cubes overlap and the additive blend mixes their colours.
                for (ConnectionPoint connection : connector.getLinkedConnections()) {
                    float dx = 0.075F;
                    float dy = 0.075F;
                    float dz = 0.075F;
                    GL.glColor4f(0.4F, 0.4F, 1.0F, 0.5F);
                    GL.glPushMatrix();
                    ConnectorTile connectedTile = connection.getTile();
                    Vector3f connectionOffset = connection.getOffset();
                    GL.glTranslatef
                            (
                                    connectedTile.xCoord + connectionOffset.x - (float) Engine.instance.viewerPosX,
                                    connectedTile.yCoord + connectionOffset.y - (float) Engine.instance.viewerPosY,
                                    connectedTile.zCoord + connectionOffset.z - (float) Engine.instance.viewerPosZ);

                    GL.glBegin(GL11.GL_QUADS);
                    GL.glNormal3f(0.0F, 1.0F, 0.0F);
                    GL11.glVertex3f(dx, dy, dz);
                    GL11.glVertex3f(dx, dy, -dz);
                    GL11.glVertex3f(-dx, dy, -dz);
                    GL11.glVertex3f(-dx, dy, dz);
                    GL.glNormal3f(0.0F, -1.0F, 0.0F);
                    GL11.glVertex3f(-dx, -dy, dz);
                    GL11.glVertex3f(-dx, -dy, -dz);
                    GL11.glVertex3f(dx, -dy, -dz);
                    GL11.glVertex3f(dx, -dy, dz);
                    GL.glNormal3f(1.0F, 0.0F, 0.0F);
                    GL11.glVertex3f(dx, dy, -dz);
                    GL11.glVertex3f(dx, dy, dz);
                    GL11.glVertex3f(dx, -dy, dz);
                    GL11.glVertex3f(dx, -dy, -dz);
                    GL.glNormal3f(-1.0F, 0.0F, 0.0F);
                    GL11.glVertex3f(-dx, dy, dz);
                    GL11.glVertex3f(-dx, dy, -dz);
                    GL11.glVertex3f(-dx, -dy, -dz);
                    GL11.glVertex3f(-dx, -dy, dz);
                    GL.glNormal3f(0.0F, 0.0F, 1.0F);
                    GL11.glVertex3f(dx, dy, dz);
                    GL11.glVertex3f(-dx, dy, dz);
                    GL11.glVertex3f(-dx, -dy, dz);
                    GL11.glVertex3f(dx, -dy, dz);
                    GL.glNormal3f(0.0F, 0.0F, -1.0F);
                    GL11.glVertex3f(-dx, dy, -dz);
                    GL11.glVertex3f(dx, dy, -dz);
                    GL11.glVertex3f(dx, -dy, -dz);
                    GL11.glVertex3f(-dx, -dy, -dz);
                    GL11.glEnd();
                    GL.glPopMatrix();
                }
            }
            // Grey cube 0.4 units wide at the centre of the hit block; the +0.5 moves from the
            // block corner to its middle.
            float dx = 0.2F;
            float dy = 0.2F;
            float dz = 0.2F;
            GL.glColor4f(0.5F, 0.5F, 0.5F, 0.5F);
            GL.glPushMatrix();
            GL.glTranslatef(
                    (float) hit.blockX - (float) Engine.instance.viewerPosX + 0.5F,
                    (float) hit.blockY - (float) Engine.instance.viewerPosY + 0.5F,
                    (float) hit.blockZ - (float) Engine.instance.viewerPosZ + 0.5F
            );
            GL.glBegin(GL11.GL_QUADS);
            GL.glNormal3f(0.0F, 1.0F, 0.0F);
            GL11.glVertex3f(dx, dy, dz);
            GL11.glVertex3f(dx, dy, -dz);
            GL11.glVertex3f(-dx, dy, -dz);
            GL11.glVertex3f(-dx, dy, dz);
            GL.glNormal3f(0.0F, -1.0F, 0.0F);
            GL11.glVertex3f(-dx, -dy, dz);
            GL11.glVertex3f(-dx, -dy, -dz);
            GL11.glVertex3f(dx, -dy, -dz);
            GL11.glVertex3f(dx, -dy, dz);
            GL.glNormal3f(1.0F, 0.0F, 0.0F);
            GL11.glVertex3f(dx, dy, -dz);
            GL11.glVertex3f(dx, dy, dz);
            GL11.glVertex3f(dx, -dy, dz);
            GL11.glVertex3f(dx, -dy, -dz);
            GL.glNormal3f(-1.0F, 0.0F, 0.0F);
            GL11.glVertex3f(-dx, dy, dz);
            GL11.glVertex3f(-dx, dy, -dz);
            GL11.glVertex3f(-dx, -dy, -dz);
            GL11.glVertex3f(-dx, -dy, dz);
            GL.glNormal3f(0.0F, 0.0F, 1.0F);
            GL11.glVertex3f(dx, dy, dz);
            GL11.glVertex3f(-dx, dy, dz);
            GL11.glVertex3f(-dx, -dy, dz);
            GL11.glVertex3f(dx, -dy, dz);
            GL.glNormal3f(0.0F, 0.0F, -1.0F);
            GL11.glVertex3f(-dx, dy, -dz);
            GL11.glVertex3f(dx, dy, -dz);
            GL11.glVertex3f(dx, -dy, -dz);
            GL11.glVertex3f(-dx, -dy, -dz);
            GL11.glEnd();
            GL.glPopMatrix();
            // Restores the usual alpha blend function and the depth test that this overlay
            // changed.
            GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL.glEnable(GL11.GL_DEPTH_TEST);
        }
    }

    /**
     * Draws a thin dark outline of a world-space box. The box is shifted by the interpolated
     * player position so it lines up with the camera between ticks: with prevPosX 10, posX 10.4
     * and partialTicks 0.5, x is 10.2.
     */
    private void drawBlockOutline(PlayerEntity2 player, RayTraceResult hit, float partialTicks, BoundingBox box) {
        if (hit.typeOfHit == HitType.BLOCK) {
            GL.glEnable(GL11.GL_BLEND);
            GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL.glColor4f(0.0F, 0.0F, 0.0F, 0.4F);
            GL11.glLineWidth(2.0F);
            GL.glDisable(GL11.GL_TEXTURE_2D);
            // Depth writes are off while the lines draw, so the outline does not hide what is
            // drawn after it. Afterwards depth writes and texturing are turned back on and
            // blending is turned off.
            GL.glDepthMask(false);
            // Growing the box by 0.002 on every side keeps the lines just outside the block faces
            // they trace, so the faces do not cover them.
            float grow = 0.002F;
            double x = player.prevPosX + (player.posX - player.prevPosX) * (double) partialTicks;
            double y = player.prevPosY + (player.posY - player.prevPosY) * (double) partialTicks;
            double z = player.prevPosZ + (player.posZ - player.prevPosZ) * (double) partialTicks;
            drawWireBox(box.expand(grow, grow, grow).offset(-x, -y, -z));
            GL.glDepthMask(true);
            GL.glEnable(GL11.GL_TEXTURE_2D);
            GL.glDisable(GL11.GL_BLEND);
        }
    }

    /**
     * Draws all twelve edges. A closed line strip runs round the bottom face, with the fifth
     * vertex repeating the first to close it, and another runs round the top face. Four separate
     * lines then form the vertical edges.
     */
    private void drawWireBox(BoundingBox box) {
        BufferBuilder buffer = Tessellators.getBuffer();
        buffer.startDrawing(GL11.GL_LINE_STRIP);
        buffer.addVertex(box.minX, box.minY, box.minZ);
        buffer.addVertex(box.maxX, box.minY, box.minZ);
        buffer.addVertex(box.maxX, box.minY, box.maxZ);
        buffer.addVertex(box.minX, box.minY, box.maxZ);
        buffer.addVertex(box.minX, box.minY, box.minZ);
        buffer.draw();
        buffer.startDrawing(GL11.GL_LINE_STRIP);
        buffer.addVertex(box.minX, box.maxY, box.minZ);
        buffer.addVertex(box.maxX, box.maxY, box.minZ);
        buffer.addVertex(box.maxX, box.maxY, box.maxZ);
        buffer.addVertex(box.minX, box.maxY, box.maxZ);
        buffer.addVertex(box.minX, box.maxY, box.minZ);
        buffer.draw();
        buffer.startDrawing(GL11.GL_LINES);
        buffer.addVertex(box.minX, box.minY, box.minZ);
        buffer.addVertex(box.minX, box.maxY, box.minZ);
        buffer.addVertex(box.maxX, box.minY, box.minZ);
        buffer.addVertex(box.maxX, box.maxY, box.minZ);
        buffer.addVertex(box.maxX, box.minY, box.maxZ);
        buffer.addVertex(box.maxX, box.maxY, box.maxZ);
        buffer.addVertex(box.minX, box.minY, box.maxZ);
        buffer.addVertex(box.minX, box.maxY, box.maxZ);
        buffer.draw();
    }

    /**
     * Game client handle, read here for the open screen, the player and the world; set once in the
     * static block.
     */
    private final static GameClient minecraft;

    static {
        minecraft = GameClient.getInstance();
        mouseHeld = false;
        keyRotating = false;
    }

    /**
     * True from the frame the left button goes down in the Scene screen until it is released. The
     * first held frame only records the start position, so no jump is applied.
     */
    private static boolean mouseHeld;
    /**
     * Latch for Shift-stepped key rotation. It is set after one 45-degree step and cleared only
     * when all six rotation keys are up, so holding a key gives a single step.
     */
    private static boolean keyRotating;
    /**
     * Mouse position from the previous drag frame; deltas are measured from it, and it is updated
     * after each applied drag.
     */
    private static int lastMouseX;
    private static int lastMouseY;

    /**
     * Draws a translucent preview of the held model at the hit point. The steps run in order: the
     * mode is stored, the hit is snapped, the placement is synced and edited by the key handlers,
     * and only then are the offset and tint computed from its current state and the model drawn.
     * GL state set at the start is restored at the end.
     */
    private static void renderModel(ItemStack stack, RayTraceResult hit) {
        GL.glEnable(GL11.GL_BLEND);
        GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        GL.glDisable(GL11.GL_TEXTURE_2D);
        GL.glDepthMask(false);

        ConnectionType type = PlacementModeKey.placementMode;
        // The current placement mode is written into the stack's tag each frame as its meta
        // number, so the item carries the mode the preview shows.
        stack.getTagCompound().setInteger("ModelType", type.getMeta());

        // Only these three modes count as free placing: they get the fit-to-face offset, the
        // can-place tint and mouse editing. Other modes get a yaw-based rotation and a grey tint.
        boolean placed = type == ConnectionType.ADVANCED || type == ConnectionType.EMPTY || type == ConnectionType.ADVANCED_NO_COLLISION;

        // Precedence makes this (Shift and no Scene screen) or STANDARD mode. The hit point is
        // snapped to the block's centre in x and z and to its floor in y, so (3.7, 64.2, -1.3)
        // becomes (3.5, 64, -1.5). The hit object itself is changed, so later reads of hitVec in
        // this method see the snapped point.
        if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !(minecraft.currentScreen instanceof Scene) || type == ConnectionType.STANDARD) {
            hit.hitVec = Vec3.create(MathHelper.floor(hit.hitVec.xPos) + 0.5D, MathHelper.floor(hit.hitVec.yPos), MathHelper.floor(hit.hitVec.zPos) + 0.5D);
        }

        // Get model
        String modelName = stack.getTagCompound().getString("Model");

        // First use builds the placement from the name. Later the model is swapped only when the
        // name differs, which keeps offset, rotation and scale. If the placement has no model, the
        // name is not compared and nothing is swapped.
        if (activeModel == null) {
            activeModel = new ModelPlacement(modelName);
        } else if (activeModel.getModel() != null && !activeModel.getModel().getModelName().equals(modelName)) {
            activeModel.setModel(ModelRegistry2.getModel(modelName));
        }

        // The mode must be set before the key handler runs, because that handler skips its moves
        // in STANDARD mode.
        activeModel.setPlaceType(type);

        handleModelTransformKeys();

        // Hit point relative to the viewer, since the preview is drawn in camera-relative
        // coordinates.
        double x = hit.hitVec.xPos - Engine.instance.viewerPosX;
        double y = hit.hitVec.yPos - Engine.instance.viewerPosY;
        double z = hit.hitVec.zPos - Engine.instance.viewerPosZ;

        // Offset placement location based on blocks and model size
        Vector3f offset = activeModel.getOffset();
        double offsetX = offset.x;
        double offsetY = offset.y;
        double offsetZ = offset.z;
        Vector3f scale = activeModel.getScale();
        // A solid model in a free mode has its rotated, scaled box pulled back by the bound that
        // faces the hit side, so it rests against the face. On side 1 with box minY -0.5, offsetY
        // grows by 0.5 and the model's lowest point meets the hit point.
        if (activeModel.getModel() != null && activeModel.getModel().isSolid() && placed) {
            BoundingBox box = activeModel.getModel().getBox(activeModel.getRotation(), scale);
            switch (hit.sideHit) {
                case 0 -> offsetY -= box.maxY;
                case 1 -> offsetY -= box.minY;
                case 2 -> offsetZ -= box.maxZ;
                case 3 -> offsetZ -= box.minZ;
                case 4 -> offsetX -= box.maxX;
                case 5 -> offsetX -= box.minX;
            }
        } else {
            // Otherwise the model moves one unit back only on sides 0, 2 and 4; sides 1, 3 and 5
            // and any other value keep the offset.
            switch (hit.sideHit) {
                case 0 -> offsetY -= 1;
                case 2 -> offsetZ -= 1;
                case 4 -> offsetX -= 1;
            }
        }

        // Opens a render list with texturing and light map off, for the flat tint; GlState.end
        // closes it at the end of this method.
        RenderList renderList = GlState.begin(false);
        renderList.setTexture(false);
        renderList.setLightMap(false);

        // Tint the preview by whether it can be placed
        if (placed) {
            Vector3f rotation = activeModel.getRotation();
            // Green when ModelPlaceItem.canPlace accepts this side, point, rotation and scale, red
            // otherwise; both use alpha 0.25.
            if (ModelPlaceItem.canPlace(activeModel, hit.sideHit, hit.hitVec, minecraft.world, rotation, scale)) {
                GL.glColor4f(0.5F, 1.0F, 0.5F, 0.25F);
            } else {
                GL.glColor4f(1.0F, 0.5F, 0.5F, 0.25F);
            }

            // Handle mouse and key rotation and scaling of the model
            handleCameraInput();
        } else {
            // Set rotation relative to player view
            PlayerEntity2 player = minecraft.player;
            // Yaw is split into eight 45-degree buckets, and the mask keeps the bucket in 0..7
            // even for negative yaw. The bucket plus one, mod 8, picks the angle 225 -
            // 45*rotation, with 0 mapped to 225. Yaw 0 gives bucket 0, rotation 1, angle 180; yaw
            // 90 gives bucket 2, rotation 3, angle 90; yaw 315 gives bucket 7, rotation 0, angle
            // 225.
            int direction = MathHelper.floor(player.rotationYaw * 8.0F / 360.0F + 0.5D) & 0x7;
            direction = 1 + direction;
            int rotation = direction % 8;
            if (rotation != 0) {
                activeModel.getRotation().y = 225 - 45 * rotation;
            } else {
                activeModel.getRotation().y = 225;
            }
            // Brings the angle back into 0..360: rotation 6 gives -45, stored as 315, and rotation
            // 7 gives -90, stored as 270.
            if (activeModel.getRotation().y > 360) {
                activeModel.getRotation().y = activeModel.getRotation().y - 360;
            } else if (activeModel.getRotation().y < 0) {
                activeModel.getRotation().y = activeModel.getRotation().y + 360;
            }
            GL.glColor4f(0.5F, 0.5F, 0.5F, 0.25F);
        }

        // STANDARD mode draws at the block corner. It adds the floored hit minus the floored
        // viewer to the floored viewer minus the viewer, which sums to floor(hit) - viewer with
        // both parts kept small. Example: hit x 100.5 and viewer x 98.3 give 2 and -0.3, so 1.7.
        if (type == ConnectionType.STANDARD) {
            double blockX = MathHelper.floor(hit.hitVec.xPos) - MathHelper.floor(Engine.instance.viewerPosX);
            double blockY = MathHelper.floor(hit.hitVec.yPos) - MathHelper.floor(Engine.instance.viewerPosY);
            double blockZ = MathHelper.floor(hit.hitVec.zPos) - MathHelper.floor(Engine.instance.viewerPosZ);
            double eyeX = MathHelper.floor(Engine.instance.viewerPosX) - Engine.instance.viewerPosX;
            double eyeY = MathHelper.floor(Engine.instance.viewerPosY) - Engine.instance.viewerPosY;
            double eyeZ = MathHelper.floor(Engine.instance.viewerPosZ) - Engine.instance.viewerPosZ;
            activeModel.renderAt(blockX + eyeX + offsetX, blockY + eyeY + offsetY, blockZ + eyeZ + offsetZ, renderList);
        } else {
            // Free modes draw at the exact hit point plus the offsets.
            activeModel.renderAt(x + offsetX, y + offsetY, z + offsetZ, renderList);
        }
        // Resets the colour and re-enables texture and light map before closing the list, then
        // undoes the blend, texture and depth-mask changes made at the start.
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        renderList.setTexture(true);
        renderList.setLightMap(true);
        GlState.end();
        GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL.glDisable(GL11.GL_BLEND);
        GL.glEnable(GL11.GL_TEXTURE_2D);
        GL.glDepthMask(true);
    }

    /**
     * Moves the placement offset with R/F (up/down) and W/A/S/D (relative to the player's facing),
     * only while the Scene screen is open and the mode is not STANDARD. Each step is 0.1 * speed,
     * where speed = SmoothValues.getDelta() / 10, or five times that with Shift: a delta of 2
     * gives 0.02 per frame, or 0.1 with Shift. Every change calls refreshFields.
     */
    private static void handleModelTransformKeys() {
        // Handle key input
        if (minecraft.currentScreen instanceof Scene && activeModel.getPlaceType() != ConnectionType.STANDARD) {
            float speed = SmoothValues.getDelta() / 10.0F;
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
                speed *= 5.0F;
            }
            Direction facing = getFacing(minecraft.player);
            if (Keyboard.isKeyDown(Keyboard.KEY_R)) {
                activeModel.getOffset().y += 0.1F * speed;
                AdvancedBlocksMod2.instance.getProxy().refreshFields();
            }
            if (Keyboard.isKeyDown(Keyboard.KEY_F)) {
                activeModel.getOffset().y -= 0.1F * speed;
                AdvancedBlocksMod2.instance.getProxy().refreshFields();
            }
            // Left and right are turned into world axes by facing: facing north, A lowers x and D
            // raises it; facing east, A lowers z. W and S use the other axis, so W facing north
            // lowers z.
            if (Keyboard.isKeyDown(Keyboard.KEY_A)) {
                if (facing == Direction.NORTH)
                    activeModel.getOffset().x -= 0.1F * speed;
                else if (facing == Direction.SOUTH)
                    activeModel.getOffset().x += 0.1F * speed;
                else if (facing == Direction.EAST)
                    activeModel.getOffset().z -= 0.1F * speed;
                else if (facing == Direction.WEST)
                    activeModel.getOffset().z += 0.1F * speed;
                AdvancedBlocksMod2.instance.getProxy().refreshFields();
            }
            if (Keyboard.isKeyDown(Keyboard.KEY_D)) {
                if (facing == Direction.NORTH)
                    activeModel.getOffset().x += 0.1F * speed;
                else if (facing == Direction.SOUTH)
                    activeModel.getOffset().x -= 0.1F * speed;
                else if (facing == Direction.EAST)
                    activeModel.getOffset().z += 0.1F * speed;
                else if (facing == Direction.WEST)
                    activeModel.getOffset().z -= 0.1F * speed;
                AdvancedBlocksMod2.instance.getProxy().refreshFields();
            }
            if (Keyboard.isKeyDown(Keyboard.KEY_W)) {
                if (facing == Direction.NORTH)
                    activeModel.getOffset().z -= 0.1F * speed;
                else if (facing == Direction.SOUTH)
                    activeModel.getOffset().z += 0.1F * speed;
                else if (facing == Direction.EAST)
                    activeModel.getOffset().x += 0.1F * speed;
                else if (facing == Direction.WEST)
                    activeModel.getOffset().x -= 0.1F * speed;
                AdvancedBlocksMod2.instance.getProxy().refreshFields();
            }
            if (Keyboard.isKeyDown(Keyboard.KEY_S)) {
                if (facing == Direction.NORTH)
                    activeModel.getOffset().z += 0.1F * speed;
                else if (facing == Direction.SOUTH)
                    activeModel.getOffset().z -= 0.1F * speed;
                else if (facing == Direction.EAST)
                    activeModel.getOffset().x -= 0.1F * speed;
                else if (facing == Direction.WEST)
                    activeModel.getOffset().x += 0.1F * speed;
                AdvancedBlocksMod2.instance.getProxy().refreshFields();
            }
        }
        // Right Alt clears the offset and restores unit scale in any screen; the refresh runs only
        // in Scene.
        if (Keyboard.isKeyDown(Keyboard.KEY_RMENU)) {
            activeModel.setOffset(new Vector3f());
            activeModel.setScale(new Vector3f(1, 1, 1));
            if (minecraft.currentScreen instanceof Scene)
                AdvancedBlocksMod2.instance.getProxy().refreshFields();
        }
    }

    /**
     * Splits yaw into four 90-degree buckets, masked to 0..3 so negative yaw still gives a valid
     * index: yaw 90 gives 1, and yaw -90 gives floor(-0.5) = -1, masked to 3. The bucket's name
     * from DirectionOffsets.horizontalNames is mapped to a direction, and any name other than
     * EAST, SOUTH or WEST gives NORTH.
     */
    private static Direction getFacing(PlayerEntity2 player) {
        int l = MathHelper.floor((player.rotationYaw * 4.0F) / 360.0F + 0.5D) & 0x3;
        String facing = DirectionOffsets.horizontalNames[l];
        return switch (facing) {
            case "EAST" -> Direction.EAST;
            case "SOUTH" -> Direction.SOUTH;
            case "WEST" -> Direction.WEST;
            default -> Direction.NORTH;
        };
    }

    /**
     * Applies left-button drags (Scene screen only) and arrow and page keys (any screen) to the
     * placement's rotation and scale.
     */
    private static void handleCameraInput() {
        if (minecraft.currentScreen instanceof Scene) {
            if (Mouse.isButtonDown(0)) {
                if (!mouseHeld) {
                    mouseHeld = true;
                    lastMouseX = Mouse.getX();
                    lastMouseY = Mouse.getY();
                } else {
                    int mouseX = Mouse.getX();
                    int mouseY = Mouse.getY();
                    // Dragging with Tab held scales instead of rotating: x and z grow by the
                    // horizontal drag over 100 and y by the vertical drag over 100, so 25 pixels
                    // right adds 0.25 to x and z.
                    if ((mouseX != lastMouseX || mouseY != lastMouseY) && Keyboard.isKeyDown(Keyboard.KEY_TAB)) {
                        int offsetX = Mouse.getX() - lastMouseX;
                        int offsetY = Mouse.getY() - lastMouseY;

                        activeModel.getScale().x = activeModel.getScale().x + (float) offsetX / 100.0F;
                        activeModel.getScale().z = activeModel.getScale().z + (float) offsetX / 100.0F;
                        activeModel.getScale().y = activeModel.getScale().y + (float) offsetY / 100.0F;
                    } else {
                        // Without Tab, horizontal drag adds one degree of yaw per pixel unless
                        // left Ctrl is held. Vertical drag, unless left Shift is held, tilts about
                        // x and z in a split set by the current yaw: at yaw 0 it all goes to x, at
                        // yaw 90 all to z.
                        if (mouseX != lastMouseX && !Keyboard.isKeyDown(Keyboard.KEY_LCONTROL))
                            activeModel.getRotation().y = activeModel.getRotation().y + (float) (Mouse.getX() - lastMouseX);

                        if (mouseY != lastMouseY && !Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
                            int offsetY = Mouse.getY() - lastMouseY;
                            double dbgCos = Math.cos(Math.toRadians(activeModel.getRotation().y));
                            double dbgSin = Math.sin(Math.toRadians(activeModel.getRotation().y));
                            activeModel.getRotation().x -= offsetY * dbgCos;
                            activeModel.getRotation().z -= offsetY * dbgSin;
                        }
                    }

                    // Each angle is brought back toward 0..360 by at most one step of 360, and
                    // each scale axis is clamped to 0.25..2.0; these run only on drag frames.
                    if (activeModel.getRotation().x > 360.0F) {
                        activeModel.getRotation().x = activeModel.getRotation().x - 360.0F;
                    }
                    if (activeModel.getRotation().y > 360.0F) {
                        activeModel.getRotation().y = activeModel.getRotation().y - 360.0F;
                    }
                    if (activeModel.getRotation().z > 360.0F) {
                        activeModel.getRotation().z = activeModel.getRotation().z - 360.0F;
                    }
                    if (activeModel.getRotation().x < 0.0F) {
                        activeModel.getRotation().x = activeModel.getRotation().x + 360.0F;
                    }
                    if (activeModel.getRotation().y < 0.0F) {
                        activeModel.getRotation().y = activeModel.getRotation().y + 360.0F;
                    }
                    if (activeModel.getRotation().z < 0.0F) {
                        activeModel.getRotation().z = activeModel.getRotation().z + 360.0F;
                    }

                    if (activeModel.getScale().x > 2.0F) {
                        activeModel.getScale().x = 2.0F;
                    } else if (activeModel.getScale().x < 0.25F) {
                        activeModel.getScale().x = 0.25F;
                    }
                    if (activeModel.getScale().y > 2.0F) {
                        activeModel.getScale().y = 2.0F;
                    } else if (activeModel.getScale().y < 0.25F) {
                        activeModel.getScale().y = 0.25F;
                    }
                    if (activeModel.getScale().z > 2.0F) {
                        activeModel.getScale().z = 2.0F;
                    } else if (activeModel.getScale().z < 0.25F) {
                        activeModel.getScale().z = 0.25F;
                    }

                    // Saving the position only after applying the drag makes each frame's delta
                    // the movement since the last one.
                    lastMouseX = mouseX;
                    lastMouseY = mouseY;
                    AdvancedBlocksMod2.instance.getProxy().refreshFields();
                }
            } else {
                // Releasing the button ends the drag, so the next press starts from a fresh
                // position.
                mouseHeld = false;
            }
        }
        // Without Shift, each held key turns its axis by the frame delta in degrees
        // (speedMultiplier is 1); with Shift it turns once by 45 degrees per press. Left raises y
        // and right lowers it, down raises x and up lowers it, PageUp lowers z and PageDown raises
        // it.
        float speed = SmoothValues.getDelta();
        int left = 0;
        int right = 0;
        int back = 0;
        int forward = 0;
        int counterclockwise = 0;
        int clockwise = 0;
        float xzPlaneRotation = 0;
        float speedMultiplier = 1.0F;
        if (Keyboard.isKeyDown(Keyboard.KEY_LEFT))
            left = 1;
        if (Keyboard.isKeyDown(Keyboard.KEY_RIGHT))
            right = 1;
        if (Keyboard.isKeyDown(Keyboard.KEY_DOWN))
            back = 1;
        if (Keyboard.isKeyDown(Keyboard.KEY_UP))
            forward = 1;
        if (Keyboard.isKeyDown(Keyboard.KEY_PRIOR))
            counterclockwise = 1;
        if (Keyboard.isKeyDown(Keyboard.KEY_NEXT))
            clockwise = 1;
        // The latch is cleared only when all six keys are up, so a second Shift step needs every
        // rotation key released first.
        if (left == 0 && right == 0 && back == 0 && forward == 0 && counterclockwise == 0 && clockwise == 0)
            keyRotating = false;
        if (left != 0) {
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
                if (!keyRotating) {
                    activeModel.getRotation().y = activeModel.getRotation().y + 45.0F;
                    keyRotating = true;
                }
            } else {
                activeModel.getRotation().y = activeModel.getRotation().y + speedMultiplier * speed;
            }
        }
        if (right != 0) {
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
                if (!keyRotating) {
                    activeModel.getRotation().y = activeModel.getRotation().y - 45.0F;
                    keyRotating = true;
                }
            } else {
                activeModel.getRotation().y = activeModel.getRotation().y - speedMultiplier * speed;
            }
        }
        if (back != 0) {
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
                if (!keyRotating) {
                    activeModel.getRotation().x = activeModel.getRotation().x + 45.0F;
                    keyRotating = true;
                }
            } else {
                activeModel.getRotation().x = activeModel.getRotation().x + speedMultiplier * speed;
            }
        }
        if (forward != 0) {
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
                if (!keyRotating) {
                    activeModel.getRotation().x = activeModel.getRotation().x - 45.0F;
                    keyRotating = true;
                }
            } else {
                activeModel.getRotation().x = activeModel.getRotation().x - speedMultiplier * speed;
            }
        }
        if (counterclockwise != 0) {
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
                if (!keyRotating) {
                    activeModel.getRotation().z = activeModel.getRotation().z - 45.0F;
                    keyRotating = true;
                }
            } else {
                activeModel.getRotation().z = activeModel.getRotation().z - speedMultiplier * speed;
            }
        }
        if (clockwise != 0) {
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
                if (!keyRotating) {
                    activeModel.getRotation().z = activeModel.getRotation().z + 45.0F;
                    keyRotating = true;
                }
            } else {
                activeModel.getRotation().z = activeModel.getRotation().z + speedMultiplier * speed;
            }
        }
        // Fields refresh after any rotation key in Scene; while the Shift latch stays set they
        // also refresh every frame in the block below.
        if ((back != 0 || left != 0 || clockwise != 0 || counterclockwise != 0 || right != 0 || forward != 0) && minecraft.currentScreen instanceof Scene) {
            AdvancedBlocksMod2.instance.getProxy().refreshFields();
        }
        if (keyRotating) {
            double dbgCos = Math.cos(Math.toRadians(activeModel.getRotation().y));
            double dbgSin = Math.sin(Math.toRadians(activeModel.getRotation().y));
            activeModel.getRotation().x -= xzPlaneRotation * dbgCos;
            activeModel.getRotation().z -= xzPlaneRotation * dbgSin;
            if (minecraft.currentScreen instanceof Scene) {
                AdvancedBlocksMod2.instance.getProxy().refreshFields();
            }
        }
        // Left Alt zeroes all three angles in any screen.
        if (Keyboard.isKeyDown(Keyboard.KEY_LMENU)) {
            activeModel.getRotation().x = 0.0F;
            activeModel.getRotation().y = 0.0F;
            activeModel.getRotation().z = 0.0F;
            if (minecraft.currentScreen instanceof Scene) {
                AdvancedBlocksMod2.instance.getProxy().refreshFields();
            }
        }
    }
}
