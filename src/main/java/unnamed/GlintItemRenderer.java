/*
 * Renders held GlintCapableItem stacks in the equipped and first-person equipped views. It moves
 * to a fixed grip pose, lets the item add its own transform, and draws the item's icon as an
 * extruded box. When the stack has an effect, it draws the box twice more with the glint texture
 * in an additive purple tint, scrolling each pass at its own rate through the texture matrix.
 * Other item types leave renderItem without any transform.
 */
package unnamed;

import ru.cazmusw.GameClient;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class GlintItemRenderer
implements ItemRenderable {

    public static ResourceLocation glintTexture = new ResourceLocation("textures/misc/enchanted_item_glint.png");

    @Override
    public boolean handleRenderType(ItemStack item, DisplayType type) {
        // Other display types are not handled by this renderer.
        return type == DisplayType.EQUIPPED || type == DisplayType.EQUIPPED_FIRST_PERSON;
    }


    @Override
    public boolean shouldUseRenderHelper(DisplayType type, ItemStack item, RenderHelper helper) {
        // Always false, so no render helper step is requested.
        return false;
    }

    @Override
    public void renderItem(DisplayType type, ItemStack item, Object ... data) {
        if (!(item.getItem() instanceof GlintCapableItem)) return;
        // data[1] must be the holding entity; a shorter array or another type throws.
        EntityLiving entity = (EntityLiving)data[1];
        GL.glTranslatef(0.9375F, 0.0625F, 0.0F);
        GL.glRotatef(-315.0F, 0.0F, 0.0F, 1.0F);
        ((GlintCapableItem)item.getItem()).applyTransform();
        GL.glRotatef(-20.0F, 0.0F, 0.0F, 1.0F);
        GL.glRotatef(-50.0F, 0.0F, 1.0F, 0.0F);
        GL.glTranslatef(-0.09375F, 0.0625F, 0.0F);
        renderItemWithGlint(entity, item);
    }

    @Override
    public void handleItemEvent(DisplayType type, ItemStack item, Object ... data) {

    }

    public void renderItemWithGlint(EntityLiving entity, ItemStack item) {

        TextureManager tm = GameClient.getInstance().getTextureManager();
        int pass = 0;
        // Texture sheet 0 is used for block items and sheet 1 for all others.
        tm.bindTexture(tm.getItemTexture(item.getItem() instanceof ItemBlock ? 0 : 1));
        BufferBuilder  t = Tessellators.getBuffer();


        IIcon icon = entity.getItemIcon(item, pass);

        // Returning here leaves no state to undo, because GL_RESCALE_NORMAL is not yet enabled.
        if (icon == null)
        {
            return;
        }

        float u0 = icon.getU0();
        float u1 = icon.getU1();
        float v0 = icon.getV0();
        float v1 = icon.getV1();
        float offsetX = 0.0F;
        float offsetY = 0.3F;
        // GL_RESCALE_NORMAL is needed because of the scaling below; it is disabled at the
        // end.
        GL.glEnable(GL12.GL_RESCALE_NORMAL);
        GL.glTranslatef(-offsetX, -offsetY, 0.0F);
        float scale = 1.5F;
        GL.glScalef(scale, scale, scale);
        GL.glRotatef(50.0F, 0.0F, 1.0F, 0.0F);
        GL.glRotatef(335.0F, 0.0F, 0.0F, 1.0F);
        GL.glTranslatef(-0.9375F, -0.0625F, 0.0F);


        // u1 and u0 are passed swapped, so the icon is mirrored horizontally.
        HeldItemRenderer.drawBox(t, u1, v0, u0, v1, icon.getTextureWidth(), icon.getTextureHeight(), 0.0625F);


        if (item.hasEffect(pass))
        {
            // GL_EQUAL makes the glint draw only on the item's pixels; GL_LEQUAL
            // restores the default afterwards.
            GL.glDepthFunc(GL11.GL_EQUAL);
            // The hand may be drawn unlit; the lighting is given back as it was found.
            boolean lit = GL11.glIsEnabled(GL11.GL_LIGHTING);
            GL.glDisable(GL11.GL_LIGHTING);
            tm.bindUnit0(glintTexture);
            GL.glEnable(GL11.GL_BLEND);
            // GL_SRC_COLOR with GL_ONE gives an additive, brightening glint.
            GL.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
            float colorScale = 0.76F;
            // Gives a colour of 0.38, 0.19, 0.608.
            GL.glColor4f(0.5F * colorScale, 0.25F * colorScale, 0.8F * colorScale, 1.0F);
            // GL_TEXTURE is the texture matrix, so these transforms scroll the glint texture rather
            // than moving the geometry; GL_MODELVIEW switches back to the modelview matrix.
            GL.glMatrixMode(GL11.GL_TEXTURE);
            GL.glPushMatrix();
            float glintScale = 0.125F;
            GL.glScalef(glintScale, glintScale, glintScale);
            // The offset cycles from 0 to 8 every 3000 ms of render time; at 1500 ms it is 4.0.
            float glintOffset = GameClient.getRenderTime() % 3000L / 3000.0F * 8.0F;
            GL.glTranslatef(glintOffset, 0.0F, 0.0F);
            GL.glRotatef(-50.0F, 0.0F, 0.0F, 1.0F);

            // A full 0..1 UV at a nominal 256x256 makes the glint texture span the whole box.
            HeldItemRenderer.drawBox(t, 0.0F, 0.0F, 1.0F, 1.0F, 256, 256, 0.0625F);

            GL.glPopMatrix();
            GL.glPushMatrix();
            GL.glScalef(glintScale, glintScale, glintScale);
            // A different period and the opposite direction keep the two glint passes out of step.
            glintOffset = GameClient.getRenderTime() % 4873L / 4873.0F * 8.0F;
            GL.glTranslatef(-glintOffset, 0.0F, 0.0F);
            GL.glRotatef(10.0F, 0.0F, 0.0F, 1.0F);

            HeldItemRenderer.drawBox(t, 0.0F, 0.0F, 1.0F, 1.0F, 256, 256, 0.0625F);

            GL.glPopMatrix();
            GL.glMatrixMode(GL11.GL_MODELVIEW);
            GL.glDisable(GL11.GL_BLEND);
            if (lit) {
                GL.glEnable(GL11.GL_LIGHTING);
            }
            GL.glDepthFunc(GL11.GL_LEQUAL);
        }

        GL.glDisable(GL12.GL_RESCALE_NORMAL);
    }

}
