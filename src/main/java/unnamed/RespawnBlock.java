/*
 * Hidden marker block for the admin tab that creates a RespawnTileEntity. Like the other marker
 * blocks here, it has no collision box, no drops and no drawn sides, and it can be replaced.
 * Whether it can be selected, collided with and rendered in pass 0, and whether it reports iron or
 * grass material, is decided per call by isCreativeAccessible. That check requires MetrocraftMod
 * to be active and the client player to be missing or to have instabuild.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.Random;

public class RespawnBlock extends Block2 {
    public RespawnBlock() {
        super(Material.IRON_MATERIAL);
        setCreativeTab(MetrocraftMod.adminTab);
        disableStats();
        setResistance(3.4028235E37F);
        setBlockTextureName("metro:collision");
        ItemRegistrar.registerTileEntity(RespawnTileEntity.class, "TileEntityRespawn");
        ItemRegistrar.registerBlock(this, "reg_block");
        DisplayNames.addName(this, "Блок респавна");
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new RespawnTileEntity();
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World world, int x, int y, int z) {
        // When inaccessible, the selection box collapses to zero size at coordinates 0, 0, 0.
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
        return 3735362;
    }

    @Override
    public boolean isCollidable() {
        // Collidability follows the same check, so the block stops being collidable as soon as the
        // player loses instabuild or the mod deactivates.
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
        return (GameClient.getInstance().player == null || GameClient.getInstance().player.abilities.instabuild) && MetrocraftMod.isActive();
    }
}
