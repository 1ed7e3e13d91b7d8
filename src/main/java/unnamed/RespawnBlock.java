package unnamed;

import ru.cazmusw.GameClient;
import java.util.Random;

/**
 * Admin respawn point block, invisible outside the creative check.
 */
public class RespawnBlock extends Block2 {
    public RespawnBlock() {
        super(Material.IRON_MATERIAL);
        setCreativeTab(MetrocraftMod.adminTab);
        e();
        b(3.4028235E37F);
        c("metro:collision");
        ItemRegistrar.registerTileEntity(RespawnTileEntity.class, "TileEntityRespawn");
        // Registered under the name "reg_block".
        ItemRegistrar.registerBlock(this, "reg_block");
        DisplayNames.addName(this, "Блок респавна");
    }

    @Override
    public TileEntity a(World world, int meta) {
        return new RespawnTileEntity();
    }

    @Override
    public BoundingBox a_16(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public BoundingBox c(World world, int x, int y, int z) {
        // Outside the creative check the selection box is empty.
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
        return 3735362;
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
        // Same creative check as the other admin blocks.
        return (GameClient.getInstance().player == null || GameClient.getInstance().player.abilities.instabuild) && MetrocraftMod.isActive();
    }
}
