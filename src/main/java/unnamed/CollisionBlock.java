/*
 * A block whose solidity depends on isCollisionActive. That check is true when there is no local
 * player or the player has instabuild, and MetrocraftMod.isActive() also holds. When the check is
 * false the block has a zero-size collision box and cannot be harvested. It drops nothing, can be
 * replaced, connects to nothing and is drawn with a single fixed colour.
 */
package unnamed;

import ru.cazmusw.GameClient;
import java.util.Random;

public class CollisionBlock extends Block2 {
    public CollisionBlock() {
        super(Material.iron);
        this.setCreativeTab(MetrocraftMod.metroBlocksTab);
        this.disableStats();
        // The resistance is one tenth of Float.MAX_VALUE.
        this.setResistance(3.4028235E37f);
        this.setBlockName("metro:collision");
    }

    @Override
    public BoundingBox getCollisionBox(World world, int x, int y, int z) {
        // The inactive case returns an empty box at the origin instead of null.
        return this.isCollisionActive() ? super.getCollisionBox(world, x, y, z) : BoundingBox.getBoundingBox(0, 0, 0, 0, 0, 0);
    }

    @Override
    public boolean canConnectTo(IBlockAccess world, int x, int y, int z, int side) {
        return false;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public boolean isMetaHarvestable(int meta) {
        // Only metadata 0 is harvestable, and only while collision is active.
        return meta == this.getMeta() && this.isCollisionActive();
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isReplaceable(IBlockAccess world, int x, int y, int z) {
        return true;
    }

    @Override
    public int getBlockColor(IBlockAccess world, int x, int y, int z) {
        // Ignores the position and uses the same colour as metadata 0.
        return this.getColorForMeta(0);
    }

    @Override
    public int getColorForMeta(int meta) {
        return 16711680;
    }

    @Override
    public int getMeta() {
        return 0;
    }

    private boolean isCollisionActive() {
        // The null check comes first, so reading abilities never runs on a missing player.
        return (GameClient.getInstance().player == null || GameClient.getInstance().player.abilities.instabuild)
                && MetrocraftMod.isActive();
    }
}
