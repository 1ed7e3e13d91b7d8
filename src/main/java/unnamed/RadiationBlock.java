/*
 * Hidden admin marker block backed by a RadiationTileEntity from createTileEntity. It has no
 * collision box, drops no items, lets other blocks replace it and draws no sides. The remaining
 * hooks depend on isCreativeAccessible. With MetrocraftMod active and either no client player or
 * one with instabuild, the block gives its usual selection box, is collidable, renders in pass 0
 * and reports iron material. In every other case the selection box shrinks to zero size at the
 * origin, rendering is skipped and the material reads as grass.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.Random;

public class RadiationBlock extends Block2 {
    public RadiationBlock() {
        super(Material.IRON_MATERIAL);
        setCreativeTab(MetrocraftMod.adminTab);
        disableStats();
        setResistance(3.4028235E37F);
        setBlockTextureName("metro:collision");
        ItemRegistrar.registerTileEntity(RadiationTileEntity.class, "TileEntityRad");
        ItemRegistrar.registerBlock(this, "rad_block");
        DisplayNames.addName(this, "Блок радиации");
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new RadiationTileEntity();
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World world, int x, int y, int z) {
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
        return 10369279;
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
        // Checked on every call, so behaviour follows the current client player and mod state.
        return (GameClient.getInstance().player == null || GameClient.getInstance().player.abilities.instabuild) && MetrocraftMod.isActive();
    }

}
