/*
 * Admin block that creates a MessageTriggerTileEntity through createTileEntity and is otherwise
 * built like the other marker blocks: no collision box, no drops, replaceable, not opaque, and
 * shouldSideRender false for all sides. isCreativeAccessible decides the rest. With the mod active
 * and the client player either absent or holding instabuild, the block keeps its real selection
 * box, renders in pass 0, is collidable and reports iron material. In any other case it gives a
 * zero box at the origin, skips rendering and reports grass material.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.Random;

public class MessageTriggerBlock extends Block2 {

    public MessageTriggerBlock() {
        super(Material.IRON_MATERIAL);
        setCreativeTab(MetrocraftMod.adminTab);
        disableStats();
        setResistance(3.4028235E37F);
        setBlockTextureName("metro:collision");
        ItemRegistrar.registerBlock(this, "mt_block");
        DisplayNames.addName(this, "Блок триггер сообщения");
        ItemRegistrar.registerTileEntity(MessageTriggerTileEntity.class, "TileEntityMessageTrigger");
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new MessageTriggerTileEntity();
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World world, int x, int y, int z) {
        // The zero-size fallback box is placed at 0, 0, 0, not at x, y, z.
        return isCreativeAccessible() ? super.getSelectedBoundingBox(world, x, y, z) : BoundingBox.getBoundingBox(0, 0, 0, 0, 0, 0);
    }

    @Override
    public boolean shouldSideRender(IBlockAccess world, int x, int y, int z, int side) {
        return false;
    }

    @Override
    public int getQuantityDropped(Random rand) {
        return 0;
    }

    @Override
    public boolean canRenderInPass(int meta) {
        return meta == getRenderPass() && isCreativeAccessible();
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public boolean isReplaceable(IBlockAccess world, int x, int y, int z) {
        return true;
    }

    @Override
    public int getBlockColor(IBlockAccess world, int x, int y, int z) {
        return this.getColorForMeta(0);
    }

    @Override
    public int getColorForMeta(int meta) {
        return 16757560;
    }

    @Override
    public boolean isCollidable() {
        return isCreativeAccessible();
    }

    @Override
    public Material getMaterial() {
        return isCreativeAccessible() ? super.getMaterial() : Material.GRASS_MATERIAL;
    }

    @Override
    public int getRenderPass() {
        return 0;
    }

    private boolean isCreativeAccessible() {
        // Both conditions are read live on every call, so the block's behaviour switches as soon
        // as the player's instabuild flag or MetrocraftMod.isActive changes.
        return (GameClient.getInstance().player == null || GameClient.getInstance().player.abilities.instabuild) && MetrocraftMod.isActive();
    }

}
