/*
 * Draws an outpost reward chest as one of three coloured box models, picked by the tile's lootId
 * and turned to face the way its block metadata says. renderTileEntityAt returns early unless the
 * block is an OutpostRewardChestBlock and the tile is OutpostData. A player without instabuild
 * sees the box only when the outpost is cleared and holds rewards under that player's name.
 * Drawing pushes a matrix and the GL state, moves to the block, rotates, binds a texture, scales
 * and draws, then restores the state in reverse order.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class BoxTileEntityRenderer extends TileEntityRendererBase {
    /**
     * Each model is loaded once per renderer instance and pairs by colour with the texture field
     * of the same colour below.
     */
    private final ModelHolder greenBoxModel = new ModelHolder(new ResourceLocation(
        "metro", "models/itemgen/box_green_2.tlo"));
    private final ModelHolder yellowBoxModel = new ModelHolder(new ResourceLocation(
        "metro", "models/itemgen/box_yellow_2.tlo"));
    private final ModelHolder redBoxModel = new ModelHolder(new ResourceLocation(
        "metro", "models/itemgen/box_red.tlo"));

    private final Texture2 greenBoxTexture = new Texture2(new ResourceLocation("metro", "textures/models/box_green_2.tld"));
    private final Texture2 yellowBoxTexture = new Texture2(new ResourceLocation("metro", "textures/models/box_yellow_2.tld"));
    private final Texture2 redBoxTexture = new Texture2(new ResourceLocation("metro", "textures/models/box_red.tld"));


    @Override
    public void renderTileEntityAt(TileEntity tileEntity, double x, double y, double z, float tick) {
        if (!(tileEntity.getBlockType() instanceof OutpostRewardChestBlock)) {
            return;
        }
        if (!(tileEntity instanceof OutpostData outpost)) {
            return;
        }

        // Non-creative players see the chest only when the outpost is cleared and holds rewards
        // under their name.
        if (!GameClient.getInstance().player.abilities.instabuild && (!outpost.rewardsByPlayer.containsKey(GameClient.getInstance().player.getName()) || !outpost.cleared)) {
            return;
        }

        // This render list is handed to whichever model's drawAll is chosen in the switch.
        RenderList renderList = GlState.begin(false);

        GL.glPushMatrix();
        // Adding 0.5 on x and z centres the model over the block; y stays at the block's base.
        GL.glTranslated(x + 0.5, y, z + 0.5);

        GlState.pushState();
        float rotation;
        int meta = tileEntity.getBlockMetadata();
        // Metadata 2 gives 180, 3 gives 0, 4 gives 90 and 5 gives -90, and any other value keeps
        // 0. The 90 added below shifts every case, so metadata 4 ends at 180 degrees and metadata
        // 2 at 270.
        rotation = 0f;
        if (meta == 2) {
            rotation = 180f;
        }

        if (meta == 3) {
            rotation = 0f;
        }

        if (meta == 4) {
            rotation = 90.0f;
        }

        if (meta == 5) {
            rotation = -90.0f;
        }

        rotation += 90f;

        // Turns the model about the vertical axis only.
        GL.glRotatef(rotation, 0.0F, 1.0F, 0.0F);

        // lootId 1 draws green at 1.15, 2 draws yellow at 0.85 and 3 draws red. Any other id, such
        // as 0, falls back to the green box.
        switch (((OutpostData) tileEntity).lootId) {
            case 1 -> {
                TextureManager.bind(greenBoxTexture);
                GL.glScalef(1.15f, 1.15f, 1.15f);
                greenBoxModel.drawAll(renderList);
            }
            case 2 -> {
                TextureManager.bind(yellowBoxTexture);
                GL.glScalef(0.85f, 0.85f, 0.85f);
                yellowBoxModel.drawAll(renderList);
            }
            case 3 -> {
                TextureManager.bind(redBoxTexture);
                // The red box is stretched along x only, so it is wider but keeps its height and
                // depth.
                GL.glScalef(1.2f, 1.0f, 1.0f);
                redBoxModel.drawAll(renderList);
            }
            default -> {
                TextureManager.bind(greenBoxTexture);
                GL.glScalef(1.15f, 1.15f, 1.15f);
                greenBoxModel.drawAll(renderList);
            }
        }

        // Popping the matrix undoes the translate, rotate and scale. The texture unit is reset
        // before popState restores the state pushed before the rotation.
        GL.glPopMatrix();
        TextureManager.activateBaseUnit();
        GlState.popState();
    }


    @Override
    public void renderTileEntityFast(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
    }
}
