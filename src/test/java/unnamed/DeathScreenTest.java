package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

class DeathScreenTest {
    @Test
    void aPlayerKilledByTheServerGetsTheDeathScreenWhoseButtonAsksToRespawn(@TempDir File dir) throws Exception {
        ScreenPacketsTest.mainMod(dir); // the main mod registers the listener that swaps the game over screen
        WindowlessClient client = new WindowlessClient(new FlatWorld(), "tester");
        List<Packet2> sent = new ArrayList<>();
        // Records every packet the client sends, so the respawn request can be read back.
        NetHandler handler = new NetHandler(new NetworkManager() {
            @Override
            public void send(Packet2 packet) {
                sent.add(packet);
            }
        }, null);
        GameClient.player.connection = handler;
        try {
            UpdateHealthPacket health = new UpdateHealthPacket();
            // Zero health is what kills the player on the client.
            health.health = 0.0F;
            handler.handlePacket(health);
            // The server tells where the dead player's things lie; the game's listener closes the screen.
            new PacketRequestItem().readFrom(new PacketBuffer(Unpooled.buffer().writeInt(-1)));
            assertTrue(GameClient.currentScreen instanceof DeathScreen, "" + GameClient.currentScreen);
            DeathScreen screen = (DeathScreen) GameClient.currentScreen;
            // The first button is the respawn one. The packet checked is the last one sent, so
            // earlier sends don't matter.
            screen.actionPerformed(screen.buttons.get(0));
            assertEquals(ClientStatusPacket.Status.PERFORM_RESPAWN, ((ClientStatusPacket) sent.get(sent.size() - 1)).status);
        } finally {
            client.restore();
        }
    }

    /** The respawn's new player gets what the stand-in holds: the kit's gun in the hot bar, the goggles worn. */
    @Test
    void theRespawnedPlayerHoldsTheKitsGunAndWearsItsGoggles(@TempDir File dir) throws Exception {
        BagMovesTest world = new BagMovesTest(); // the same start: the server, Artyom and his bag
        world.dir = dir;
        world.join();
        PlayerSession session = GameClient.session;
        Input input = GameClient.inputHandler;
        // Swapped before the respawn so the new player is built with this session. The finally
        // puts the old one back.
        GameClient.session = new PlayerSession("Artyom", "00000000-0000-0000-0000-000000000001"); // the new player's
        GameClient.inputHandler = new Input(GameClient.gameSettings); // the respawn closes the screen and takes the mouse
        try {
            world.artyom.send(new ClientStatusPacket(ClientStatusPacket.Status.PERFORM_RESPAWN));
            NetHandler handler = new NetHandler(new NetworkManager(), null);
            // The respawn is handled first, then the window items, so the items land on the player
            // the respawn creates.
            handler.handlePacket(ServerRelayTest.await(world.artyom, world.received, RespawnPacket.class, packet -> true));
            handler.handlePacket(ServerRelayTest.await(world.artyom, world.received, WindowItemsPacket.class, packet -> true));
            assertSame(GunsMod.ak74mWeapon, GameClient.player.inventory.getStackInSlot(ItemGrid2.EquipSlot.MAIN_WEAPON.getSlotId()).getItem());
            assertSame(MetroItems.pnvGreen, GameClient.player.inventory.getStackInSlot(ItemGrid2.EquipSlot.PNV.getSlotId()).getItem());
        } finally {
            // The respawn took the mouse, so it is released before the input handler is put back.
            GameClient.instance.releaseMouse();
            GameClient.inputHandler = input;
            GameClient.session = session;
            world.leave();
        }
    }
}
