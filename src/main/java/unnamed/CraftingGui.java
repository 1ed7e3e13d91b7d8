/*
 * Shows the crafting container screen with a live preview of the player that turns to follow the
 * mouse. drawScreen records the mouse position in the mouseX/mouseY fields, and drawBackground
 * reads them to aim the preview. drawEntityOnScreen temporarily overwrites the entity's rotation
 * fields, renders it, then puts them back. In creative mode both tick and initButtons replace this
 * screen with GuiCraftingUnavailable, and buttons with id 0 or 1 open recipe book screens that get
 * this screen as their parent.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class CraftingGui extends ContainerScreen
{
    public CraftingGui(PlayerEntity2 player)
    {
        super(player.normalMoveHelper);
        allowUserInput = true;
    }

    @Override
    public void tick()
    {
        // Checked every tick, not only at init, so switching into creative mode while the screen
        // is open also leaves it.
        if(mc.playerController.isInCreativeMode())
            mc.setScreen(new GuiCraftingUnavailable(mc.player));
    }

    @Override
    public void initButtons()
    {
        // Cleared first so a repeated init, or the creative-mode branch that adds nothing, leaves
        // no stale widgets behind.
        buttons.clear();
        if(mc.playerController.isInCreativeMode())
            mc.setScreen(new GuiCraftingUnavailable(mc.player));
        else
            super.initButtons();
    }

    @Override
    public void drawForeground(int mouseX, int mouseY)
    {
        fontRenderer.drawString(Translations.translate("container.crafting"), 86F, 16F, 0x404040);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float z)
    {
        super.drawScreen(mouseX, mouseY, z);
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    @Override
    public void drawBackground(float z, int mouseX, int mouseY)
    {
        GL.glColor4f(1F, 1F, 1F, 1F);
        TextureManager.bindUnit0(inventoryTexture);
        int sx = guiLeft;
        int sy = guiTop;
        drawTexturedRect(sx, sy, 0.0F, 0.0F, guiWidth, guiHeight);
        // The preview stands at (sx + 51, sy + 75) with scale 30, but the offsets are measured
        // from sy + 25, so it aims as if its eyes were 50 pixels above the feet anchor.
        drawEntityOnScreen(sx + 51, sy + 75, 30, (float)(sx + 51) - this.mouseX, (float)((sy + 75) - 50) - this.mouseY, mc.player);
    }

    /**
     * Saves five rotation fields of entity, overwrites them, renders, and restores them, so the
     * live entity keeps its own rotation. Offsets pass through atan(offset / 40), which caps the
     * result: an offset of 40 gives atan(1) ≈ 0.785, so yaw ≈ 31.4 and body yaw ≈ 15.7, and any
     * offset keeps yaw within about ±62.8 and pitch within about ±31.4.
     */
    public static void drawEntityOnScreen(int x, int y, int scale, float mouseOffsetX, float mouseOffsetY, EntityLiving entity)
    {
        GL.glDepthMask(true);
        GL.glEnable(GL11.GL_DEPTH_TEST);
        GL.glEnable(GL11.GL_COLOR_MATERIAL);
        GL.glPushMatrix();
        GL.glTranslatef(x, y, 50F);
        // A scale of (-scale, scale, scale) followed by a 180-degree turn about Z amounts to
        // flipping only Y.
        GL.glScalef(-scale, scale, scale);
        GL.glRotatef(180F, 0.0F, 0.0F, 1.0F);
        float yawOffset = entity.renderYawOffset;
        float yaw = entity.rotationYaw;
        float pitch = entity.rotationPitch;
        float prevHeadRot = entity.prevRotationYawHead;
        float headRot = entity.rotationYawHead;
        // The +135 and -135 yaw turns around enableLighting cancel out for the model itself.
        GL.glRotatef(135F, 0.0F, 1.0F, 0.0F);
        FixedLighting.enableLighting();
        GL.glRotatef(-135F, 0.0F, 1.0F, 0.0F);
        GL.glRotatef(-(float)Math.atan(mouseOffsetY / 40F) * 20F, 1.0F, 0.0F, 0.0F);
        entity.renderYawOffset = (float)Math.atan(mouseOffsetX / 40F) * 20F;
        entity.rotationYaw = (float)Math.atan(mouseOffsetX / 40F) * 40F;
        entity.rotationPitch = -(float)Math.atan(mouseOffsetY / 40F) * 20F;
        // Both head yaw fields are set to the body yaw, so the old and new head yaw agree.
        entity.rotationYawHead = entity.rotationYaw;
        entity.prevRotationYawHead = entity.rotationYaw;
        GL.glTranslatef(0.0F, entity.yOffset, 0.0F);
        Engine.instance.playerViewY = 180F;
        Engine.instance.renderEntity(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
        GlState.restoreState();
        // Restored only after rendering; skipping this would leave the real entity facing the
        // mouse.
        entity.renderYawOffset = yawOffset;
        entity.rotationYaw = yaw;
        entity.rotationPitch = pitch;
        entity.prevRotationYawHead = prevHeadRot;
        entity.rotationYawHead = headRot;
        GL.glPopMatrix();
        FixedLighting.disableLighting();
        GL.glDisable(GL12.GL_RESCALE_NORMAL);
        RenderHelper.setTextureUnit(RenderHelper.lightmapTexture);
        GL.glDisable(GL11.GL_TEXTURE_2D);
        RenderHelper.setTextureUnit(RenderHelper.defaultUnit);
        GL.glDisable(GL11.GL_DEPTH_TEST);
        GL.glDepthMask(false);
    }

    @Override
    public void actionPerformed(Widget widget)
    {
        // The two checks are independent; ids other than 0 and 1 do nothing.
        if(widget.id == 0)
            mc.setScreen(new RecipeBookGui(this, mc.player.getStats()));
        if(widget.id == 1)
            mc.setScreen(new RecipeBookPagingGui(this, mc.player.getStats()));
    }

    /**
     * Mouse position from the latest drawScreen, read by drawBackground to aim the preview.
     */
    public float mouseX;
    public float mouseY;
}
