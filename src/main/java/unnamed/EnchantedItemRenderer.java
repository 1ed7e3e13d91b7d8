/*
 * Draws an item whose look comes from an ArmorStandState (texture id, tint, fixed rotations, spin
 * rates, scale, offsets and enchantments) in inventory slots, as dropped item entities, and in the
 * hand. renderItem returns until the state's lazy texture is ready, then picks a path by
 * DisplayType. INVENTORY uses renderInventoryItem with drawColoredQuad and the scrolling glint.
 * ENTITY uses renderLayers, which stacks extruded slabs under fancy graphics or jittered flat
 * sprites otherwise. Any other type goes through renderHeldItem and the static renderItemFaces.
 * The instance counters entityTick and handTick advance as draws happen and drive spin and
 * bobbing; each glint pass ends with depth test reset to GL_LEQUAL and blending off.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.Random;

import org.lwjglx.opengl.GL11;
import org.lwjglx.opengl.GL12;

public class EnchantedItemRenderer implements ItemRenderable
{
    /**
     * Used for the dropped-entity glint in renderLayers and for the inventory overlay; it holds
     * the same path as glintTextureHand, which only renderHeldItem binds.
     */
    public static ResourceLocation glintTextureGui = new ResourceLocation("textures/misc/enchanted_item_glint.png");

    public static ResourceLocation glintTextureHand = new ResourceLocation("textures/misc/enchanted_item_glint.png");

    /**
     * Reseeded from the entity's hashCode in each non-fancy renderLayers call, so each dropped
     * item gets the same jitter every frame.
     */
    public Random random = new Random();

    /**
     * Advanced once per renderLayers call while the game is not paused; it feeds the bobbing
     * height and the spin angles of the ENTITY path.
     */
    public int entityTick = 1;

    /**
     * Advanced on every renderHeldItem call, with no pause check and before that method's early
     * return; it feeds the hand spin angles.
     */
    public int handTick = 1;

    @Override
    public boolean handleRenderType(ItemStack itemStack, DisplayType displayType) {
        // Every display type except FIRST_PERSON_MAP is taken by this renderer.
        return displayType != DisplayType.FIRST_PERSON_MAP;
    }

    @Override
    public boolean shouldUseRenderHelper(DisplayType displayType, ItemStack itemStack, RenderHelper extraData) {
        return false;
    }

    @Override
    public void renderItem(DisplayType displayType, ItemStack itemStack, Object... data) {
        ArmorStandState armorState = ItemArmorStand.getArmorState(itemStack);
        // Nothing is drawn for a frame while the texture is not ready; the check repeats on the
        // next call.
        if (!LazyTextures.get(armorState.textureId).checkReady()) {
            return;
        }

        if (displayType == DisplayType.INVENTORY) {
            // render armour item in gui
            GL.glPushMatrix();
            renderInventoryItem(armorState);
            GL.glPopMatrix();
        }
        else if (displayType == DisplayType.ENTITY) {
            // render armour item in entity item
            GL.glPushMatrix();
            // sin lies in -1..1, so the lift runs from 0 to 1/3; at entityTick 63, about 40·π/2,
            // sin is near 1 and the lift is near 0.333.
            float bobbing = (float) (Math.sin(entityTick / 40f) + 1.0) / 6f;
            // Lifts the item by a quarter of any Y scale above 1, so scaleY 3 lifts it 0.5, and a
            // scaleY of 1 or less adds nothing.
            GL.glTranslatef(0f, (Math.max(armorState.scaleY, 1f) - 1f) * 0.25f, 0f);
            GL.glRotatef(armorState.rotationX, 1.0f, 0.0f, 0.0f);
            GL.glRotatef(armorState.rotationY, 0.0f, 1.0f, 0.0f);
            GL.glRotatef(armorState.rotationZ, 0.0f, 0.0f, 1.0f);

            // * and % bind left to right, so the angle is (spin × tick) mod 360; spinX 2 at tick
            // 200 gives 400 mod 360 = 40°.
            GL.glRotatef(armorState.spinX * entityTick % 360f, 1.0f, 0.0f, 0.0f);
            GL.glRotatef(armorState.spinY * entityTick % 360f, 0.0f, 1.0f, 0.0f);
            GL.glRotatef(armorState.spinZ * entityTick % 360f, 0.0f, 0.0f, 1.0f);

            GL.glTranslatef(0f, bobbing, 0f);

            int color = armorState.getColor();
            GL.glColor4f((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, 1.0F);
            // data[1] must be an EntityItem for ENTITY display, and an EntityLiving for the hand
            // branch; a missing or wrong type fails here.
            renderLayers(armorState, itemStack, (EntityItem) data[1]);
            GL.glPopMatrix();
        }
        else {
            // render armour item in first person hand
            GL.glPushMatrix();

            // Hand path: a fixed offset and tilt come first, then the state's offsets, rotations,
            // spins and scale, in that order.
            GL.glTranslatef(0.9375f, 0.0625f, 0.0f);
            GL.glRotatef(-315.0F, 0.0F, 0.0F, 1.0F);

            ((ItemArmorStand)itemStack.getItem()).applyState(armorState);

            GL.glTranslatef(armorState.offsetX, armorState.offsetY, armorState.offsetZ);

            GL.glRotatef(armorState.rotationX, 1.0f, 0.0f, 0.0f);
            GL.glRotatef(armorState.rotationY, 0.0f, 1.0f, 0.0f);
            GL.glRotatef(armorState.rotationZ, 0.0f, 0.0f, 1.0f);

            GL.glRotatef(armorState.spinX * handTick % 360f, 1.0f, 0.0f, 0.0f);
            GL.glRotatef(armorState.spinY * handTick % 360f, 0.0f, 1.0f, 0.0f);
            GL.glRotatef(armorState.spinZ * handTick % 360f, 0.0f, 0.0f, 1.0f);

            GL.glScalef(armorState.scaleX, armorState.scaleY, armorState.scaleZ);

            int color = armorState.getColor();
            GL.glColor4f((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, 1.0F);

            GL.glRotatef(-20.0F, 0.0F, 0.0F, 1.0F);
            GL.glRotatef(-50.0F, 0.0F, 1.0F, 0.0F);
            // A final tilt and shift before renderHeldItem, which adds its own transform on top.
            GL.glTranslatef(-0.09375F, 0.0625F, 0.0f);

            renderHeldItem(armorState, (EntityLiving)data[1], itemStack);
            GL.glPopMatrix();
        }
    }

    /**
     * Draws the dropped-item form. With fancy graphics it draws 1 to 4 extruded slabs stacked
     * along Z and spun by the entity's age, each with a glint when slot 0 is enchanted; otherwise
     * it draws 1 to 4 flat sprites turned toward the viewer. item is read for its age and hover
     * offset, and for its hashCode in the sprite branch.
     */
    public void renderLayers(ArmorStandState armorState, ItemStack itemStack, EntityItem item) {
        if (!GameClient.getInstance().isPaused()) {
            // Pausing freezes entityTick, which stops the bobbing and spin of the ENTITY path.
            entityTick++;
        }
        int slot = 0;

        GL.glPushMatrix();
        LazyTextures.get(armorState.textureId).releaseTexture();
        float minU = 0.0f;
        float maxU = 1.0f;
        float minV = 0.0f;
        float maxV = 1.0f;
        float origin = 1.0f;
        float midX = 0.5F;
        float midY = 0.25F;

        BufferBuilder buffer = Tessellators.getBuffer();
        if (Engine.instance.options.fancyGraphics) {
            // render 4 layers + quantity
            GL.glPushMatrix();
            // With fixedRotation the stack gets a fixed 180° turn about Y instead of the age-based
            // spin.
            if (ModelRenderer.fixedRotation) {
                GL.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
            }
            else {
                // age/20 plus hoverOffset is taken as radians and turned into degrees by
                // 57.295776; age 20 with offset 0 gives 1 rad, about 57.3°.
                GL.glRotatef((((float)item.age / 20f) + item.hoverOffset) * 57.295776F, 0.0f, 1.0f, 0.0f);
            }

            float w = 0.0625f;
            float layerHeight = 0.021875f;
            int layers = 1;

            // Stack size to layer count: below 2 gives 1, 2 to 15 gives 2, 16 to 31 gives 3, and
            // 32 and up gives 4; the sprite branch repeats the same table.
            if (itemStack.stackSize < 2) {
                layers = 1;
            }
            else if (itemStack.stackSize < 16) {
                layers = 2;
            }
            else if (itemStack.stackSize < 32) {
                layers = 3;
            }
            else {
                layers = 4;
            }

            GL.glScalef(armorState.scaleX, armorState.scaleY, armorState.scaleZ);

            // Each layer is one slab depth w plus the gap layerHeight, 0.084375 in all. With 4
            // layers the start is pulled back by 0.16875, and since the loop steps before drawing,
            // the slabs land at -0.084375, 0, 0.084375 and 0.16875.
            GL.glTranslatef(-midX, -midY, -((w + layerHeight) * (float)layers / 2f));

            for (int i = 0; i < layers; i++) {
                GL.glTranslatef(0.0f, 0.0f, w + layerHeight);

                LazyTexture texture = LazyTextures.get(armorState.textureId);

                // The slab is drawn with the state's texture size; the glint boxes below pass a
                // fixed size instead.
                HeldItemRenderer.drawBox(buffer, maxV, minU, minV, maxU, texture.getWidth(), texture.getHeight(), w);
                if (itemStack.hasEnchant(slot)) {
                    // GL_EQUAL limits the glint to pixels at exactly the depth the slab just
                    // wrote, so it lands only on the slab.
                    GL.glDepthFunc(GL11.GL_EQUAL);
                    GL.glDisable(GL11.GL_LIGHTING);
                    Engine.instance.textureManager.bindUnit0(glintTextureGui);
                    GL.glEnable(GL11.GL_BLEND);
                    // GL_SRC_COLOR with GL_ONE: the glint is added on top of the
                    // existing colour.
                    GL.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
                    float brightness = 0.76F;
                    GL.glColor4f(0.5F * brightness, 0.25F * brightness, 0.8F * brightness, 1.0F);
                    // GL_TEXTURE is the texture matrix, so the scale, translate and rotate below scroll
                    // the glint's UVs, not the geometry; GL_MODELVIEW restores modelview.
                    GL.glMatrixMode(GL11.GL_TEXTURE);
                    GL.glPushMatrix();
                    float x = 0.125F;
                    GL.glScalef(x, x, x);
                    // The 1/8 scale applies to this shift, so the 0..8 offset moves the UVs by
                    // 0..1 every 3000 ticks; tick 1500 gives 4.0, a shift of 0.5.
                    GL.glTranslatef((float) (GameClient.getTicks() % 3000L) / 3000.0F * 8.0F, 0.0F, 0.0F);
                    GL.glRotatef(-50.0F, 0.0F, 0.0F, 1.0F);

                    HeldItemRenderer.drawBox(buffer, 0, 0, 1.0f, 1.0f, 255, 255, w);

                    GL.glPopMatrix();
                    GL.glPushMatrix();
                    GL.glScalef(x, x, x);
                    // The second pass scrolls the other way on a 4873-tick period at a different
                    // angle, so the two stripe sets cross.
                    GL.glTranslatef(-((float) (GameClient.getTicks() % 4873L) / 4873.0F * 8.0F), 0.0F, 0.0F);
                    GL.glRotatef(10.0F, 0.0F, 0.0F, 1.0F);

                    HeldItemRenderer.drawBox(buffer, 0, 0, 1.0f, 1.0f, 255, 255, w);

                    GL.glPopMatrix();
                    GL.glMatrixMode(GL11.GL_MODELVIEW);
                    GL.glDisable(GL11.GL_BLEND);
                    GL.glEnable(GL11.GL_LIGHTING);
                    // GL_LEQUAL is the depth test used again once the glint is done.
                    GL.glDepthFunc(GL11.GL_LEQUAL);
                    // The glint texture is still bound here, so the item texture and the state's
                    // tint are set again before the next layer.
                    LazyTextures.get(armorState.textureId).releaseTexture();
                    int color = armorState.getColor();
                    GL.glColor4f((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, 1.0F);
                }
            }

            GL.glPopMatrix();
        }
        else {
            int layers = 1;

            if (itemStack.stackSize < 2) {
                layers = 1;
            }
            else if (itemStack.stackSize < 16) {
                layers = 2;
            }
            else if (itemStack.stackSize < 32) {
                layers = 3;
            }
            else {
                layers = 4;
            }
            random.setSeed(item.hashCode());
            for (int i = 0; i < layers; i++) {
                GL.glPushMatrix();

                GL.glScalef(armorState.scaleX, armorState.scaleY, armorState.scaleZ);

                if (i > 0) {
                    // The extra sprites are jittered up to ±0.3 on each axis with random values
                    // seeded per item, so they stay in place between frames.
                    float rand = (random.nextFloat() * 2.0F - 1.0F) * 0.3F;
                    float rand2 = (random.nextFloat() * 2.0F - 1.0F) * 0.3F;
                    float rand3 = (random.nextFloat() * 2.0F - 1.0F) * 0.3F;
                    GL.glTranslatef(rand, rand2, rand3);
                }

                if (!ModelRenderer.fixedRotation) {
                    GL.glRotatef(180.0F - Engine.instance.playerViewY, 0.0F, 1.0F, 0.0F);
                }

                buffer.startDrawingQuads();
                buffer.setNormal(0.0F, 1.0F, 0.0F);
                // The quad spans -0.5..0.5 in X and -0.25..0.75 in Y, with the whole texture
                // mapped and its V 1 row on the bottom edge.
                buffer.addVertexWithUV(0.0f - midX, 0.0f - midY, 0.0, minV, maxU);
                buffer.addVertexWithUV(origin - midX, 0.0f - midY, 0.0, maxV, maxU);
                buffer.addVertexWithUV(origin - midX, 1.0f - midY, 0.0, maxV, minU);
                buffer.addVertexWithUV(0.0f - midX, 1.0f - midY, 0.0, minV, minU);
                buffer.draw();

                GL.glPopMatrix();
            }
        }

        GL.glPopMatrix();
    }
    // inventory
    public void renderInventoryItem(ArmorStandState armorState) {
        // Draws the inventory icon as a flat 16 by 16 tinted quad, then the glint overlay when
        // slot 0 of the state's enchantments is set; lighting ends enabled.
        GL.glPushMatrix();

        int color = armorState.getColor();
        float r = (color >> 16 & 255) / 255f;
        float g = (color >> 8 & 255) / 255f;
        float b = (color & 255) / 255f;
        GL.glColor4f(r, g, b, 1f);

        // Lighting is off so the tint shows unshaded; alpha test is switched on for the quad and
        // off again after it.
        GL.glDisable(GL11.GL_LIGHTING);
        GL.glEnable(GL11.GL_ALPHA_TEST);
        LazyTextures.get(armorState.textureId).releaseTexture();
        drawColoredQuad(0, 0, 16, 16, r, g, b);

        GL.glEnable(GL11.GL_LIGHTING);
        GL.glDisable(GL11.GL_ALPHA_TEST);

        if(armorState.enchantments.hasEnchant(0)) {
            renderGlintOverlay(GameClient.getInstance().getTextureManager(), 0, 0);
        }
        GL.glEnable(GL11.GL_LIGHTING);
        GL.glPopMatrix();
    }

    // inventory
    public void renderGlintOverlay(TextureManager textureManager, int x, int y) {
        // GL_EQUAL depth with the depth mask off lets the glint draw over the icon without
        // changing the depth buffer; at the end the mask is turned on and the test is reset to
        // GL_LEQUAL.
        GL.glDepthFunc(GL11.GL_EQUAL);
        GL.glDisable(GL11.GL_LIGHTING);
        GL.glDepthMask(false);
        textureManager.bindUnit0(glintTextureGui);
        GL.glEnable(GL11.GL_ALPHA_TEST);
        GL.glEnable(GL11.GL_BLEND);
        GL.glColor4f(0.5F, 0.25F, 0.8F, 1.0F);
        // The glint quad starts 2 units up and left and is 20 wide, so it overlaps the 16-unit
        // icon by 2 on each side.
        drawScrollingGlint(x - 2, y - 2, 20, 20);
        GL.glDepthMask(true);
        GL.glDisable(GL11.GL_BLEND);
        GL.glDisable(GL11.GL_ALPHA_TEST);
        GL.glEnable(GL11.GL_LIGHTING);
        GL.glDepthFunc(GL11.GL_LEQUAL);
    }

    // inventory
    public void drawScrollingGlint(int x, int y, int width, int height) {
        for (int index = 0; index < 2; ++index) {
            // GL_DST_ALPHA with GL_ONE: the glint, scaled by the alpha already drawn, is added on top.
            GL.blendFuncSeparate(GL11.GL_DST_ALPHA, GL11.GL_ONE, GL11.GL_ZERO, GL11.GL_ZERO);
            float minU = 0.00390625F;
            float minV = 0.00390625F;
            // The period is 3000 ticks for index 0 and 4873 for index 1, scaled to 0..256; tick
            // 1500 on index 0 gives 128, a U shift of 0.5 after the 1/256 factor.
            float infLength = (float) (GameClient.getTicks() % (3000 + index * 1873)) / (3000.0F + (float) (index * 1873)) * 256.0F;
            float infStartX = 0.0F;
            BufferBuilder buffer = Tessellators.getBuffer();
            float infShiftX = 4.0F;
            // The bottom edge is offset by height × infShiftX: for height 20 that is +80 units
            // (0.3125 in U) on pass 0 and -20 (-0.078125) on pass 1, so the stripes slant opposite
            // ways.
            if (index == 1) {
                infShiftX = -1.0F;
            }
            buffer.startDrawingQuads();
            buffer.addVertexWithUV(x, y + height, 0.0, (infLength + (float) height * infShiftX) * minU, (infStartX + (float) height) * minV);
            buffer.addVertexWithUV(x + width, y + height, 0.0, (infLength + (float) width + (float) height * infShiftX) * minU, (infStartX + (float) height) * minV);
            buffer.addVertexWithUV(x + width, y, 0.0, (infLength + (float) width) * minU, (infStartX + 0.0F) * minV);
            buffer.addVertexWithUV(x, y, 0.0, (infLength + 0.0F) * minU, (infStartX + 0.0F) * minV);
            buffer.draw();
        }
    }

    // inventory
    public void drawColoredQuad(int x, int y, int width, int height, float r, float g, float b) {
        // One colour for all four vertices; the UVs span the whole texture, with V 1 at y +
        // height.
        BufferBuilder buffer = Tessellators.getBuffer();
        buffer.startDrawingQuads();
        buffer.setColorRGBA(r, g, b, 1.0f);
        buffer.addVertexWithUV(x, y + height, 0.0, 0.0, 1.0);
        buffer.addVertexWithUV(x + width, y + height, 0.0, 1.0, 1.0);
        buffer.addVertexWithUV(x + width, y, 0.0, 1.0, 0.0);
        buffer.addVertexWithUV(x, y, 0.0, 0.0, 0.0);
        buffer.draw();
    }

    // hand
    public void renderHeldItem(ArmorStandState armorState, EntityLiving entity, ItemStack heldStack) {
        // Draws the held item as an extruded sprite and, when slot 0 is enchanted, two scrolling
        // glint passes over it; it returns early if the entity gives no icon for the stack.
        handTick++;
        TextureManager textureManager = GameClient.getInstance().getTextureManager();
        int slot = 0;
        LazyTextures.get(armorState.textureId).releaseTexture();
        BufferBuilder buffer = Tessellators.getBuffer();
        // Returns before any GL state is changed, so leaving early does not leave GL_RESCALE_NORMAL enabled.
        if (entity.getItemIcon(heldStack, slot) == null) {
            return;
        }

        // GL_RESCALE_NORMAL is on only while the held item is drawn, and is switched off
        // at the end.
        GL.glEnable(GL12.GL_RESCALE_NORMAL);

        GL.glTranslatef(-0f, -0.3f, 0f);
        GL.glRotatef(50.0F, 0.0F, 1.0F, 0.0F);
        GL.glRotatef(335.0F, 0.0F, 0.0F, 1.0F);
        GL.glTranslatef(-0.9375F, -0.0625F, 0.0f);

        // draw sides
        float w = 0.0625f;
        // Passing maxU 1 and minU 0 puts U 1 at x 0, so the texture runs right to left along X.
        renderItemFaces(heldStack, buffer, 1.0f, 0.0f, 0.0f, 1.0f, w);

        if (heldStack.hasEnchant(slot)) {
            GL.glDepthFunc(GL11.GL_EQUAL);
            GL.glDisable(GL11.GL_LIGHTING);
            textureManager.bindUnit0(glintTextureHand);
            GL.glEnable(GL11.GL_BLEND);
            GL.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
            float brightness = 0.76F;
            GL.glColor4f(0.5F * brightness, 0.25F * brightness, 0.8F * brightness, 1.0F);
            GL.glMatrixMode(GL11.GL_TEXTURE);
            GL.glPushMatrix();
            float x = 0.125F;
            GL.glScalef(x, x, x);
            GL.glTranslatef((float) (GameClient.getTicks() % 3000L) / 3000.0F * 8.0F, 0.0F, 0.0F);
            GL.glRotatef(-50.0F, 0.0F, 0.0F, 1.0F);

            HeldItemRenderer.drawBox(buffer, 0, 0, 1.0f, 1.0f, 256, 256, w);

            GL.glPopMatrix();
            GL.glPushMatrix();
            GL.glScalef(x, x, x);
            GL.glTranslatef(-((float) (GameClient.getTicks() % 4873L) / 4873.0F * 8.0F), 0.0F, 0.0F);
            GL.glRotatef(10.0F, 0.0F, 0.0F, 1.0F);

            HeldItemRenderer.drawBox(buffer, 0, 0, 1.0f, 1.0f, 256, 256, w);

            GL.glPopMatrix();
            GL.glMatrixMode(GL11.GL_MODELVIEW);
            GL.glDisable(GL11.GL_BLEND);
            GL.glEnable(GL11.GL_LIGHTING);
            GL.glDepthFunc(GL11.GL_LEQUAL);
        }
        GL.glDisable(GL12.GL_RESCALE_NORMAL);
    }

    /**
     * Builds a sprite extruded w deep: the front face at z 0, the back at z -w, then one thin
     * strip per texel column on the -X and +X sides and one per texel row on the +Y and -Y sides.
     * Each strip samples its own column or row, so the edges follow the sprite's outline. It uses
     * the state's texture size, and a width or height of 0 adds no strips on those sides.
     */
    public static void renderItemFaces(ItemStack itemStack, BufferBuilder buffer, float maxU, float minV, float minU, float maxV, float w) {
        ArmorStandState armorState = ItemArmorStand.getArmorState(itemStack);

        LazyTexture texture = LazyTextures.get(armorState.textureId);
        int textureWidth = texture.getWidth();
        int textureHeight = texture.getHeight();

        buffer.startDrawingQuads();
        buffer.setNormal(0.0F, 0.0F, 1.0F);
        buffer.addVertexWithUV(0.0D, 0.0D, 0.0D, maxU, maxV);
        buffer.addVertexWithUV(1.0D, 0.0D, 0.0D, minU, maxV);
        buffer.addVertexWithUV(1.0D, 1.0D, 0.0D, minU, minV);
        buffer.addVertexWithUV(0.0D, 1.0D, 0.0D, maxU, minV);
        buffer.draw();
        buffer.startDrawingQuads();
        buffer.setNormal(0.0F, 0.0F, -1.0F);
        buffer.addVertexWithUV(0.0D, 1.0D, (0.0F - w), maxU, minV);
        buffer.addVertexWithUV(1.0D, 1.0D, (0.0F - w), minU, minV);
        buffer.addVertexWithUV(1.0D, 0.0D, (0.0F - w), minU, maxV);
        buffer.addVertexWithUV(0.0D, 0.0D, (0.0F - w), maxU, maxV);
        buffer.draw();
        // Half a texel in U: with width 16 and a full 0..1 range it is 1/32, so for d 0 texX is 1
        // - 0.03125 = 0.96875, the centre of column 15.
        float texLeft = (maxU - minU) / textureWidth * 0.5f;
        float texTop = (maxV - minV) / textureHeight * 0.5f;
        buffer.startDrawingQuads();
        buffer.setNormal(-1.0F, 0.0F, 0.0F);
        int textureWidthDegree;
        float d;

        for (textureWidthDegree = 0; textureWidthDegree < textureWidth; ++textureWidthDegree) {
            d = (float) textureWidthDegree / (float) textureWidth;
            float texX = maxU + (minU - maxU) * d - texLeft;
            buffer.addVertexWithUV(d, 0.0D, (0.0F - w), texX, maxV);
            buffer.addVertexWithUV(d, 0.0D, 0.0D, texX, maxV);
            buffer.addVertexWithUV(d, 1.0D, 0.0D, texX, minV);
            buffer.addVertexWithUV(d, 1.0D, (0.0F - w), texX, minV);
        }

        buffer.draw();
        buffer.startDrawingQuads();
        buffer.setNormal(1.0F, 0.0F, 0.0F);

        for (textureWidthDegree = 0; textureWidthDegree < textureWidth; ++textureWidthDegree) {
            d = (float) textureWidthDegree / (float) textureWidth;
            float texX = maxU + (minU - maxU) * d - texLeft;
            // +X strips sit at each column's far edge, d + 1/width, while -X strips sit at d; the
            // +Y and -Y rows below follow the same split.
            float offset = d + 1.0F / (float) textureWidth;
            buffer.addVertexWithUV(offset, 1.0D, (0.0F - w), texX, minV);
            buffer.addVertexWithUV(offset, 1.0D, 0.0D, texX, minV);
            buffer.addVertexWithUV(offset, 0.0D, 0.0D, texX, maxV);
            buffer.addVertexWithUV(offset, 0.0D, (0.0F - w), texX, maxV);
        }

        buffer.draw();
        buffer.startDrawingQuads();
        buffer.setNormal(0.0F, 1.0F, 0.0F);

        for (textureWidthDegree = 0; textureWidthDegree < textureHeight; ++textureWidthDegree) {
            d = (float) textureWidthDegree / (float) textureHeight;
            float texY = maxV + (minV - maxV) * d - texTop;
            float f = d + 1.0F / (float) textureHeight;
            buffer.addVertexWithUV(0.0D, f, 0.0D, maxU, texY);
            buffer.addVertexWithUV(1.0D, f, 0.0D, minU, texY);
            buffer.addVertexWithUV(1.0D, f, (0.0F - w), minU, texY);
            buffer.addVertexWithUV(0.0D, f, (0.0F - w), maxU, texY);
        }
        buffer.draw();

        buffer.startDrawingQuads();
        buffer.setNormal(0.0F, -1.0F, 0.0F);
        for (textureWidthDegree = 0; textureWidthDegree < textureHeight; ++textureWidthDegree) {
            d = (float) textureWidthDegree / (float) textureHeight;
            float texY = maxV + (minV - maxV) * d - texTop;
            buffer.addVertexWithUV(1.0D, d, 0.0D, minU, texY);
            buffer.addVertexWithUV(0.0D, d, 0.0D, maxU, texY);
            buffer.addVertexWithUV(0.0D, d, (0.0F - w), maxU, texY);
            buffer.addVertexWithUV(1.0D, d, (0.0F - w), minU, texY);
        }
        buffer.draw();
    }
}
