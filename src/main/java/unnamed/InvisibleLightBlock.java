package unnamed;

import ru.cazmusw.GameClient;
import java.util.Random;

/**
 * Light-emitting admin block; the light level given is also used in its name and color.
 */
public class InvisibleLightBlock extends Block2 {

    public InvisibleLightBlock(int lightLevel) {
        super(Material.MATERIAL_19);
        e();
        b(3.4028235E37F);
        // Each light level gets its own registry name, for example "invisible_light_block_15".
        b("invisible_light_block_" + lightLevel);
        setCreativeTab(MetrocraftMod.adminTab);

        this.lightValue = lightLevel;
        c("metro:collision");
        ItemRegistrar.registerBlock(this, br());
    }

    @Override
    public BoundingBox a_16(World world, int x, int y, int z) {
        return null;
    }

    @Override
    public BoundingBox c(World world, int x, int y, int z) {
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
        // Red with a green part scaled by the light level: a level of 15 gives green 255, or
        // 0xFFFF00; a level of 0 gives 0xFF0000.
        return 0xFF0000 | (((int) (((float) lightValue / 15F) * 255F) << 8));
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
        return (GameClient.getInstance().player == null || GameClient.getInstance().player.abilities.instabuild) && MetrocraftMod.isActive();
    }
}
