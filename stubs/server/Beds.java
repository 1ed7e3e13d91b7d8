package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import unnamed.Block;
import unnamed.Block2;
import unnamed.DataComponent;
import unnamed.RedstoneWireBits;
import unnamed.TileEntityUpdatePacket;

/**
 * Part of the stand-in server: a decorated bed placed from the kit lies in two halves, as the bed's
 * drawing (BedBlock) reads them from its tiles' bits (RedstoneWireBits): the foot where it is placed,
 * the head one block ahead of the player, both facing back from the head, and every player is sent
 * both tiles' bits, and so is a player who joins later, for each half that still stands.
 */
final class Beds {
    /** The bits' direction index (DirectionTable) of the way ahead, by quarter of the player's turn. */
    private static final int[] AHEAD = {1, 2, 0, 3};
    /** The bits of each half placed, by its position. */
    private static final Map<String, TileEntityUpdatePacket> HALVES = new ConcurrentHashMap<>();

    private Beds() {
    }

    static void placed(GameServer server, ServerPlayer player, int x, int y, int z, Block2 block) {
        if (block != Block2.getByName("mcmods:decorated_bedblock")) {
            return;
        }
        int quarter = (int) Math.floor(player.yaw * 4.0F / 360.0F + 0.5) & 3;
        int headX = x + new int[] {0, -1, 0, 1}[quarter];
        int headZ = z + new int[] {1, 0, -1, 0}[quarter];
        if (server.getWorld().getBlockId(headX, y, headZ) != 0) {
            return;
        }
        server.getBlockUse().setBlock(headX, y, headZ, block, 0, 2);
        send(server, x, y, z, AHEAD[quarter], false);
        send(server, headX, y, headZ, AHEAD[quarter], true);
    }

    private static void send(GameServer server, int x, int y, int z, int direction, boolean head) {
        Block half = new Block();
        half.xCoord = x;
        half.yCoord = y;
        half.zCoord = z;
        RedstoneWireBits.setDirection(half, direction);
        if (head) {
            RedstoneWireBits.setPositiveSide(half);
        }
        DataComponent tag = new DataComponent();
        half.writeToNBT(tag);
        TileEntityUpdatePacket bits = new TileEntityUpdatePacket(x, y, z, 0, tag);
        HALVES.put(x + " " + y + " " + z, bits);
        server.sendToAll(bits);
    }

    static void joined(GameServer server, ServerPlayer player) {
        int bed = Block2.getIdFromBlock(Block2.getByName("mcmods:decorated_bedblock"));
        for (TileEntityUpdatePacket bits : HALVES.values()) {
            if (server.getWorld().getBlockId(bits.x, bits.y, bits.z) == bed) {
                player.send(bits);
            }
        }
    }
}
