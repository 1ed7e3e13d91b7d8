/*
 * Draws per-player textured overlay layers over an arm model and sets up the first-person camera
 * in which the hand is drawn. setupLayerPass and endLayerPass bracket each layer. Setup binds the
 * texture, changes blend, alpha test, lighting, colour, depth writes and the texture matrix, and
 * pushes the modelview matrix; end pops it and puts the defaults back, so end must follow only a
 * setup that returned true. render and renderLayers walk the player's entries in
 * LayerRegistry.layers, each drawing through primaryModel. setupProjection builds the projection
 * from computeFov, applies hurt tilt and view bobbing, and calls handRenderer.renderHand.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;

public class FirstPersonRenderer extends ModelRegistry {

    public GameClient minecraft;
    public HandRenderer handRenderer;
    /** The body model (mainModel), as the arm model that the layers are drawn over. */
    public ArmModel primaryModel;

    /** The player's body and its two armor models are arm models. */
    public FirstPersonRenderer() {
        super(new ArmModel(0.0F));
        minecraft = GameClient.getInstance();
        handRenderer = new HandRenderer(minecraft);
        primaryModel = (ArmModel) mainModel;

        modelArmorChestplate = new ArmModel(1.0f);
        modelArmor = new ArmModel(0.5f);

        setMode(Engine.instance);
    }
    public float savedAnimTime;
    /**
     * Added on top of the computed FOV in computeFov, interpolated from prevFovModifier by partial
     * ticks.
     */
    public float fovModifier, prevFovModifier;
    /**
     * Zoom factor multiplied into the settings FOV, but only when computeFov is asked to use
     * modifiers.
     */
    public float zoomCurrent, zoomPrevious;
    public float savedYaw;

    public boolean setupLayerPass(TexturedLayer overlay, PlayerEntity2 player) {
        // An empty path or a failed bind returns false before any GL state is touched, so the
        // caller must skip endLayerPass.
        if (overlay.texture.getPath().isEmpty()) return false;
        try {
            bindTexture(overlay.texture);
        } catch (Exception e) { return false; }

        GL.glEnable(GL11.GL_BLEND);
        // Additive blending brightens what lies beneath; the other branch is ordinary alpha
        // blending.
        if (overlay.additiveBlend) {
            GL.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
        } else {
            GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }
        // GL_GREATER with a threshold of 1/255 keeps every pixel that is not fully transparent,
        // and endLayerPass restores 0.1.
        GL.glAlphaFunc(GL11.GL_GREATER, 0.003921569f);
        if (overlay.noLighting) {
            GL.glDisable(GL11.GL_LIGHTING);
            GameClient.getInstance().gameRenderer.disableLightmap(0.0);
            GL.disableLighting();
        }

        GL.glColor4f(1.0f, 1.0f, 1.0f, overlay.alpha);
        // Depth writes are off for invisible players, so the layer does not hide what is behind
        // it.
        GL.glDepthMask(!player.isInvisible());

        // Matched by the pop in endLayerPass, so the translate and scale below stay local to this
        // layer.
        GL.glPushMatrix();
        GL.glMatrixMode(GL11.GL_TEXTURE);
        GL.glLoadIdentity();
        // The scroll offset grows with scrollTicks; for example, 1000 ticks at scrollSpeedU 2
        // shifts U by 2.0.
        GL.glTranslatef(overlay.scrollTicks * 0.001f * overlay.scrollSpeedU, overlay.scrollTicks * 0.001f * overlay.scrollSpeedV, 0.0f);
        GL.glScalef(overlay.scaleU, overlay.scaleV, 1.0f);
        // Counted per pass, not per unit of time, so the scroll rate follows how often the layer
        // is drawn.
        overlay.scrollTicks += 1L;
        GL.glMatrixMode(GL11.GL_MODELVIEW);

        GL.glTranslatef(overlay.translateX, overlay.translateY, overlay.translateZ);
        GL.glScalef(overlay.uniformScale, overlay.uniformScale, overlay.uniformScale);
        return true;
    }

    public void endLayerPass() {
        GL.glPopMatrix();
        GL.glMatrixMode(GL11.GL_TEXTURE);
        GL.glLoadIdentity();
        GL.glMatrixMode(GL11.GL_MODELVIEW);
        // Lighting and the lightmap are turned back on whether or not setupLayerPass turned them
        // off.
        GL.glEnable(GL11.GL_LIGHTING);
        GL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL.glDisable(GL11.GL_BLEND);
        GL.glDepthMask(true);
        GL.glAlphaFunc(GL11.GL_GREATER, 0.1f);

        GameClient.getInstance().gameRenderer.enableLightmap(0.0);
        GL.enableLighting();
    }

    @Override
    public void render(EntityLiving entity, float limbSwing, float limbSwingAmount, float age,
                       float headYaw, float headPitch, float scale) {
        PlayerEntity2 player = (PlayerEntity2) entity;
        if (entity.isInvisible()) return;
        // Players with no registered layers draw nothing here.
        if (!LayerRegistry.layers.containsKey(player.getPlayerKey())) return;

        for (TexturedLayer overlay : LayerRegistry.layers.get(player.getPlayerKey()).values()) {
            if (overlay.textureName.isEmpty()) continue;
            // The ResourceLocation is rebuilt when it is missing or when its namespace:path text
            // no longer equals textureName, so an edited textureName is picked up on the next
            // frame.
            if (overlay.texture == null) {
                overlay.texture = new ResourceLocation(overlay.textureName);
            } else if (!(overlay.texture.getNamespace() + ":" + overlay.texture.getPath()).equals(overlay.textureName)) {
                overlay.texture = new ResourceLocation(overlay.textureName);
            }
            if (!setupLayerPass(overlay, player)) continue;
            primaryModel.renderEntityModel(entity, limbSwing, limbSwingAmount, age, headYaw, headPitch, scale);
            endLayerPass();
        }
    }

    @Override
    public int getLightLevel(EntityLiving view, int pass, float partialTicks) {
        return -1;
    }

    /**
     * Left empty, so this renderer draws no shadow.
     */
    @Override
    public void renderShadow(EntityLiving entity, double x, double y, double z) {
    }

    /**
     * Left empty, so this renderer draws no name label.
     */
    @Override
    public void renderNameplate(EntityLiving view, double x, double y, double z, String text, float scale, double distance) {
    }

    /**
     * f is the partial tick and i selects the anaglyph eye; nothing is done while
     * gameRenderer.handLock is above zero.
     */
    public void setupProjection(float f, int i)
    {

        GameClient game = GameClient.getInstance();

        GameRenderer gameRenderer = game.gameRenderer;
        if (gameRenderer.handLock <= 0)
        {
            GL.glMatrixMode(GL11.GL_PROJECTION);
            GL.glLoadIdentity();
            float eyeOffset = 0.07F;

            if (game.gameSettings.anaglyph)
            {
                // i 0 shifts the projection by +0.07 and i 1 by -0.07, giving the two eyes
                // opposite offsets.
                GL.glTranslatef((float)(-(i * 2 - 1)) * eyeOffset, 0.0F, 0.0F);
            }

            // Called without modifiers, so the base stays 70 without the settings FOV or zoom,
            // though death, water and fovModifier still apply. The far plane is renderDistance *
            // 32, e.g. 256 for a distance of 8.
            GL.gluPerspective(computeFov(f, false), (float)game.displayWidth / (float)game.displayHeight, 0.05F, (float)(game.gameSettings.renderDistance * 16) * 2.0F);

            if (game.player.isSneaking()) {
                // Sneaking squashes the vertical axis to two thirds; the hand itself is skipped
                // while sneaking.
                GL.glScalef(1, 0.6666667F, 1);
            }
            GL.glMatrixMode(GL11.GL_MODELVIEW);
            GL.glLoadIdentity();

            if (game.gameSettings.anaglyph)
            {
                GL.glTranslatef((float)(i * 2 - 1) * 0.1F, 0.0F, 0.0F);
            }

            // Hurt tilt and bobbing go inside this push so they move only the hand; after the pop,
            // bobbing is applied again to the modelview left for later drawing.
            GL.glPushMatrix();
            applyHurtTilt(f);

            if (game.gameSettings.viewBobbing) {
                applyViewBobbing(f);
            }

            // The hand is drawn only in first-person view, while awake, with the HUD shown and
            // when not sneaking.
            if (game.gameSettings.thirdPersonView == 0 && !game.viewEntity.isPlayerSleeping() && game.gameSettings.showHud && !game.player.isSneaking()) {
                gameRenderer.enableLightmap(f);
                handRenderer.renderHand(f);
                gameRenderer.disableLightmap(f);
            }
            GL.glPopMatrix();

            if (game.gameSettings.viewBobbing) {
                applyViewBobbing(f);
            }
        }
    }

    public float computeFov(float renderPartialTicks, boolean useFovModifiers) {
        GameClient game = GameClient.getInstance();
        EntityLiving camera = game.viewEntity;
        float fov = 70.0F;

        if (useFovModifiers) {
            fov = game.gameSettings.fov;
            fov *= (zoomPrevious + (zoomCurrent - zoomPrevious) * renderPartialTicks);
        }

        if (camera.getHealth() <= 0.0F) {
            float ticks = camera.ticksExisted + renderPartialTicks;
            // Death zoom: at 0 ticks the divisor is 1; at 500 ticks it is (1 - 0.5) * 2 + 1 = 2,
            // halving the FOV; it approaches 3 over time.
            fov /= (1.0F - 500F / (ticks + 500F)) * 2.0F + 1.0F;
        }

        Block2 block = ActiveRenderInfo.getBlockAtCamera(game.world, camera, renderPartialTicks);

        if (block.getMaterial() == Material.WATER) {
            // Under water the FOV is scaled by 60/70, so 70 becomes 60.
            fov = fov * 60F / 70F;
        }

        // The FOV modifier is added after all scaling, interpolated between its previous and
        // current values.
        return fov + prevFovModifier + (fovModifier - prevFovModifier) * renderPartialTicks;
    }

    public void applyHurtTilt(float f) {
        GameClient game = GameClient.getInstance();
        EntityLiving camera = game.viewEntity;
        float hurt = camera.hurtTime - f;
        float value;

        if (camera.getHealth() <= 0.0F) {
            value = camera.ticksExisted + f;
            // Death roll about Z: 0 degrees at tick 0, approaching 40 as ticks grow.
            GL.glRotatef(40F - 8000F / (value + 200F), 0.0F, 0.0F, 1.0F);
        }

        // hurt is non-negative only while hurtTime counts down. It is normalised by maxHurtTime
        // and shaped as sin(h^4 * pi), which rises to 1 where h^4 is 0.5 and falls back to 0.
        if (hurt >= 0.0F) {
            hurt /= camera.maxHurtTime;
            hurt = MathHelper.sin(hurt * hurt * hurt * hurt * (float)Math.PI);
            value = camera.attackedAtYaw;
            // Rotating to attackedAtYaw, rolling, then rotating back tilts the view about the
            // direction the hit came from.
            GL.glRotatef(- value, 0.0F, 1.0F, 0.0F);
            GL.glRotatef(- hurt * 14.0F, 0.0F, 0.0F, 1.0F);
            GL.glRotatef(value, 0.0F, 1.0F, 0.0F);
        }
    }

    public void applyViewBobbing(float partialTicks) {
        GameClient game = GameClient.getInstance();

        if (game.viewEntity instanceof PlayerEntity2) {
            PlayerEntity2 player = (PlayerEntity2)game.viewEntity;
            float walked = player.distanceWalkedModified - player.prevDistanceWalkedModified;
            // walk is the negated, extrapolated walk distance; the sine and cosine terms below
            // repeat every 2 units of it.
            float walk = -(player.distanceWalkedModified + walked * partialTicks);
            float bob = player.prevWalkSpeed + (player.walkSpeed - player.prevWalkSpeed) * partialTicks;
            float roll = player.prevCameraPitch + (player.cameraPitch - player.prevCameraPitch) * partialTicks;
            // Side sway follows sin and vertical bounce follows |cos|, both scaled by bob; at walk
            // 0.5 the side offset is 0.5 * bob and the bounce is 0.
            GL.glTranslatef(MathHelper.sin(walk * (float)Math.PI) * bob * 0.5F, - Math.abs(MathHelper.cos(walk * (float)Math.PI) * bob), 0.0F);
            GL.glRotatef(MathHelper.sin(walk * (float)Math.PI) * bob * 3.0F, 0.0F, 0.0F, 1.0F);
            GL.glRotatef(Math.abs(MathHelper.cos(walk * (float)Math.PI - 0.2F) * bob) * 5.0F, 1.0F, 0.0F, 0.0F);
            GL.glRotatef(roll, 1.0F, 0.0F, 0.0F);
        }
    }



    public void renderLayers(PlayerEntity2 player) {

        float layerDepth = -1;
        if (!LayerRegistry.layers.containsKey(player.getPlayerKey())) return;
        for (TexturedLayer overlay: LayerRegistry.layers.get(player.getPlayerKey()).values()) {
            if (overlay.textureName.isEmpty()) continue;
            if (overlay.texture == null) {
                overlay.texture = new ResourceLocation(overlay.textureName);
            } else if (!(overlay.texture.getNamespace() + ":" + overlay.texture.getPath()).equals(overlay.textureName)) {
                overlay.texture = new ResourceLocation(overlay.textureName);
            }
            if (!setupLayerPass(overlay, player)) continue;

            if (layerDepth >= 2F) {
                GL.glRotatef(7F, 0.0F, 0.0F, 1.0F);
                GL.glTranslatef(0.015F, 0.0375F, -0.0025F);
            }
            // renderOffset is reset before each layer; then the arm is posed and the root part is
            // drawn at 1/16 scale.
            primaryModel.renderOffset = 0F;
            primaryModel.renderArm(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, player);
            primaryModel.rootPart.render(0.0625F);
            endLayerPass();
        }
    }
}
