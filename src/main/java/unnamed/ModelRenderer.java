package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;

/**
 * Draws item stacks: flat into screens at a slot position (with the stack size, the wear bar and
 * the glint of an enchanted stack), and as dropped items in the world. A stack with its own
 * renderer in StencilRegistry is handed to it; a block item of a full-block shape is drawn as a
 * small turned block; any other item as its icon, one layer per render pass.
 */
public class ModelRenderer extends EntityRenderer {
    private static ModelRenderer instance;

    /**
     * Set while a preview shows dropped items still: they are then turned half round instead of
     * spinning with their age.
     */
    public static boolean fixedRotation;

    public final BlockRenderBounds blockRenderer = new BlockRenderBounds();
    /** Depth at which the screen items are drawn, raised above what the screen drew before. */
    public float zLevel;
    /** Whether blocks drawn into screens are lit. */
    public boolean useLighting = true;

    public static ModelRenderer getInstance() {
        // Created on first use and bound to whatever Engine.instance is at that moment; it is
        // never replaced.
        if (instance == null) {
            instance = new ModelRenderer();
            instance.init(Engine.instance);
        }
        return instance;
    }

    public void init(Engine renderManager) {
        this.setRenderManager(renderManager);
    }

    /** Draws the dropped item at x, y, z relative to the camera. */
    public void renderEntity(EntityItem item, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender(item, x, y, z, yaw, partialTicks);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        EntityItem item = (EntityItem) entity;
        ItemStack stack = item.getItemStack();
        // Returns before the push, so a missing stack or item leaves the matrix stack balanced and
        // draws nothing.
        if (stack == null || stack.getItem() == null) {
            return;
        }
        GL.glPushMatrix();
        GL.glTranslatef((float) x, (float) y, (float) z);
        ItemRenderable custom = StencilRegistry.findRenderer(stack, ItemRenderable.DisplayType.ENTITY);
        if (custom != null) {
            // A custom renderer gets only the translation: no bob and no spin.
            TextureManager.bindTexture(this.getTexture(entity));
            custom.renderItem(ItemRenderable.DisplayType.ENTITY, stack, this.blockRenderer, item);
        } else {
            // The item bobs a little and turns one degree per tick of age.
            float bob = (float) Math.sin(((float) item.age + partialTicks) / 10.0F + item.hoverOffset) * 0.1F + 0.1F;
            GL.glTranslatef(0.0F, bob, 0.0F);
            if (fixedRotation) {
                GL.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
            } else {
                // hoverOffset is in radians for the bob, so it is turned into degrees here. Each
                // item then starts at its own angle.
                GL.glRotatef(((float) item.age + partialTicks) + item.hoverOffset * 57.295776F, 0.0F, 1.0F, 0.0F);
            }
            Block2 block = Block2.getBlockFromItem(stack.getItem());
            TextureManager.bindTexture(this.getTexture(entity));
            if (block != null && BlockRenderBounds.isNormalRenderType(block.getRenderType())) {
                // A full block is drawn at a quarter size.
                GL.glScalef(0.25F, 0.25F, 0.25F);
                this.blockRenderer.renderBlock(block, stack.getMetadata(), 1.0F);
            } else {
                // A flat icon half a block wide, standing on its lower edge.
                GL.glScalef(0.5F, 0.5F, 0.5F);
                // Height -1 from y 1 spans y 1 down to 0 with x from -0.5 to 0.5. Max V lands at
                // the bottom, so the icon stands upright where y grows upward.
                this.drawIconLayers(stack, -0.5F, 1.0F, 0.0F, 1.0F, -1.0F);
            }
        }
        // drawIconLayers leaves the tint of its last pass, so the colour goes back to white.
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL.glPopMatrix();
    }

    /** The atlas that holds the item's icon: the block atlas for block items, else the item atlas. */
    @Override
    protected ResourceLocation getTexture(Entity entity) {
        ItemStack stack = ((EntityItem) entity).getItemStack();
        // The cast fails for anything but an EntityItem. Atlas 0 is for ItemBlock items and 1 for
        // the rest, as in renderItemIntoGui.
        return TextureManager.getItemTexture(stack.getItem() instanceof ItemBlock ? 0 : 1);
    }

    /**
     * Draws the stack into a 16 by 16 slot whose top left corner is x, y.
     */
    public void renderItemIntoGui(FontRenderer fontRenderer, TextureManager textureManager, ItemStack stack, float x, float y) {
        if (stack == null || stack.getItem() == null) {
            return;
        }
        Item item = stack.getItem();
        ItemRenderable custom = StencilRegistry.findRenderer(stack, ItemRenderable.DisplayType.INVENTORY);
        // Bound before either branch, so a custom renderer starts with the item's atlas already
        // bound.
        TextureManager.bindTexture(TextureManager.getItemTexture(item instanceof ItemBlock ? 0 : 1));
        GL.glPushMatrix();
        if (custom != null) {
            GL.glTranslatef(x, y, this.zLevel);
            custom.renderItem(ItemRenderable.DisplayType.INVENTORY, stack, this.blockRenderer);
        } else {
            Block2 block = Block2.getBlockFromItem(item);
            if (block != null && BlockRenderBounds.isNormalRenderType(block.getRenderType())) {
                // A block seen from above and to the side, ten pixels to a block edge, centred
                // in the slot; the y axis is flipped because screen y grows downwards.
                GL.glTranslatef(x + 8.0F, y + 8.0F, this.zLevel + 50.0F);
                GL.glScalef(10.0F, -10.0F, 10.0F);
                GL.glRotatef(30.0F, 1.0F, 0.0F, 0.0F);
                GL.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
                // Moving the unit block by half after the turns keeps it turned about its centre,
                // not its corner.
                GL.glTranslatef(-0.5F, -0.5F, -0.5F);
                if (this.useLighting) {
                    GL.glEnable(GL11.GL_LIGHTING);
                }
                this.blockRenderer.renderBlock(block, stack.getMetadata(), 1.0F);
                // Lighting is turned off again only when it was turned on. With useLighting false
                // the state is left as the caller had it.
                if (this.useLighting) {
                    GL.glDisable(GL11.GL_LIGHTING);
                }
            } else {
                GL.glDisable(GL11.GL_LIGHTING);
                this.drawIconLayers(stack, x, y, this.zLevel, 16.0F, 16.0F);
            }
        }
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL.glPopMatrix();
    }

    /**
     * Draws the stack into the slot at x, y, and the glint over it when the stack has an effect.
     */
    public void renderItemAndEffectIntoGUI(FontRenderer fontRenderer, TextureManager textureManager, ItemStack stack, float x, float y) {
        if (stack == null) {
            return;
        }
        this.renderItemIntoGui(fontRenderer, textureManager, stack, x, y);
        if (stack.hasEffect()) {
            this.drawGlint(x, y);
        }
    }

    /**
     * Writes the count text at the lower right of the slot (the given text, or the stack size when
     * it is above one and no text is given), and a bar under the item for the wear of a damaged
     * stack, green when new and red when worn out.
     */
    public void renderItemOverlayIntoGUI(FontRenderer fontRenderer, TextureManager textureManager, ItemStack stack, int x, int y, String text) {
        if (stack == null) {
            return;
        }
        GL.glDisable(GL11.GL_LIGHTING);
        // Depth testing is off, so the text and bar cover the item whatever its depth. Lighting is
        // not turned back on afterwards.
        GL.glDisable(GL11.GL_DEPTH_TEST);
        if (stack.stackSize > 1 || text != null) {
            String count = text == null ? String.valueOf(stack.stackSize) : text;
            // Right-aligned so the text ends at x + 17. A 6-pixel-wide text starts at x + 11.
            fontRenderer.drawStringWithShadow(count, x + 17 - fontRenderer.getStringWidth(count), y + 9, 0xFFFFFF);
        }
        // Requiring a positive maximum keeps the division below from dividing by zero.
        if (stack.isItemDamaged() && stack.getMaxDamage() > 0) {
            // left runs from 1 (new) to 0 (worn out). At damage 25 of 100, left is 0.75: the bar
            // is round(9.75) = 10 pixels, with red 64 and green 191.
            float left = 1.0F - (float) stack.getItemDamage() / (float) stack.getMaxDamage();
            int width = Math.round(13.0F * left);
            GL.glDisable(GL11.GL_TEXTURE_2D);
            BufferBuilder buffer = Tessellators.getBuffer();
            // Drawn in order, black 13 by 2, then a dark 12 by 1 strip, then the coloured bar.
            // With depth testing off, each later quad covers the earlier ones.
            this.fillRect(buffer, x + 2, y + 13, 13, 2, 0, 0, 0);
            this.fillRect(buffer, x + 2, y + 13, 12, 1, 63, 63, 0);
            this.fillRect(buffer, x + 2, y + 13, width, 1, Math.round(255.0F * (1.0F - left)), Math.round(255.0F * left), 0);
            GL.glEnable(GL11.GL_TEXTURE_2D);
        }
        GL.glEnable(GL11.GL_DEPTH_TEST);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** One quad per render pass of the item, tinted with the item's colour for that pass. */
    private void drawIconLayers(ItemStack stack, float x, float y, float z, float width, float height) {
        Item item = stack.getItem();
        // With several passes the count comes from the item's damage value and each pass asks for
        // its own icon. A single pass uses getIconIndex.
        int passes = item.requiresMultipleRenderPasses() ? item.getRenderPasses(stack.getItemDamage()) : 1;
        for (int pass = 0; pass < passes; pass++) {
            IIcon icon = passes > 1 ? item.getIcon(stack, pass) : item.getIconIndex(stack);
            // A pass with no icon is skipped, and the rest still draw.
            if (icon == null) {
                continue;
            }
            int color = item.getColorFromItemStack(stack, pass);
            // The colour is unpacked as 0xRRGGBB, so 0xFF8000 tints by 1, about 0.5 and 0.
            GL.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, 1.0F);
            BufferBuilder buffer = Tessellators.getBuffer();
            buffer.startDrawingQuads();
            buffer.addVertexWithUV(x, y + height, z, icon.getMinU(), icon.getMaxV());
            buffer.addVertexWithUV(x + width, y + height, z, icon.getMaxU(), icon.getMaxV());
            buffer.addVertexWithUV(x + width, y, z, icon.getMaxU(), icon.getMinV());
            buffer.addVertexWithUV(x, y, z, icon.getMinU(), icon.getMinV());
            buffer.draw();
        }
    }

    /**
     * The glint: the glint texture drawn over the slot with additive blending, sliding along with
     * the clock so that it shimmers.
     */
    private void drawGlint(float x, float y) {
        // Depth writes are off so the glint quad leaves the depth buffer as the item left it.
        GL.glDepthMask(false);
        GL.glDisable(GL11.GL_LIGHTING);
        GL.glEnable(GL11.GL_BLEND);
        // The source colour is scaled by itself and added to what is there, so the glint only
        // brightens.
        GL.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
        TextureManager.bindTexture(EnchantedItemRenderer.glintTextureGui);
        GL.glColor4f(0.5F, 0.25F, 0.8F, 1.0F);
        // Cycles from 0 to 1 every 3000 ms. At 1500 ms the texture is shifted half its width.
        float shift = (float) (GameClient.getSystemTime() % 3000L) / 3000.0F;
        BufferBuilder buffer = Tessellators.getBuffer();
        buffer.startDrawingQuads();
        buffer.addVertexWithUV(x, y + 16.0F, this.zLevel, shift, 1.0F);
        buffer.addVertexWithUV(x + 16.0F, y + 16.0F, this.zLevel, shift + 1.0F, 1.0F);
        buffer.addVertexWithUV(x + 16.0F, y, this.zLevel, shift + 1.0F, 0.0F);
        buffer.addVertexWithUV(x, y, this.zLevel, shift, 0.0F);
        buffer.draw();
        // Puts back source-alpha blending before blending is switched off, for whatever draws
        // next.
        GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL.glDisable(GL11.GL_BLEND);
        GL.glDepthMask(true);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void fillRect(BufferBuilder buffer, int x, int y, int width, int height, int red, int green, int blue) {
        buffer.startDrawingQuads();
        buffer.setColorOpaque(red, green, blue);
        // Every rectangle is drawn 100 above zLevel.
        buffer.addVertex(x, y, this.zLevel + 100.0F);
        buffer.addVertex(x, y + height, this.zLevel + 100.0F);
        buffer.addVertex(x + width, y + height, this.zLevel + 100.0F);
        buffer.addVertex(x + width, y, this.zLevel + 100.0F);
        buffer.draw();
    }
}
