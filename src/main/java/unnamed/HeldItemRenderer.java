/*
 * Draws what the local player holds in first person: a map held with both arms, an item posed for
 * swinging, eating, blocking or drawing a bow, or bare animated hands. It also draws screen
 * overlays for being inside an opaque block, for being under water, and for fire.
 * updateEquippedItem moves equipProgress toward 1 or 0 and swaps heldItem at the bottom of the
 * dip. renderFirstPersonHand blends prevEquipProgress and equipProgress by partialTicks to raise
 * or lower the item. Items go through renderItemWithMode, which uses a registered custom renderer,
 * a block model, or an icon extruded into a slab by drawBox. Event bus posts let listeners cancel
 * poses, overlays and progress resets.
 */
package unnamed;

import ru.cazmusw.GameClient;
import org.lwjglx.opengl.GL11;
import org.lwjglx.opengl.GL12;

public class HeldItemRenderer {
   public static ResourceLocation enchantedGlintTexture = new ResourceLocation("textures/misc/enchanted_item_glint.png");
   /**
    * Background drawn behind the first-person map quad.
    */
   public static ResourceLocation mapBackgroundTexture = new ResourceLocation("textures/map/map_background.png");
    /**
     * Tiled and scrolled by renderWaterOverlay.
     */
    public static ResourceLocation underwaterTexture = new ResourceLocation("textures/misc/underwater.png");
    /**
     * Supplies the player, world, texture manager and map renderer used by the drawing methods.
     */
    public GameClient game;
    /**
     * The stack drawn in first person. It lags behind the inventory and is replaced only when
     * updateEquippedItem sees equipProgress fall below 0.1.
     */
    public ItemStack heldItem;
   /**
    * Shared by the block-item path and handed to custom renderers.
    */
   public BlockRenderBounds blockRenderer = new BlockRenderBounds();
    /**
     * Set only by updateEquippedItem and the two reset methods in the shown code, which keep it
     * between 0 and 1. At 0 a held item sits 0.6 lower than at 1.
     */
    public float equipProgress;
    /**
     * Value of equipProgress before the latest update, so that renders between updates can
     * interpolate with partialTicks.
     */
    public float prevEquipProgress;
    /**
     * Inventory slot that heldItem came from. Starting at -1 matches no slot, so the first update
     * treats any non-null stack as a change.
     */
    public int equippedSlot = -1;

    public HeldItemRenderer(GameClient game) {
        this.game = game;
    }

    /**
     * Draws a box of the given depth textured with the given UV bounds, with one edge strip per texture pixel.
     * Skips drawing when a cached display list for the same arguments was called instead.
     */
    public static void drawBox(BufferBuilder builder, float p1, float p2, float p3, float p4, int xSize, int ySize, float zDepth) {
        // When callCached returns false, the quads below are built and endCompile runs after draw.
        // The two cache calls are paired only on that path.
        if (DisplayListCache.INSTANCE.callCached(p1, p2, p3, p4, xSize, ySize, zDepth)) return;
        builder.startDrawingQuads();
        // The front face sits at z 0 and faces +Z. Vertex (0,0) takes (p1,p4) and vertex (1,1)
        // takes (p3,p2), so p1..p3 span U across x and p4..p2 span V up y.
        builder.setNormal(0.0F, 0.0F, 1.0F);
        builder.addVertexWithUV(0.0D, 0.0D, 0.0D, (double)p1, (double)p4);
        builder.addVertexWithUV(1.0D, 0.0D, 0.0D, (double)p3, (double)p4);
        builder.addVertexWithUV(1.0D, 1.0D, 0.0D, (double)p3, (double)p2);
        builder.addVertexWithUV(0.0D, 1.0D, 0.0D, (double)p1, (double)p2);
        // The back face sits at -zDepth with the same UVs listed in reverse order, so it winds the
        // other way and faces -Z.
        builder.setNormal(0.0F, 0.0F, -1.0F);
        builder.addVertexWithUV(0.0D, 1.0D, (double)(-zDepth), (double)p1, (double)p2);
        builder.addVertexWithUV(1.0D, 1.0D, (double)(-zDepth), (double)p3, (double)p2);
        builder.addVertexWithUV(1.0D, 0.0D, (double)(-zDepth), (double)p3, (double)p4);
        builder.addVertexWithUV(0.0D, 0.0D, (double)(-zDepth), (double)p1, (double)p4);
        // Offsets each strip's U to a texel centre. With p1 0, p3 0.5 and xSize 16, halfTexelU is
        // -0.015625, so strip 0 samples U 0.015625, the middle of the first 0.03125-wide texel.
        float halfTexelU = 0.5F * (p1 - p3) / (float)xSize;
        // A zero xSize or ySize makes these values infinite or NaN under float division but raises
        // no error. The matching loops then run zero times and only the two faces are drawn.
        float halfTexelV = 0.5F * (p4 - p2) / (float)ySize;
        builder.setNormal(-1.0F, 0.0F, 0.0F);

        // One quad per texel column on the -X side, at x = i/xSize, spanning full height and depth
        // with a single U so the edge shows that column's colour. In total there are 2*xSize +
        // 2*ySize strips plus the two faces, so a 16 by 16 icon gives 66 quads.
        for(int i = 0; i < xSize; ++i) {
            float x = (float)i / (float)xSize;
            float u = p1 + (p3 - p1) * x - halfTexelU;
            builder.addVertexWithUV((double)x, 0.0D, (double)(-zDepth), (double)u, (double)p4);
            builder.addVertexWithUV((double)x, 0.0D, 0.0D, (double)u, (double)p4);
            builder.addVertexWithUV((double)x, 1.0D, 0.0D, (double)u, (double)p2);
            builder.addVertexWithUV((double)x, 1.0D, (double)(-zDepth), (double)u, (double)p2);
        }

        builder.setNormal(1.0F, 0.0F, 0.0F);

        // The +X strips sit one column to the right, at (j+1)/xSize, but sample the same column
        // centre as -X strip j, so each column also gets a right wall.
        for(int j = 0; j < xSize; ++j) {
            float x = (float)j / (float)xSize;
            float u = p1 + (p3 - p1) * x - halfTexelU;
            float rightX = x + 1.0F / (float)xSize;
            builder.addVertexWithUV((double)rightX, 1.0D, (double)(-zDepth), (double)u, (double)p2);
            builder.addVertexWithUV((double)rightX, 1.0D, 0.0D, (double)u, (double)p2);
            builder.addVertexWithUV((double)rightX, 0.0D, 0.0D, (double)u, (double)p4);
            builder.addVertexWithUV((double)rightX, 0.0D, (double)(-zDepth), (double)u, (double)p4);
        }

        builder.setNormal(0.0F, 1.0F, 0.0F);

        // Top-facing strips lie on the upper edge of row k, at (k+1)/ySize. V starts at p4 for y 0
        // and moves toward p2, and subtracting halfTexelV lands on the row's centre.
        for(int k = 0; k < ySize; ++k) {
            float y = (float)k / (float)ySize;
            float v = p4 + (p2 - p4) * y - halfTexelV;
            float upperY = y + 1.0F / (float)ySize;
            builder.addVertexWithUV(0.0D, (double)upperY, 0.0D, (double)p1, (double)v);
            builder.addVertexWithUV(1.0D, (double)upperY, 0.0D, (double)p3, (double)v);
            builder.addVertexWithUV(1.0D, (double)upperY, (double)(-zDepth), (double)p3, (double)v);
            builder.addVertexWithUV(0.0D, (double)upperY, (double)(-zDepth), (double)p1, (double)v);
        }

        builder.setNormal(0.0F, -1.0F, 0.0F);

        // Bottom-facing strips lie on the lower edge of row l and reuse the row-centre V,
        // mirroring the top loop.
        for(int l = 0; l < ySize; ++l) {
            float y = (float)l / (float)ySize;
            float v = p4 + (p2 - p4) * y - halfTexelV;
            builder.addVertexWithUV(1.0D, (double)y, 0.0D, (double)p3, (double)v);
            builder.addVertexWithUV(0.0D, (double)y, 0.0D, (double)p1, (double)v);
            builder.addVertexWithUV(0.0D, (double)y, (double)(-zDepth), (double)p1, (double)v);
            builder.addVertexWithUV(1.0D, (double)y, (double)(-zDepth), (double)p3, (double)v);
        }

        builder.draw();
        DisplayListCache.INSTANCE.endCompile();
    }

    /**
     * Shorthand for EQUIPPED mode. transformType reaches getItemIcon only on the icon path.
     */
    public void renderItem(EntityLiving entityIn, ItemStack heldStack, int transformType) {
        renderItemWithMode(entityIn, heldStack, transformType, ItemRenderable.DisplayType.EQUIPPED);
    }
   public void renderItemWithMode(EntityLiving entityIn, ItemStack heldStack, int transformType, ItemRenderable.DisplayType mode) {
      // Every exit pops this matrix, including the early return for a missing icon.
      GL.glPushMatrix();
        TextureManager texturemanager = this.game.getTextureManager();
        Item item = heldStack.getItem();
        // block is null for items without a block, so each blending test checks it before reading
        // getRenderLayer.
        Block2 block = Block2.getBlockFromItem(item);
      // A non-zero render layer turns blending on and the alpha test off. The same test near the
      // end turns blending back off.
      if (heldStack != null && block != null && block.getRenderLayer() != 0) {
         GL.enableBlend();
         GL.disableAlphaTest();
         GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
      }

      // Branch order: a custom renderer registered for this mode wins. Next, a block item with
      // damage 0 whose render shape BlockRenderBounds accepts is drawn as a block. Anything else
      // falls back to its flat icon.
      ItemRenderable customRenderer = StencilRegistry.findRenderer(heldStack, mode);
      if (customRenderer != null) {
         texturemanager.bindTexture(texturemanager.getItemTexture(heldStack.getDamage()));
         RenderDispatch.dispatch(mode, customRenderer, this.blockRenderer, entityIn, heldStack);
      } else if (heldStack.getDamage() == 0 && item instanceof ItemBlock && BlockRenderBounds.isRenderable(block.getRenderShape())) {
         texturemanager.bindTexture(texturemanager.getItemTexture(0));
         if (heldStack != null && block != null && block.getRenderLayer() != 0) {
            // For translucent layers, depth writes are off while the block is drawn, so later
            // geometry is not depth-rejected by it. Depth writes are restored right after.
            GL.glDepthMask(false);
            this.blockRenderer.renderBlock(block, heldStack.getMetadata(), 1.0F);
            GL.glDepthMask(true);
         } else {
            this.blockRenderer.renderBlock(block, heldStack.getMetadata(), 1.0F);
         }
      } else {
            IIcon iicon = entityIn.getItemIcon(heldStack, transformType);

            // The return happens before pushTextureState, so only the matrix needs popping.
            if (iicon == null) {
                GL.glPopMatrix();
                return;
            }

            texturemanager.bindTexture(texturemanager.getItemTexture(heldStack.getDamage()));
         // Paired with popTextureState at the end of this branch.
         TextureUploader.pushTextureState(false, false, 1.0F);
            BufferBuilder bufferbuilder = Tessellators.getBuffer();
            float maxU = iicon.getMaxU();
            float minU = iicon.getMinU();
            float minV = iicon.getMinV();
            float maxV = iicon.getMaxV();
         float offsetX = 0.0F;
            float offsetY = 0.3F;
            // Rescale-normal keeps normals unit length under the 1.5 scale below, so lighting is
            // not brightened by the scale.
            GL.glEnable(GL12.GL_RESCALE_NORMAL);
            // offsetX is 0, so this only moves the icon down by 0.3 before the fixed scale,
            // rotations and translation that pose the slab. renderEquippedWithMode repeats the
            // same sequence.
            GL.glTranslatef(-offsetX, -offsetY, 0.0F);
            float scale = 1.5F;
            GL.glScalef(scale, scale, scale);
            GL.glRotatef(50.0F, 0.0F, 1.0F, 0.0F);
            GL.glRotatef(335.0F, 0.0F, 0.0F, 1.0F);
            GL.glTranslatef(-0.9375F, -0.0625F, 0.0F);
         // The slab is 1/16 deep and gets one edge strip per texel of the icon's texture size.
         drawBox(bufferbuilder, minU, minV, maxU, maxV, iicon.getTextureWidth(), iicon.getTextureHeight(), 1.0F / 16.0F);
            GL.glDisable(GL12.GL_RESCALE_NORMAL);
            texturemanager.bindTexture(texturemanager.getItemTexture(heldStack.getDamage()));
         TextureUploader.popTextureState();
        }

      if (heldStack != null && block != null && block.getRenderLayer() != 0) {
         GL.glDisable(GL11.GL_BLEND);
      }

        GL.glPopMatrix();
    }

    /**
     * Shorthand for EQUIPPED mode.
     */
    public void renderEquipped(EntityLiving entityIn, ItemStack stack, int pass) {
        renderEquippedWithMode(entityIn, stack, pass, ItemRenderable.DisplayType.EQUIPPED);
    }

   public void renderEquippedWithMode(EntityLiving entityIn, ItemStack stack, int pass, ItemRenderable.DisplayType mode) {
      GL.glPushMatrix();
      // Only a registered custom renderer draws anything here. With none, the method just pushes
      // and pops the matrix.
      ItemRenderable customRenderer = StencilRegistry.findRenderer(stack, mode);
      if (customRenderer != null) {
         // With the EQUIPPED_BLOCK helper, the renderer's origin is moved by -0.5 on each axis.
         // Otherwise it gets the same down-shift, 1.5 scale, rotations and translation used for
         // flat icons in renderItemWithMode.
         if (customRenderer.shouldUseRenderHelper(mode, stack, ItemRenderable.RenderHelper.EQUIPPED_BLOCK)) {
            GL.glPushMatrix();
            GL.glTranslatef(-0.5F, -0.5F, -0.5F);
            customRenderer.renderItem(mode, stack, this.blockRenderer, entityIn);
            GL.glPopMatrix();
         } else {
            GL.glPushMatrix();
            GL.glEnable(GL12.GL_RESCALE_NORMAL);
            GL.glTranslatef(0.0F, -0.3F, 0.0F);
            float scale = 1.5F;
            GL.glScalef(scale, scale, scale);
            GL.glRotatef(50.0F, 0.0F, 1.0F, 0.0F);
            GL.glRotatef(335.0F, 0.0F, 0.0F, 1.0F);
            GL.glTranslatef(-0.9375F, -0.0625F, 0.0F);
            customRenderer.renderItem(mode, stack, this.blockRenderer, entityIn);
            GL.glDisable(GL12.GL_RESCALE_NORMAL);
            GL.glPopMatrix();
         }
      }

      GL.glPopMatrix();
   }

   /**
    * Eased sway offsets for the empty-hand pose. They persist on this instance between frames and
    * move a fixed fraction toward their target on each call, so the easing speed follows how often
    * the hand is drawn.
    */
   private float swayX = 0.0F;
   private float swayY = 0.0F;

   public void renderFirstPersonHand(float partialTicks) {
      // The local equipProgress shadows the field with the value blended by partialTicks. For
      // example, prev 0.2, current 0.6 and partialTicks 0.5 give 0.4.
      float equipProgress = this.prevEquipProgress + (this.equipProgress - this.prevEquipProgress) * partialTicks;
            PlayerEntity entityplayer = this.game.player;
            float pitch = entityplayer.prevRotationPitch + (entityplayer.rotationPitch - entityplayer.prevRotationPitch) * partialTicks;
        // The camera pitch and yaw rotations are in effect only while beginHandPass runs and are
        // then popped. endHandPass at the end closes the pass.
        GL.glPushMatrix();
        GL.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
        GL.glRotatef(entityplayer.prevRotationYaw + (entityplayer.rotationYaw - entityplayer.prevRotationYaw) * partialTicks, 0.0F, 1.0F, 0.0F);
      HandRenderPass.beginHandPass();
        GL.glPopMatrix();

            PlayerEntity entityplayerspfreference = entityplayer;
            float armPitch = entityplayerspfreference.prevRenderArmPitch + (entityplayerspfreference.renderArmPitch - entityplayerspfreference.prevRenderArmPitch) * partialTicks;
            float armYaw = entityplayerspfreference.prevRenderArmYaw + (entityplayerspfreference.renderArmYaw - entityplayerspfreference.prevRenderArmYaw) * partialTicks;
            // The lag between the view and the arm's smoothed angles tilts the hand by a tenth of
            // the difference, so pitch 30 with arm pitch 20 gives 1 degree. These rotations are
            // not pushed and stay on the matrix for the rest of the method.
            GL.glRotatef((entityplayer.rotationPitch - armPitch) * 0.1F, 1.0F, 0.0F, 0.0F);
            GL.glRotatef((entityplayer.rotationYaw - armYaw) * 0.1F, 0.0F, 1.0F, 0.0F);
        ItemStack itemstack = this.heldItem;
            // 1 when the event cancelled the swing transforms
            int transforming = (EventBus2.EVENT_BUS.post(new ScaledModel(heldItem, partialTicks))) ? 1 : 0;
        // Blending for ItemTransparent items is skipped while GlState.deferredActive is set. The
        // end of the method disables blending under the same test.
        if (!GlState.deferredActive && itemstack != null && itemstack.getItem() instanceof ItemTransparent) {
            GL.enableBlend();
            GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        }
      // The lightmap value packs two coordinates, the remainder and the quotient by 65536. For
      // 15728880 both are 240.
      int i = this.getBrightness(game.world, MathHelper.floor(entityplayer.posX), MathHelper.floor(entityplayer.posY), MathHelper.floor(entityplayer.posZ), 0);
            int j = i % 65536;
            int k = i / 65536;
      RenderHelper.setLightmapCoords(RenderHelper.lightmapTexture, (float)j, (float)k);
            GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        if (itemstack != null) {
            // Tint from layer 0 of the item colour, read as 0xRRGGBB. For example, 0xFF8000 gives
            // red 1.0, green about 0.502 and blue 0.
            int l = itemstack.getItem().getColor(itemstack, 0);
                float red = (float)(l >> 16 & 255) / 255.0F;
                float green = (float)(l >> 8 & 255) / 255.0F;
                float blue = (float)(l & 255) / 255.0F;
                GL.glColor4f(red, green, blue, 1.0F);
            } else {
            GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }

         // Listeners set isLeftHanded on the posted event, which chooses between the two small
         // offsets below.
         HandPoseEvent handPose = new HandPoseEvent();
            EventBus2.EVENT_BUS.post(handPose);
            float rightHandFix;
            // A 100-tick cycle split into two 50-tick halves, with (ticks % 50) / 50 running from
            // 0 to 0.98 in each half. Ticks 125 take the first branch with 0.5 and ticks 175 take
            // the second with 0.5. The first branch negates the lerp result; the second adds it to
            // -0.0098.
            if (this.game.player.ticksExisted % 100 < 50) {
                rightHandFix = -ClientUtils.lerp(0, 0.01F, (this.game.player.ticksExisted % 50) / 50F);
            } else {
                rightHandFix = -0.0098F + ClientUtils.lerp(0, 0.01F,
                        (this.game.player.ticksExisted % 50) / 50F);
            }
        if (!handPose.isLeftHanded()) {
            // The right hand moves y by rightHandFix and z by twice its negative. The left hand
            // uses a quarter and a half of it plus a -0.001 shift.
            GL.glTranslatef(0, rightHandFix, -rightHandFix*2);
            } else {
            GL.glTranslatef(0, -0.001F + -rightHandFix/4, rightHandFix/2);
            }

        if (itemstack != null && itemstack.getItem() instanceof ItemMap) {
            GL.glPushMatrix();
            float f38 = 0.8F;
                float f42 = entityplayer.getSwingProgress(partialTicks);
                float f46 = MathHelper.sin(f42 * (float)Math.PI);
                float f49 = MathHelper.sin(MathHelper.sqrt(f42) * (float)Math.PI);
                GL.glTranslatef(-f49 * 0.4F, MathHelper.sin(MathHelper.sqrt(f42) * (float)Math.PI * 2.0F) * 0.2F, -f46 * 0.2F);
                // f42 is reused as 1 - pitch/45 + 0.1, clamped to 0..1. Pitch 0 gives 1.1, clamped
                // to 1, so f46 is 1 and the map drops 0.5 and turns -85 degrees. Pitch 45 gives
                // 0.1 and f46 about 0.0245. Pitch above 49.5 gives 0 and f46 0.
                f42 = 1.0F - pitch / 45.0F + 0.1F;

            if (f42 < 0.0F) {
                    f42 = 0.0F;
                }

            if (f42 > 1.0F) {
                    f42 = 1.0F;
                }

                f46 = -MathHelper.cos(f42 * (float)Math.PI) * 0.5F + 0.5F;
                // (1 - equipProgress) * 1.2 lowers the map during the equip dip, by 1.2 at
                // equipProgress 0.
                GL.glTranslatef(0.0F, 0.0F * f38 - (1.0F - equipProgress) * 1.2F - f46 * 0.5F + 0.04F, -0.9F * f38);
                GL.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                GL.glRotatef(f46 * -85.0F, 0.0F, 0.0F, 1.0F);
                GL.glEnable(GL12.GL_RESCALE_NORMAL);
                // Both arms draw with the player's skin texture, which is bound once here.
                this.game.getTextureManager().bindTexture(entityplayer.getSkinTexture());

            // Two passes draw both arms: side is -1 on the first and +1 on the second, mirroring the
            // translation and rotations.
            for (int arm = 0; arm < 2; ++arm) {
                    int side = arm * 2 - 1;
                    GL.glPushMatrix();
                    GL.glTranslatef(-0.0F, -0.6F, 1.1F * (float)side);
                GL.glRotatef((float)(-45 * side), 1.0F, 0.0F, 0.0F);
                    GL.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                    GL.glRotatef(59.0F, 0.0F, 0.0F, 1.0F);
                    GL.glRotatef((float)(-65 * side), 0.0F, 1.0F, 0.0F);
                    ModelRegistry modelbase = (ModelRegistry)(Engine.instance.getRenderer(this.game.player));
                f42 = 1.0F;
                    GL.glScalef(f42, f42, f42);
                    modelbase.renderFirstPersonArm(this.game.player);
                    GL.glPopMatrix();
                }

                // After the arms, the same swing rotations used for held items turn the map with
                // the hand.
                f42 = entityplayer.getSwingProgress(partialTicks);
                f46 = MathHelper.sin(f42 * f42 * (float)Math.PI);
                f49 = MathHelper.sin(MathHelper.sqrt(f42) * (float)Math.PI);
                GL.glRotatef(-f46 * 20.0F, 0.0F, 1.0F, 0.0F);
                GL.glRotatef(-f49 * 20.0F, 0.0F, 0.0F, 1.0F);
                GL.glRotatef(-f49 * 80.0F, 1.0F, 0.0F, 0.0F);
            f42 = 0.38F;
                GL.glScalef(f42, f42, f42);
                GL.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
                // With the 1/64 scale that follows, a map coordinate v lands at v/64 - 1, so
                // 0..128 spans -1..1 and the 7-unit border reaches from -7 to 135.
                GL.glTranslatef(-1.0F, -1.0F, 0.0F);
            f42 = 0.015625F;
                GL.glScalef(f42, f42, f42);
                game.getTextureManager().bindTexture(mapBackgroundTexture);
                BufferBuilder Tessellator1 = Tessellators.getBuffer();
                GL11.glNormal3f(0.0F, 0.0F, -1.0F);
                Tessellator1.startDrawingQuads();
                int border = 7;
            Tessellator1.addVertexWithUV((double)(-border), (double)(128 + border), 0.0D, 0.0D, 1.0D);
            Tessellator1.addVertexWithUV((double)(128 + border), (double)(128 + border), 0.0D, 1.0D, 1.0D);
            Tessellator1.addVertexWithUV((double)(128 + border), (double)(-border), 0.0D, 1.0D, 0.0D);
            Tessellator1.addVertexWithUV((double)(-border), (double)(-border), 0.0D, 0.0D, 0.0D);
                Tessellator1.draw();
            // A custom FIRST_PERSON_MAP renderer replaces the default drawing and receives mapdata
            // even when it is null. The default draws only non-null data, otherwise leaving just
            // the background.
            ItemRenderable customRenderer = StencilRegistry.findRenderer(itemstack, ItemRenderable.DisplayType.FIRST_PERSON_MAP);
                MapData mapdata = ((ItemMap)itemstack.getItem()).getMapData(itemstack, this.game.world);

            if (customRenderer == null) {
                if (mapdata != null) {
                    this.game.mapRenderer.getRenderer().renderMap(mapdata, false);
                }
            } else {
                customRenderer.renderItem(ItemRenderable.DisplayType.FIRST_PERSON_MAP, itemstack, entityplayer, game.getTextureManager(), mapdata);
            }

            GL.glPopMatrix();
        } else if (itemstack != null) {
            GL.glPushMatrix();
            float dir = 0.8F;
            float f42;
            float f46;
            float f49;


            // While an item is in use, only eat and drink add a pose here. Other actions add none,
            // and the else-if also skips the normal swing.
            if (entityplayer.getItemInUseCount() > 0) {
                UseAction enumaction = itemstack.getUseAction();

                if (enumaction == UseAction.eat || enumaction == UseAction.drink) {
                    // f46 counts the remaining use ticks, adjusted by partialTicks. f49 is the
                    // fraction of use time already spent.
                    f46 = (float)entityplayer.getItemInUseCount() - partialTicks + 1.0F;
                    f49 = 1.0F - f46 / (float)itemstack.getMaxItemUseDuration();
                    rightHandFix = 1.0F - f49;
                    // Three cubings raise (1 - f49) to the 27th power, so rightHandFix becomes 1 -
                    // (1 - f49)^27 and rises fast: f49 0.1 gives about 0.942. rightHandFix is
                    // reused as scratch after its earlier translate.
                    rightHandFix = rightHandFix * rightHandFix * rightHandFix;
                    rightHandFix = rightHandFix * rightHandFix * rightHandFix;
                    rightHandFix = rightHandFix * rightHandFix * rightHandFix;
                    rightHandFix = 1.0F - rightHandFix;
                    // The bob applies only once more than 0.2 of the use time has passed.
                    float bob = MathHelper.abs(MathHelper.cos(f46 / 4.0F * (float)Math.PI) * 0.1F);
                    GL.glTranslatef(0.0F, bob * (f49 > 0.2 ? 1 : 0), 0.0F);
                    GL.glTranslatef(rightHandFix * 0.6F, -rightHandFix * 0.5F, 0.0F);
                    GL.glRotatef(rightHandFix * 90.0F, 0.0F, 1.0F, 0.0F);
                    GL.glRotatef(rightHandFix * 10.0F, 1.0F, 0.0F, 0.0F);
                    GL.glRotatef(rightHandFix * 30.0F, 0.0F, 0.0F, 1.0F);
                }
            } else if (transforming != 1) {
                f42 = entityplayer.getSwingProgress(partialTicks);
                f46 = MathHelper.sin(f42 * (float)Math.PI);
                f49 = MathHelper.sin(MathHelper.sqrt(f42) * (float)Math.PI);
                GL.glTranslatef(-f49 * 0.4F, MathHelper.sin(MathHelper.sqrt(f42) * (float)Math.PI * 2.0F) * 0.2F, -f46 * 0.2F);
            }

            // Matched by simple class name. Forcing the local equipProgress to 1 keeps such items
            // raised during swaps without touching the field.
            if (itemstack.getItem().getClass().getSimpleName().equals("ItemGunClient")) {
                equipProgress = 1F;
            }

            // Base held pose with dir 0.8: y is -0.52 minus (1 - equipProgress) * 0.6, for example
            // -0.82 at equipProgress 0.5.
            GL.glTranslatef(0.7F * dir, -0.65F * dir - (1.0F - equipProgress) * 0.6F, -0.9F * dir);
            GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
            GL.glEnable(GL12.GL_RESCALE_NORMAL);

            if (transforming != 1) {
                f42 = entityplayer.getSwingProgress(partialTicks);
                f46 = MathHelper.sin(f42 * f42 * (float)Math.PI);
                f49 = MathHelper.sin(MathHelper.sqrt(f42) * (float)Math.PI);
                GL.glRotatef(-f46 * 20.0F, 0.0F, 1.0F, 0.0F);
                GL.glRotatef(-f49 * 20.0F, 0.0F, 0.0F, 1.0F);
                GL.glRotatef(-f49 * 80.0F, 1.0F, 0.0F, 0.0F);
            }
            f42 = 0.4F;
            GL.glScalef(f42, f42, f42);
            if (entityplayer.getItemInUseCount() > 0) {
                UseAction enumaction1 = itemstack.getUseAction();

                // ModelInstance2 is posted only for block. A true result from post leaves out the
                // block pose.
                if (enumaction1 == UseAction.block && !EventBus2.EVENT_BUS.post(new ModelInstance2(itemstack, entityplayer, enumaction1))) {
                    GL.glTranslatef(-0.5F, 0.2F, 0.0F);
                    GL.glRotatef(30.0F, 0.0F, 1.0F, 0.0F);
                    GL.glRotatef(-80.0F, 1.0F, 0.0F, 0.0F);
                    GL.glRotatef(60.0F, 0.0F, 1.0F, 0.0F);
                } else if (enumaction1 == UseAction.bow) {
                    GL.glRotatef(-18.0F, 0.0F, 0.0F, 1.0F);
                    GL.glRotatef(-12.0F, 0.0F, 1.0F, 0.0F);
                    GL.glRotatef(-8.0F, 1.0F, 0.0F, 0.0F);
                    GL.glTranslatef(-0.9F, 0.2F, 0.0F);
                    float drawTicks = (float)itemstack.getMaxItemUseDuration() - ((float)entityplayer.getItemInUseCount() - partialTicks + 1.0F);
                    float drawAmount = drawTicks / 20.0F;
                    // drawTicks is how long the bow has been drawn, and drawAmount = (d*d + 2d) /
                    // 3 with d = drawTicks / 20. So 10 ticks give about 0.417, 20 ticks give 1,
                    // and later values clamp to 1.
                    drawAmount = (drawAmount * drawAmount + drawAmount * 2.0F) / 3.0F;

                    if (drawAmount > 1.0F) {
                        drawAmount = 1.0F;
                    }

                    // Above 0.1 the bow trembles, with an amplitude that grows with drawAmount.
                    if (drawAmount > 0.1F) {
                        GL.glTranslatef(0.0F, MathHelper.sin((drawTicks - 0.1F) * 1.3F) * 0.01F * (drawAmount - 0.1F), 0.0F);
                    }

                    GL.glTranslatef(0.0F, 0.0F, drawAmount * 0.1F);
                    // The -335 and -50 rotations invert the 50 and 335 reapplied at the end of
                    // this block. That makes the Z stretch of 1 + 0.2 * drawAmount, up to 1.2, act
                    // in the unrotated frame. The 0.5 shifts around the scale cancel on y.
                    GL.glRotatef(-335.0F, 0.0F, 0.0F, 1.0F);
                    GL.glRotatef(-50.0F, 0.0F, 1.0F, 0.0F);
                    GL.glTranslatef(0.0F, 0.5F, 0.0F);
                    rightHandFix = 1.0F + drawAmount * 0.2F;
                    GL.glScalef(1.0F, 1.0F, rightHandFix);
                    GL.glTranslatef(0.0F, -0.5F, 0.0F);
                    GL.glRotatef(50.0F, 0.0F, 1.0F, 0.0F);
                    GL.glRotatef(335.0F, 0.0F, 0.0F, 1.0F);
                }
            }
            // Full-3D items are turned 180 degrees about Y.
            if (itemstack.getItem().isFull3D()) {
                GL.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
            }

            // Layer 0 uses the tint set earlier. Each further layer below getLayerCount sets its
            // own tint, which stays in effect after the loop.
            if (itemstack.getItem().isLayered()) {
                this.renderItemWithMode(entityplayer, itemstack, 0, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON);

                for (int layer = 1; layer < itemstack.getItem().getLayerCount(itemstack.getMetadata()); ++layer) {
                    int color = itemstack.getItem().getColor(itemstack, layer);
                    float red = (color >> 16 & 255) / 255.0F;
                    float green = (color >> 8 & 255) / 255.0F;
                    float blue = (color & 255) / 255.0F;
                    GL.glColor4f(red, green, blue, 1.0F);
                    this.renderItemWithMode(entityplayer, itemstack, layer, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON);
                }
            } else {
                this.renderItemWithMode(entityplayer, itemstack, 0, ItemRenderable.DisplayType.EQUIPPED_FIRST_PERSON);
            }

            GL.glPopMatrix();
        } else if (!entityplayer.isInvisible()) {
            float dir = 0.8F;
            GL.glTranslatef(0.7F * dir, -0.55F, -0.9F * dir);
            GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
            GL.glEnable(GL12.GL_RESCALE_NORMAL);


            float scale = 0.4F;
            GL.glScalef(scale, scale, scale);

            // A new HandModel is built on each frame that reaches this branch.
            HandModel modelPlayer = new HandModel();

            GlState.begin(true);



            PlayerEntity player = this.game.player;
            float targetSway = 0.0f;
            float targetSwayY = 0.0f;

            // Moving sets a sine target of amplitude 0.2 for swayX and a target of 1 for swayY.
            // Standing still eases both back to 0.
            if (this.game.player.isMoving()) {
                targetSway = MathHelper.sin((player.ticksExisted+ partialTicks) * 0.6662f) * 0.2f;
                targetSwayY = 1.0f;
            }

            // Each call closes 10% of the swayX gap and 5% of the swayY gap, so swayY rising from
            // 0 toward 1 goes to 0.05, then 0.0975.
            this.swayX += (targetSway - this.swayX) * 0.1f;
            this.swayY += (targetSwayY - this.swayY) * 0.05f;

            GL.glPushMatrix();
            GL.glTranslatef(-1.5F, 1.0F, 0.9F);
            GL.glTranslatef(0.0f, swayX, 0.0f);
            GL.glRotatef(swayX * 100f, -1, 0, 0);

            // The primary arm swings by sin(progress * pi), which peaks at half swing.
            float swingProgress = entityplayer.getSwingProgress(partialTicks);
            float primarySwing = MathHelper.sin(swingProgress * (float)Math.PI);

            GL.glTranslatef(-MathHelper.sin(MathHelper.sqrt(swingProgress) * (float)Math.PI) * 0.5F * 0.1f, 0.2F * (primarySwing * 0.05F), -primarySwing * 0.8F * 1.2F);
            GL.glTranslatef(0.8F * dir, -0.6F + 0.4F * (primarySwing * 0.05F), -0.2F * dir);
            GL.glRotatef(70.0F * (primarySwing * -0.25F), 0.0F, 1.0F, 0.0F);
            GL.glRotatef(70.0F * (primarySwing * 0.25F), 1.0F, 0.0F, 0.0F);
            GL.glRotatef(70.0F * (primarySwing * 0.5F), 0.0F, 0.0F, 1.0F);

            // Translations after this 0.03 scale are in scaled-down units, so 15 there equals 0.45
            // before it.
            GL.glScalef(0.03f, 0.03f, 0.03f);

            GL.glTranslatef(3.0F, -5.0F, -15.0F);
            GL.glRotatef(-150.0F, 1.0F, 0.0F, 0.0F);
            GL.glRotatef(-5.0F, 0.0F, 1.0F, 0.0F);
            GL.glRotatef(-100.0F, 0.0F, 0.0F, 1.0F);
            modelPlayer.renderPrimary();
            GL.glPopMatrix();

            // The secondary arm has its own matrix and is driven by swayY as well as swayX, so it
            // settles over about twice as many calls.
            GL.glPushMatrix();
            GL.glTranslatef(0, (swayX/2), 0f);
            GL.glRotatef(swayX * 55f, 1, 0, 0);
            GL.glRotatef(swayY * 30f, -1, 0, 0);
            GL.glRotatef(swayY * 18f, 0, 0, 1);
            GL.glTranslatef(swayY * 0.25f, swayY * 0.9f, swayY * 0.35f);

            float secondarySwing = MathHelper.sin(entityplayer.getSwingProgress(partialTicks) * (float)Math.PI);
            GL.glTranslatef(-secondarySwing * 0.2f,  -secondarySwing * 0.3f, secondarySwing * 0.35f * 0.5f);
            GL.glRotatef(70.0F * (secondarySwing * 0.15F), 1.0F, 0.0F, 0.0F);

            GL.glScalef(0.03f, 0.03f, 0.03f);
            GL.glTranslatef(-70.0F, 15.0F, -45.0F);
            GL.glRotatef(45.0f, 1.0f, 0.0f, 0.0f);
            GL.glRotatef(-45.0f, -1.0f, 1.0f, 0.0f);
            GL.glRotatef(70.0f, 0.0f, -1.0f, 1.0f);

            modelPlayer.renderSecondary();
            GL.glPopMatrix();

            GlState.end();
        }

      // Blending is switched off only under the same test that switched it on near the start.
      if (!GlState.deferredActive && itemstack != null && itemstack.getItem() instanceof ItemTransparent) {
            GL.glDisable(GL11.GL_BLEND);
        }

        // Rescale-normal is turned off on every path, including the empty-hand one that enabled
        // it.
        GL.glDisable(GL12.GL_RESCALE_NORMAL);

      // Closes the pass opened by beginHandPass.
      HandRenderPass.endHandPass();
    }

    public void renderBlockOverlays(float partialTicks) {
        // The alpha test stays off for all overlays here and is restored at the end.
        GL.glDisable(GL11.GL_ALPHA_TEST);

        if (this.game.player.isBurning())
        {
        }

        // When the feet cell is opaque, its overlay is drawn directly. Otherwise eight probes
        // around the player look for an opaque block.
        if (this.game.player.isInsideBlock()) {
            int i = MathHelper.floor(this.game.player.posX);
            int j = MathHelper.floor(this.game.player.posY);
            int k = MathHelper.floor(this.game.player.posZ);
            Block2 block = this.game.world.getBlockState(i, j, k);
            int x = i, y = j, z = k;
            if (this.game.world.getBlockState(i, j, k).isOpaqueCube()) {
                // A true result from the ElementHit post cancels the overlay.
                if (!EventBus2.EVENT_BUS.post(new ElementHit(this.game.player, partialTicks, ElementHit.ElementType.BLOCK, block, i, j, k))) {
                    this.renderOverlaySprite(partialTicks, block.getIcon(2));
                }
            } else {
                // Bits 0, 1 and 2 of l pick the sign on x, y and z. For example, l 5 gives +0.45
                // width on x, -0.1 height on y and +0.45 width on z. A later opaque probe
                // overwrites an earlier one.
                for (int l = 0; l < 8; ++l) {
                    float offsetX = ((float) (l >> 0 & 1) - 0.5F) * this.game.player.width * 0.9F;
                    float offsetY = ((float) (l >> 1 & 1) - 0.5F) * this.game.player.height * 0.2F;
                    float offsetZ = ((float) (l >> 2 & 1) - 0.5F) * this.game.player.width * 0.9F;
                    int probeX = MathHelper.floor((float) i + offsetX);
                    int probeY = MathHelper.floor((float) j + offsetY);
                    int probeZ = MathHelper.floor((float) k + offsetZ);

                    if (this.game.world.getBlockState(probeX, probeY, probeZ).isOpaqueCube()) {
                        block = this.game.world.getBlockState(probeX, probeY, probeZ);
                        x = i;
                        y = j;
                        z = k;
                    }
                }
            }

            // Runs after either branch. block is the feet block unless a probe found an opaque
            // one.
            if (block.getMaterial() != Material.AIR) {
                if (!EventBus2.EVENT_BUS.post(new ElementHit(this.game.player, partialTicks, ElementHit.ElementType.BLOCK, block, x, y, z))) {
                    this.renderOverlaySprite(partialTicks, block.getIcon(2));
                }
            }
        }

        // The water check is separate, so its overlay can stack on a block overlay.
        if (this.game.player.isInsideOf(Material.WATER)) {
            if (!EventBus2.EVENT_BUS.post(new ElementHit(this.game.player, partialTicks, ElementHit.ElementType.WATER, Blocks.WATER, MathHelper.floor(this.game.player.posX), MathHelper.floor(this.game.player.posY), MathHelper.floor(this.game.player.posZ)))) {
                this.renderWaterOverlay(partialTicks);
            }
        }

        GL.glEnable(GL11.GL_ALPHA_TEST);
    }

    /**
     * Draws a darkened full-screen quad, colour 0.1 at alpha 0.5, over -1..1 at z -0.5 with the
     * given atlas icon. The colour is reset to white afterwards because it is global GL state.
     */
    public void renderOverlaySprite(float partialTicks, IIcon icon) {
        this.game.getTextureManager().bindTexture(Textures.BLOCK_ATLAS);
        BufferBuilder Tessellator1 = Tessellators.getBuffer();
        float shade = 0.1F;
        GL.glColor4f(shade, shade, shade, 0.5F);
        GL.glPushMatrix();
        float minX = -1.0F;
        float maxX = 1.0F;
        float minY = -1.0F;
        float maxY = 1.0F;
        float z = -0.5F;
        float maxU = icon.getMaxU();
        float minU = icon.getMinU();
        float minV = icon.getMinV();
        float maxV = icon.getMaxV();
        Tessellator1.startDrawingQuads();
        Tessellator1.addVertexWithUV(minX, minY, z, minU, maxV);
        Tessellator1.addVertexWithUV(maxX, minY, z, maxU, maxV);
        Tessellator1.addVertexWithUV(maxX, maxY, z, maxU, minV);
        Tessellator1.addVertexWithUV(minX, maxY, z, minU, minV);
        Tessellator1.draw();
        GL.glPopMatrix();
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void renderWaterOverlay(float partialTicks) {
        this.game.getTextureManager().bindTexture(underwaterTexture);
        BufferBuilder Tessellator1 = Tessellators.getBuffer();
        // Overlay brightness follows the player's brightness at partialTicks.
        float brightness = this.game.player.getBrightness(partialTicks);
        GL.glColor4f(brightness, brightness, brightness, 0.5F);
        GL.enableBlend();
        GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL.glPushMatrix();
        // UVs span 4 units across the quad, offset by yaw / 64 and pitch / 64, so yaw 90 gives a U
        // offset of -1.40625. U runs from 4 at the left edge to 0 at the right.
        float repeat = 4.0F;
        float minX = -1.0F;
        float maxX = 1.0F;
        float minY = -1.0F;
        float maxY = 1.0F;
        float z = -0.5F;
        float scrollU = -this.game.player.rotationYaw / 64.0F;
        float scrollV = this.game.player.rotationPitch / 64.0F;
        Tessellator1.startDrawingQuads();
        Tessellator1.addVertexWithUV(minX, minY, z, repeat + scrollU, repeat + scrollV);
        Tessellator1.addVertexWithUV(maxX, minY, z, 0.0F + scrollU, repeat + scrollV);
        Tessellator1.addVertexWithUV(maxX, maxY, z, 0.0F + scrollU, 0.0F + scrollV);
        Tessellator1.addVertexWithUV(minX, maxY, z, repeat + scrollU, 0.0F + scrollV);
        Tessellator1.draw();
        GL.glPopMatrix();
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL.glDisable(GL11.GL_BLEND);
    }

    public void renderFireOverlay(float partialTicks) {
        BufferBuilder Tessellator1 = Tessellators.getBuffer();
        GL.glColor4f(1.0F, 1.0F, 1.0F, 0.9F);
        GL.enableBlend();
        GL.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        float dir = 1.0F;

        // Two fire quads, where (i * 2 - 1) is -1 then +1. The first is shifted +0.24 in x and
        // turned -10 degrees about Y, and the second is mirrored. Each spans -0.5..0.5 at alpha
        // 0.9.
        for (int i = 0; i < 2; ++i) {
            GL.glPushMatrix();
           IIcon iicon = Blocks.FIRE.getFireIcon(1);
            this.game.getTextureManager().bindTexture(Textures.BLOCK_ATLAS);
            float maxU = iicon.getMaxU();
            float minU = iicon.getMinU();
            float minV = iicon.getMinV();
            float maxV = iicon.getMaxV();
            float minX = (0.0F - dir) / 2.0F;
            float maxX = minX + dir;
           float minY = 0.0F - dir / 2.0F;
            float maxY = minY + dir;
            float z = -0.5F;
            GL.glTranslatef((-(i * 2 - 1)) * 0.24F, -0.3F, 0.0F);
            GL.glRotatef((i * 2 - 1) * 10.0F, 0.0F, 1.0F, 0.0F);
            Tessellator1.startDrawingQuads();
            Tessellator1.addVertexWithUV(minX, minY, z, minU, maxV);
            Tessellator1.addVertexWithUV(maxX, minY, z, maxU, maxV);
            Tessellator1.addVertexWithUV(maxX, maxY, z, maxU, minV);
            Tessellator1.addVertexWithUV(minX, maxY, z, minU, minV);
            Tessellator1.draw();
            GL.glPopMatrix();
        }

        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL.glDisable(GL11.GL_BLEND);
    }

    public void updateEquippedItem() {
        // Saved before changing, so renders blend from this value to the new one.
        this.prevEquipProgress = this.equipProgress;
        PlayerEntity player = this.game.player;
        ItemStack itemstack = player.inventory.getCurrentItem();
        // flag means no change: the same slot and the same stack instance, or both hands empty.
        boolean flag = equippedSlot == player.inventory.currentItem && itemstack == this.heldItem;

        if (this.heldItem == null && itemstack == null) {
            flag = true;
        }

        // Another instance with the same item and metadata is adopted at once, without a lowering
        // dip.
        if (itemstack != null && this.heldItem != null && itemstack != this.heldItem && itemstack.getItem() == this.heldItem.getItem() && itemstack.getMetadata() == this.heldItem.getMetadata()) {
            this.heldItem = itemstack;
            flag = true;
        }

        // Progress moves at most 0.4 per call, toward 1 when unchanged or toward 0 when changed.
        // From 1, a swap goes 0.6, 0.2, 0, swaps at 0, then rises 0.4, 0.8, 1.
        float maxStep = 0.4F;
        float step = (flag ? 1.0F : 0.0F) - this.equipProgress;

        if (step < -maxStep) {
            step = -maxStep;
        }

        if (step > maxStep) {
            step = maxStep;
        }

        this.equipProgress += step;

        // The check runs after the step, so after a reset to 0 with the item unchanged the next
        // call lifts progress to 0.4 and no swap event is posted.
        if (this.equipProgress < 0.1F) {
            EventBus2.EVENT_BUS.post(new EquipSwapEvent());
            this.heldItem = itemstack;
            equippedSlot = player.inventory.currentItem;
        }
    }

    public void resetEquipProgress() {
        // A true result from posting EquipResetEvent keeps the current progress.
        if (!EventBus2.EVENT_BUS.post(new EquipResetEvent())) {
            this.equipProgress = 0.0F;
        }
    }

    /**
     * Behaves the same as resetEquipProgress and posts the same event type.
     */
    public void clearEquipProgress() {
        if (!EventBus2.EVENT_BUS.post(new EquipResetEvent())) {
            this.equipProgress = 0.0F;
        }
    }

    /**
     * Returns the world's lightmap value at the cell, replaced by ShaderManager's adjusted value
     * when shaders are enabled. renderFirstPersonHand unpacks it into two coordinates.
     */
    private int getBrightness(World world, int x, int y, int z, int baseLight) {
        int l = world.getLightmapCoords(x, y, z, baseLight);
      return ShaderManager.isEnabled() ? ShaderManager.getInstance().adjustLight(x, y, z, l) : l;
    }
}
