package server;

import unnamed.Block2;
import unnamed.FlatWorld;
import unnamed.PlayerBlockPlacementPacket;

/**
 * Part of the stand-in server: a player's use of a block (a placement packet aimed at it) runs the
 * block's own onBlockActivated on the server's side, as a game server does, in a world that reads
 * and writes the stand-in's blocks (FlatArea). So a lever switches, the blocks beside it hear the
 * change (a redstone lamp lights or goes out) and every block they change goes to every player.
 * Scheduled block updates run at once: the stand-in keeps no tick list.
 */
final class BlockUse extends FlatWorld {
    private final GameServer server;

    BlockUse(GameServer server) {
        this.server = server;
        this.isRemote = false;
        this.scheduledUpdatesAreImmediate = true;
    }

    /** True when the block aimed at took the use (the held item is then not placed). */
    boolean use(PlayerBlockPlacementPacket packet) {
        return packet.face != 255 && getBlock(packet.x, packet.y, packet.z).onBlockActivated(this, packet.x, packet.y, packet.z, null,
                packet.face, packet.cursorX / 16.0F, packet.cursorY / 16.0F, packet.cursorZ / 16.0F);
    }

    @Override
    public Block2 getBlock(int x, int y, int z) {
        return Block2.getBlockById(this.server.getWorld().getBlockId(x, y, z));
    }

    @Override
    public int getBlockMetadata(int x, int y, int z) {
        return this.server.getWorld().getMetadata(x, y, z);
    }

    @Override
    public boolean setBlock(int x, int y, int z, Block2 block, int meta, int flags) {
        Block2 old = getBlock(x, y, z);
        GameServer.log("The block at " + x + " " + y + " " + z + " is now " + block.getRegistryName() + ":" + meta);
        this.server.setBlock(x, y, z, Block2.getIdFromBlock(block), meta);
        if ((flags & 1) != 0) {
            notifyBlockChange(x, y, z, old);
        }
        return true;
    }

    @Override
    public boolean setBlockMetadataWithNotify(int x, int y, int z, int meta, int flags) {
        return setBlock(x, y, z, getBlock(x, y, z), meta, flags);
    }
}
