package server;

import unnamed.Block2;
import unnamed.Context;
import unnamed.DataComponent;
import unnamed.Direction;
import unnamed.FlatWorld;
import unnamed.PlayerBlockPlacementPacket;
import unnamed.World;
import unnamed.WorldSettings;

/**
 * Part of the stand-in server: a player's use of a block (a placement packet aimed at it) runs the
 * block's own onBlockActivated on the server's side, as a game server does, in a world that reads
 * and writes the stand-in's blocks (FlatArea). So a lever switches, the blocks beside it hear the
 * change (a redstone lamp lights or goes out) and every block they change goes to every player.
 * A block placed takes the metadata its own onBlockPlaced gives. Scheduled block updates run at
 * once: the stand-in keeps no tick list.
 */
final class BlockUse extends World {
    private final GameServer server;

    BlockUse(GameServer server) {
        super(new FlatWorld.FlatSaveHandler(), "", new FlatWorld.FlatProvider(), new WorldSettings(new Context(new DataComponent())), null);
        this.server = server;
        this.isRemote = false;
        this.scheduledUpdatesAreImmediate = true;
    }

    /** True when the block aimed at took the use (the held item is then not placed). */
    boolean use(PlayerBlockPlacementPacket packet) {
        return packet.face != 255 && getBlock(packet.x, packet.y, packet.z).onBlockActivated(this, packet.x, packet.y, packet.z, null,
                packet.face, packet.cursorX / 16.0F, packet.cursorY / 16.0F, packet.cursorZ / 16.0F);
    }

    /**
     * The interaction key on a block whose use the game leaves to the server (BlockProtection sends
     * its position: a lever, a door, a chest): the block's own onBlockActivated runs.
     */
    void activate(int x, int y, int z) {
        getBlock(x, y, z).onBlockActivated(this, x, y, z, null, 0, 0.5F, 0.5F, 0.5F);
    }

    /**
     * Places the block as its item would: the block takes its metadata from the side and the spot
     * it is set against (a lever turns to that face), from the item's metadata.
     */
    void place(int x, int y, int z, Block2 block, PlayerBlockPlacementPacket packet, int meta) {
        setBlock(x, y, z, block, block.onBlockPlaced(this, x, y, z, packet.face, packet.cursorX / 16.0F, packet.cursorY / 16.0F,
                packet.cursorZ / 16.0F, meta), 2);
    }

    @Override
    public Block2 getBlock(int x, int y, int z) {
        return Block2.getBlockById(this.server.getWorld().getBlockId(x, y, z));
    }

    /** The blocks are the stand-in's, not those of loaded chunks: every side is answered by its block. */
    @Override
    public boolean isSideSolid(int x, int y, int z, Direction side, boolean def) {
        return getBlock(x, y, z).isSideSolid(this, x, y, z, side);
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
