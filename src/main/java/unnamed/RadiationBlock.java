package unnamed;

import ru.cazmusw.GameClient;
import java.util.Random;

/**
 * Admin radiation zone block, invisible and without collision.
 */
public class RadiationBlock extends Block2 {
    public RadiationBlock() {
        super(Material.IRON_MATERIAL);
        setCreativeTab(MetrocraftMod.adminTab);
        e();
        // A very large hardness value, the same as the other admin blocks.
        b(3.4028235E37F);
        c("metro:collision");
        ItemRegistrar.registerTileEntity(RadiationTileEntity.class, "TileEntityRad");
        ItemRegistrar.registerBlock(this, "rad_block");
        DisplayNames.addName(this, "Блок радиации");
    }

    @Override
    public TileEntity a(World world, int meta) {
        return new RadiationTileEntity();
    }

    @Override
    public BoundingBox a_16(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public BoundingBox c(World world, int x, int y, int z) {
        // Selectable only while the creative check passes; otherwise the selection box is empty.
        return isCreativeAccessible() ? super.c(world, x, y, z) : BoundingBox.getBoundingBox(0, 0, 0, 0, 0, 0);
    }

    @Override
    public boolean e(IBlockAccess world, int x, int y, int z, int side) {
        return false;
    }

    @Override
    public int a(Random rand) {
        return 0;
    }

    @Override
    public boolean z(int meta) {
        return meta == ds() && isCreativeAccessible();
    }

    @Override
    public boolean do__2() {
        return false;
    }

    @Override
    public boolean dp() {
        return false;
    }

    @Override
    public boolean r(IBlockAccess world, int x, int y, int z) {
        return true;
    }

    @Override
    public int f_5(IBlockAccess world, int x, int y, int z) {
        return this.al(0);
    }

    @Override
    public int al(int meta) {
        // Fixed display color for this block.
        return 10369279;
    }

    @Override
    public boolean fa() {
        return isCreativeAccessible();
    }

    @Override
    public Material a_24() {
        return isCreativeAccessible() ? super.a_24() : Material.GRASS_MATERIAL;
    }

    @Override
    public int ds() {
        return 0;
    }

    private boolean isCreativeAccessible() {
        // Also true when no player exists yet, as long as GameClient2 is active.
        return (GameClient.getInstance().player == null || GameClient.getInstance().player.abilities.instabuild) && MetrocraftMod.isActive();
    }

}
