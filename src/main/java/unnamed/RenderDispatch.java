package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Hands an item held by an entity to the custom renderer registered for it, with the block
 * renderer and the entity as the renderer's data.
 */
public final class RenderDispatch {

    private RenderDispatch() {
    }

    public static void dispatch(ItemRenderable.DisplayType type, ItemRenderable renderer, BlockRenderBounds blockRenderer, EntityLiving entity, ItemStack stack) {
        // A renderer that draws the item as a block is handed a block-sized space centred on the
        // hand.
        if (renderer.shouldUseRenderHelper(type, stack, ItemRenderable.RenderHelper.EQUIPPED_BLOCK)) {
            GL.glPushMatrix();
            // This shifts the origin half a block on every axis, so a block drawn from 0 to 1 ends
            // up centred on the hand.
            GL.glTranslatef(-0.5F, -0.5F, -0.5F);
            renderer.renderItem(type, stack, blockRenderer, entity);
            // Popping restores the matrix, so the shift does not carry into later draws.
            GL.glPopMatrix();
        } else {
            // Culling is switched on for this path and stays on after it.
            GL.glEnable(GL11.GL_CULL_FACE);
            renderer.renderItem(type, stack, blockRenderer, entity);
        }
    }
}
