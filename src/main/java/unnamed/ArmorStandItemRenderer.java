/*
 * Draws the armor stand block entity in the world and as an inventory icon, using one shared
 * model. The constructor hands the block a renderer taken from RenderRegistry, then registers this
 * instance. In the world, render moves to the block, scales and flips the model, and turns it by
 * the tile's rotation. It then binds a texture chosen by the block's meta value, draws the model,
 * and draws three equipment slots through renderSlotItem inside the same matrix, but only when
 * isShowingArms is false. renderInGui draws the same model with its own transform and the
 * meta-selected texture.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import ru.cazmusw.GameClient;

public class ArmorStandItemRenderer extends TileEntityRenderer
{
    public ModelArmorStand model = new ModelArmorStand();

    public ArmorStandItemRenderer() {
        ((BlockArmorStand) Blocks.ARMOR_STAND).renderer = RenderRegistry.getRenderer();
        RenderRegistry.register(this);
    }

    @Override
    public void render(TileEntity te, double x, double y, double z, float deltaTime) {
        TileEntityArmorStand tile = (TileEntityArmorStand) te;
        // GL_RESCALE_NORMAL is switched off before drawing and is not turned back on here.
        GL.glDisable(GL12.GL_RESCALE_NORMAL);
        GL.glEnable(GL11.GL_ALPHA_TEST);
        GL.glPushMatrix();
        // Centres on the block in X and Z (+0.5) and lifts the origin by 1.34 before the flip
        // below.
        GL.glTranslatef((float) x + 0.5F, (float) y + 1.34F, (float) z + 0.5F);
        float scale = 0.9F;
        GL.glScalef(scale, scale, scale);
        GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        // rotation counts quarter turns about Y: 1 gives 90°, 2 gives 180°.
        GL.glRotatef(90 * tile.rotation, 0.0F, 1.0F, 0.0F);
        GL.glColor3f(1.0F, 1.0F, 1.0F);
        this.bindTexture(te.getMetaValue());
        // 0.0625 is the unit scale, 1/16 per model unit; the entity argument is null.
        model.render(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);

        if (!this.isShowingArms(tile)) {
            for(int i = 0; i < 3; ++i) {
                ItemStack itemStack = tile.getEquipment(i);
                this.renderSlotItem(itemStack, i);
            }
        }

        GL.glPopMatrix();
    }

    public void renderSlotItem(ItemStack itemStack, int slot) {
        if (itemStack != null && itemStack.getItem() != null && !(itemStack.getItem() instanceof ItemBlock)) {
            GL.glPushMatrix();
            // Slots sit side by side along X: slot 0 at -0.4, slot 1 at -0.03, slot 2 at 0.34.
            GL.glTranslatef(-0.4F + (float)slot * 0.37F, 0.8F, 0.23F);
            GL.glScalef(0.5F, 0.5F, 0.5F);

            float x = 0.14F;
            if (itemStack.getItem().isFull3D()) {
                GL.glTranslatef(x, 0.0F, 0.5F);
                GL.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
            } else {
                GL.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
            }

            GL.glRotatef(-200.0F, 0.0F, 0.0F, 1.0F);
            GL.glRotatef(-50.0F, 0.0F, 1.0F, 0.0F);


            if (itemStack.getItem().hasMultipleColors()) {
                // The bound is inclusive, so a colour count of 2 gives three passes, layers 0, 1
                // and 2.
                for(int layer = 0; layer <= itemStack.getItem().getColorCount(itemStack.getDamage()); ++layer) {
                    int color = itemStack.getItem().getColor(itemStack, layer);
                    // Unpacks 0xRRGGBB to 0..1; for example 0xFF8000 gives r 1.0, g about 0.5 and
                    // b 0.
                    float r = (float)(color >> 16 & 255) / 255.0F;
                    float g = (float)(color >> 8 & 255) / 255.0F;
                    float b = (float)(color & 255) / 255.0F;
                    GL.glColor4f(r, g, b, 1.0F);
                    Engine.instance.itemRenderer.renderItem(GameClient.getInstance().player, itemStack, layer);
                }
            } else {
                int color = itemStack.getItem().getColor(itemStack, 0);
                float r = (float)(color >> 16 & 255) / 255.0F;
                float g = (float)(color >> 8 & 255) / 255.0F;
                float b = (float)(color & 255) / 255.0F;
                GL.glColor4f(r, g, b, 1.0F);
                Engine.instance.itemRenderer.renderItem(GameClient.getInstance().player, itemStack, 0);
            }

            GL.glPopMatrix();
        }
    }

    @Override
    public void renderInGui(Block2 block, int meta, int modelId, BlockRenderBounds bounds) {
        GL.glPushMatrix();
        GL.glTranslatef(-0.3F, 0.15F, 0.0F);
        float scale = 0.9F;
        // Y is scaled to 0.7 against 0.9 on X and Z, so the icon is shorter than the world model.
        GL.glScalef(scale, 0.7F, scale);
        GL.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        GL.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
        this.bindTexture(meta);
        GL.glColor3f(1.0F, 1.0F, 1.0F);
        model.render(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
        GL.glPopMatrix();
    }

    @Override
    public int getTextureIndex() {
        return Blocks.ARMOR_STAND.getRenderType();
    }

    @Override
    public int getMetaHeight() {
        return 26;
    }
}
