/*
 * Admin block that creates an AirTileEntity, has no collision box, drops nothing, can be replaced
 * and answers false to shouldSideRender for every side. Its selection box, rendering,
 * collidability and reported material all go through isCreativeAccessible. While the mod is active
 * and the client player is absent or has instabuild, the block keeps its normal box, renders in
 * pass 0, is collidable and reports iron material. Otherwise it gives a zero-size box, is skipped
 * in rendering and reports grass material.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.Random;

public class AirBlock extends Block2 {
    public AirBlock() {
        super(Material.IRON_MATERIAL);
        setCreativeTab(MetrocraftMod.adminTab);
        disableStats();
        setResistance(3.4028235E37F);
        setBlockTextureName("metro:collision");
        ItemRegistrar.registerTileEntity(AirTileEntity.class, "TileEntityAir");
        ItemRegistrar.registerBlock(this, "air_block");
        DisplayNames.addName(this,"Блок воздуха");
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        // Creates the AirTileEntity registered above.
        return new AirTileEntity();
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World world, int x, int y, int z) {
        // The fallback box has zero volume and sits at the world origin rather than at the block's
        // coordinates.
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
        // The requested pass must equal getRenderPass, which is 0, and the accessibility check
        // must also pass.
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
        return 3735543;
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
        // A null player counts as allowed, but MetrocraftMod.isActive is required either way, and
        // both are read fresh on each call.
        return (GameClient.getInstance().player == null || GameClient.getInstance().player.abilities.instabuild) && MetrocraftMod.isActive();
    }
}
