/*
 * Renders the block's item form in every display context by drawing both Techne models, scaled to
 * a fifth and turned for display, with the moving part at its closed position since no openness
 * offset is applied.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class TechneItemRenderer implements ItemRenderable {
    @Override
    public boolean handleRenderType(ItemStack stack, ItemRenderable.DisplayType type) {
        // Returning true for every type routes all item rendering through renderItem.
        return true;
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderable.DisplayType type, ItemStack stack, ItemRenderable.RenderHelper helper) {
        return true;
    }

    @Override
    public void renderItem(ItemRenderable.DisplayType type, ItemStack stack, Object... data) {
        GL.glPushMatrix();
        GL.glScalef(0.2f, 0.2f, 0.2f);
        GL.glTranslatef(3.9f, 1.5f, 2.9f);
        GL.glRotatef(190f, 0.0f, 0.0f, 1.0f);
        GL.glRotatef(45f, 0.0f, 1.0f, 0.0f);
        GameClient.getInstance().getTextureManager().bindTexture(TechneBlockRenderer.texture);
        TechneBlockRenderer.modelPart.renderScaled();
        TechneBlockRenderer.modelMain.renderScaled();
        GL.glPopMatrix();
    }

    @Override
    public void handleItemEvent(ItemRenderable.DisplayType type, ItemStack item, Object... args) {

    }
}
