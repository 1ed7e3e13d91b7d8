/*
 * A block that has no collision, draws no faces through normal block rendering and drops nothing;
 * what it shows comes from a ClanPointTileEntity created for each placement. The constructor also
 * registers the tile entity, the block and its display name, so it is built once, in
 * ClanMod.onInit.
 */
package unnamed;

import java.util.Random;

public class ClanPointBlock extends Block2 {

    public ClanPointBlock() {
        super(Material.blockMaterial);
        this.setCreativeTab(MetrocraftMod.adminTab);
        this.setDefaults();
        this.setResistance(3.4028235E37F);

        ItemRegistrar.registerTileEntity(ClanPointTileEntity.class, "TileEntityPoint");
        ItemRegistrar.registerBlock(this, "clan_point");
        DisplayNames.addName(this, "Блок точки клана");
        this.setBlockTextureName("techne_block:empty");
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new ClanPointTileEntity();
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        // No box is returned, so entities pass through the block.
        return null;
    }

    @Override
    public boolean shouldRenderSide(IBlockAccess world, int x, int y, int z, int side) {
        return false;
    }

    @Override
    public int getQuantityDropped(Random random) {
        return 0;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public boolean isBlockSolid(IBlockAccess world, int x, int y, int z) {
        return true;
    }

    @Override
    public int getRenderType() {
        // -1 skips the standard block renderer; drawing is left to the tile renderer registered in
        // ClanRegionData.onInit.
        return -1;
    }
}
