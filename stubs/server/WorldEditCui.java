// Part of the stand-in game server (see GameServer): the WorldEdit selection display's side of
// the server. A client that turns the display on (the command /we cui, which the client sends
// when its world has loaded) is sent its selection, a cuboid around the spawn, in the display's
// messages on the WECUI channel.
package server;

import java.nio.charset.StandardCharsets;

import unnamed.CustomPayloadPacket;

final class WorldEditCui {
    static final String CHANNEL = "WECUI";
    /** The selection's corners, from the spawn: two blocks to each side, from two to six behind, two up. */
    static final int SIDE = 2;
    static final int NEAR = 2;
    static final int FAR = 6;

    private WorldEditCui() {
    }

    /** True when the command was the display's, which is then answered. */
    static boolean answer(ServerPlayer player, String command) {
        if (!command.trim().equalsIgnoreCase("/we cui")) {
            return false;
        }
        // Always the same cuboid at spawn, unlike WorldEdit, which sends the player's own current
        // selection.
        int x = FlatArea.SPAWN_X;
        int y = FlatArea.SURFACE;
        int z = FlatArea.SPAWN_Z;
        int size = (2 * SIDE + 1) * (FAR - NEAR + 1) * (SIDE + 1);
        send(player, "s|cuboid");
        send(player, "p|0|" + (x - SIDE) + "|" + y + "|" + (z - FAR) + "|" + size);
        send(player, "p|1|" + (x + SIDE) + "|" + (y + SIDE) + "|" + (z - NEAR) + "|" + size);
        return true;
    }

    private static void send(ServerPlayer player, String message) {
        CustomPayloadPacket packet = new CustomPayloadPacket();
        packet.channel = CHANNEL;
        packet.data = message.getBytes(StandardCharsets.UTF_8);
        player.send(packet);
    }
}
