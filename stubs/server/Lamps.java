// Part of the stand-in game server (see GameServer): the lamps of its world. Two lamps (the
// lighting mod's LampBlock, registered as "lamp") stand on the ground beside the spawn; a player
// who joins is told of their lights as the lighting mod's server does, by a LightColorMessage on
// the mod's channel for each (its handler, LightPlacerRenderer, reads the message's red as the
// light's radius and green, blue and alpha as its colour).
package server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import unnamed.Block2;
import unnamed.ChannelPacket;
import unnamed.LightColorMessage;
import unnamed.LightingConstants;
import unnamed.ModRegistry;

final class Lamps {
    /** The lamps' places beside the spawn, as x and z offsets. */
    private static final int[][] OFFSETS = {{-2, 2}, {2, 2}};
    /** How far a lamp's light reaches, in blocks. */
    private static final float RADIUS = 8.0F;

    private Lamps() {
    }

    /** Puts the lamps on the ground: on the first block of air above the spawn's height. */
    static void place(FlatArea world) {
        int lamp = Block2.getIdFromBlock(ModRegistry.lamp);
        for (int[] offset : OFFSETS) {
            int x = FlatArea.SPAWN_X + offset[0];
            int z = FlatArea.SPAWN_Z + offset[1];
            int y = FlatArea.SURFACE;
            while (y < 255 && world.getBlockId(x, y, z) != 0 && world.getBlockId(x, y, z) != lamp) {
                y++;
            }
            world.set(x, y, z, lamp, 0);
        }
    }

    /** Tells the player of each lamp's light. */
    static void joined(ServerPlayer player, FlatArea world) {
        int lamp = Block2.getIdFromBlock(ModRegistry.lamp);
        for (int[] offset : OFFSETS) {
            int x = FlatArea.SPAWN_X + offset[0];
            int z = FlatArea.SPAWN_Z + offset[1];
            for (int y = 0; y < 256; y++) {
                if (world.getBlockId(x, y, z) == lamp) {
                    // Discriminator 1: LightColorMessage is the second message the mod registers.
                    ByteBuf payload = Unpooled.buffer().writeByte(1);
                    new LightColorMessage(RADIUS, 1.0F, 0.8F, 0.5F, x, y, z).toBytes(payload);
                    player.send(new ChannelPacket(payload, LightingConstants.LIGHTING_NAME));
                }
            }
        }
    }
}
