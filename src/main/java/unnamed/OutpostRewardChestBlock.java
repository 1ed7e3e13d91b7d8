package unnamed;

import ru.cazmusw.GameClient;

/**
 * The chest an outpost leaves when it is cleared: its tile keeps the outpost's state and the
 * rewards of each player, and it opens for a player only once the outpost is cleared and holds a
 * reward for that player.
 */
public class OutpostRewardChestBlock extends ChestBlock {

    public OutpostRewardChestBlock(int type) {
        super(type);
    }

    @Override
    public TileEntity createTileEntity(World worldIn, int meta) {
        return new OutpostData();
    }

    /** Whether the local player may open the chest at x, y, z now. */
    public boolean canOpen(World world, int x, int y, int z) {
        TileEntity tile = world.getTileEntity(x, y, z);
        // With no tile, or a tile of another kind, the chest stays shut.
        if (!(tile instanceof OutpostData)) {
            return false;
        }
        OutpostData outpost = (OutpostData) tile;
        // Checked on the client for the local player. The outpost must be cleared and hold a
        // reward for that player.
        return outpost.cleared && outpost.hasRewardFor(GameClient.getInstance().player);
    }
}
