/*
 * Admin block that emits the light level given to its constructor, which also becomes part of its
 * block name, for example invisible_light_block_7. It has no collision box, drops nothing, draws
 * no sides and can be replaced. Selection, rendering in pass 0, collidability and its real
 * material apply only while isCreativeAccessible holds. Unlike its sibling marker blocks it does
 * not override createTileEntity, and its colour is computed from the light level.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.Random;

public class InvisibleLightBlock extends Block2 {

    public InvisibleLightBlock(int lightLevel) {
        super(Material.MATERIAL_19);
        disableStats();
        setResistance(3.4028235E37F);
        setBlockName("invisible_light_block_" + lightLevel);
        setCreativeTab(MetrocraftMod.adminTab);

        this.lightValue = lightLevel;
        setBlockTextureName("metro:collision");
        ItemRegistrar.registerBlock(this, getName());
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
        // Red is fixed at 255 and the light level scales green: level 15 gives 255 << 8 for
        // 0xFFFF00, level 7 gives (int)(7 / 15 * 255) = 119 for 0xFF7700, and level 0 gives
        // 0xFF0000. Levels 0 to 15 keep green within one byte.
        return 0xFF0000 | (((int) (((float) lightValue / 15F) * 255F) << 8));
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
        // Read on every call, so the block's behaviour follows the current client player and mod
        // state rather than the state at construction.
        return (GameClient.getInstance().player == null || GameClient.getInstance().player.abilities.instabuild) && MetrocraftMod.isActive();
    }
}
