package unnamed;

import ru.cazmusw.GameClient;
import java.util.Random;

/**
 * Admin placement block that can only be seen and selected while the creative check passes.
 */
public class AirBlock extends Block2 {
    public AirBlock() {
        super(Material.IRON_MATERIAL);
        setCreativeTab(MetrocraftMod.adminTab);
        e();
        // A very large hardness value.
        b(3.4028235E37F);
        c("metro:collision");
        ItemRegistrar.registerTileEntity(AirTileEntity.class, "TileEntityAir");
        ItemRegistrar.registerBlock(this, "air_block");
        DisplayNames.addName(this,"Блок воздуха");
    }

    @Override
    public TileEntity a(World world, int meta) {
        // Creates the AirTileEntity registered above.
        return new AirTileEntity();
    }

    @Override
    public BoundingBox a_16(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public BoundingBox c(World world, int x, int y, int z) {
        // Outside the creative check it returns an empty box, so the block cannot be targeted.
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
        return 3735543;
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

    /**
     * Also true when the client has no player, provided GameClient2 is active.
     */
    private boolean isCreativeAccessible() {
        return (GameClient.getInstance().player == null || GameClient.getInstance().player.abilities.instabuild) && MetrocraftMod.isActive();
    }
}
