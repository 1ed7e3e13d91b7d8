/*
 * Checks how the client handles a chest's tile entity update. The packet is encoded on a
 * server-side channel, decoded into a client connection and processed, which queues it in
 * ChunkLoader.pendingEntries. removeUnloadedEntries leaves it queued until the chunk at its
 * position is loaded and the chest block is set, and then the chest holds the sent stack. The
 * client globals and the static queue are saved or cleared first and put back in finally.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

class TileEntityUpdatePacketTest {
    /**
     * The one handler is passed to both the server's encoder and the client's decoder below.
     */
    private static final DebugMod CODEC = ClientManagers.DEBUG.getHandler();

    /** A chest's contents as the server sends them: its position and one stack in slot 0. */
    static DataComponent chestData(int x, int y, int z, ItemStack stack) {
        // The stack is written to its own compound, then tagged with slot 0, the slot the chest is
        // later checked for.
        DataComponent item = stack.writeToNBT(new DataComponent());
        item.setByte("Slot", (byte) 0);
        NBTTagList items = new NBTTagList();
        items.appendTag(item);
        DataComponent tag = new DataComponent();
        tag.setInteger("x", x);
        tag.setInteger("y", y);
        tag.setInteger("z", z);
        tag.setTag("Items", items);
        return tag;
    }

    @Test
    void chestUpdateFromTheServerWaitsForItsChunkAndThenFillsTheChest(@TempDir File dir) {
        World world = EntityMovementTest.clientWorld(dir);
        GameClient savedClient = GameClient.instance;
        World savedWorld = GameClient.world;
        // Made only when no earlier test has made one.
        if (MetrocraftMod.instance == null) {
            new MetrocraftMod();
        }
        ChunkLoader.pendingEntries.clear(); // other tests' servers send tiles of chunks their clients never load
        try {
            new GameClient();
            GameClient.world = world;
            // The server's encoder writes the packet; the client's decoder hands it to its connection.
            EmbeddedChannel server = new EmbeddedChannel(new PacketEncoder(CODEC, new PacketStatistics()));
            // Both channels use the clientbound packets of the play state, so the server writes
            // with the same table the client reads with.
            server.attr(ConnectionKeys.SENDABLE).set(ChunkPos2.PLAY.getClientbound());
            NetworkManager connection = new NetworkManager();
            EmbeddedChannel client = new EmbeddedChannel(new PacketDecoder(CODEC, new PacketStatistics()), connection);
            client.attr(ConnectionKeys.RECEIVABLE).set(ChunkPos2.PLAY.getClientbound());
            server.writeOutbound(new TileEntityUpdatePacket(52, 70, 3, 0, chestData(52, 70, 3, new ItemStack(Blocks.COBBLESTONE, 12))));
            // The encoded bytes move from the server's outbound queue into the client's inbound
            // pipeline, as they would over a socket.
            client.writeInbound((ByteBuf) server.readOutbound());
            connection.processReceivedPackets();
            // x 52 and z 3 lie in chunk 52 >> 4 = 3, 3 >> 4 = 0, which is not loaded, so
            // processing queues the update.
            assertEquals(1, ChunkLoader.pendingEntries.size());

            // Chunk 3, 0 is not loaded yet: the update waits.
            ChunkLoader loader = new ChunkLoader();
            loader.removeUnloadedEntries();
            assertEquals(1, ChunkLoader.pendingEntries.size());

            // The chunk is marked loaded and entered both in the provider's map, under its packed
            // coordinates, and in the loaded list.
            Chunk chunk = new Chunk(world, 3, 0);
            chunk.isLoaded = true;
            world.chunkProvider.chunkMap.put(ChunkPos3.toLong(3, 0), chunk);
            world.chunkProvider.loadedChunks.add(chunk);
            // The chest block must be set before the queue is drained, so that a chest tile is
            // there to take the data.
            world.setBlock(52, 70, 3, Blocks.CHEST);
            loader.removeUnloadedEntries();

            assertTrue(ChunkLoader.pendingEntries.isEmpty());
            BlockEntity chest = (BlockEntity) world.getTileEntity(52, 70, 3);
            assertSame(Item.getItemFromBlock(Blocks.COBBLESTONE), chest.getStackInSlot(0).getItem());
            assertEquals(12, chest.getStackInSlot(0).stackSize);
            // Only slot 0 was sent, so slot 1 stays empty.
            assertNull(chest.getStackInSlot(1));
            assertEquals(52, chest.xCoord);
        } finally {
            ChunkLoader.pendingEntries.clear();
            GameClient.world = savedWorld;
            GameClient.instance = savedClient;
        }
    }
}
