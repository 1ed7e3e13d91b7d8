/*
 * Checks ItemGrid2 in three ways: an inventory written by ItemGridPacket and read by
 * ReadStatePacket into the main mod's player data, added stacks merging up to the ammo's limit,
 * and malformed packet headers being rejected. An item can cover several cells.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class InventoryGridTest {
    // Ammo registers itself and stacks up to its second argument, as the guns mod creates it.
    static final AmmoItem AMMO = new AmmoItem("invgrid_ammo", 90);
    static final MetroItem RIFLE = (MetroItem) ItemRegistrar.registerItem(new MetroItem("invgrid_rifle"), "invgrid_rifle");

    static {
        RIFLE.setSize(1, 3); // one row high, three cells wide
    }

    @Test
    void inventorySentByTheServerLandsInThePlayersGrid() throws IOException {
        // The grid is 4 cells wide and 2 high: the rifle covers cells 1 to 3 of row 0, and the
        // ammo sits at 0, 1.
        ItemGrid2 sent = new ItemGrid2(4, 2);
        ItemStack rifle = new ItemStack(RIFLE);
        sent.placeAt(1, 0, rifle);
        ItemStack ammo = new ItemStack(AMMO, 40);
        sent.placeAt(0, 1, ammo);
        ByteBuf buf = Unpooled.buffer();
        ItemGridPacket.write(sent, new ByteBufOutputStream(buf));

        MetrocraftMod saved = MetrocraftMod.instance; // the other tests' main mod, with its hub
        try {
            // The new mod's player data starts empty; the finally block puts the saved instance
            // back.
            new MetrocraftMod().resetPlayerData();
            new ReadStatePacket().readFrom(new PacketBuffer(buf));

            ItemGrid2 inventory = MetrocraftMod.instance.getPlayerData().getInventory();
            assertEquals(4, inventory.getWidth());
            assertSame(inventory.getItemAt(1, 0), inventory.getItemAt(3, 0));
            assertSame(RIFLE, inventory.getItemAt(2, 0).getItem());
            assertNull(inventory.getItemAt(0, 0));
            assertEquals(40, inventory.getItemAt(0, 1).stackSize);
            assertEquals(40, inventory.countOf(AMMO));
        } finally {
            MetrocraftMod.instance = saved;
        }
    }

    @Test
    void addedStacksMergeUpToTheLimitAndTheRestTakesANewCell() {
        ItemGrid2 grid = new ItemGrid2(3, 1);
        ItemStack first = new ItemStack(AMMO, 60);
        grid.add(first);
        ItemStack more = new ItemStack(AMMO, 50);
        // 60 + 50: the first stack fills to the limit of 90, and the 20 left over stay in more,
        // which goes to the next free cell.
        assertEquals(PlaceResult.SUCCESS, grid.add(more));
        assertEquals(90, first.stackSize);
        assertSame(more, grid.getItemAt(1, 0));
        assertEquals(20, more.stackSize);

        // Only cell 2 is free, too narrow for the three-cell rifle; x 3 is past the grid's width
        // of 3.
        assertEquals(PlaceResult.NO_FREE_SPACE, grid.add(new ItemStack(RIFLE)));
        assertEquals(PlaceResult.UNKNOWN, grid.placeAt(3, 0, new ItemStack(AMMO, 1)));

        // The 90 top up more from 20 to 90, and the 20 over go to cell 2, so adding 5 there makes
        // 25.
        grid.add(new ItemStack(AMMO, 90));
        ItemStack last = grid.getItemAt(2, 0);
        assertEquals(PlaceResult.SUCCESS, grid.add(new ItemStack(AMMO, 5)));
        assertEquals(25, last.stackSize);
    }

    @Test
    void malformedInventoryPacketsAreRejected() {
        ItemGrid2 grid = new ItemGrid2(2, 2);
        // Each header must make read throw IOException: one starts with -1, and the other gives 5
        // after 2, 2 for this 2 by 2 grid.
        assertThrows(IOException.class, () -> ItemGridPacket.read(grid, packet(-1, 2, 0)));
        assertThrows(IOException.class, () -> ItemGridPacket.read(grid, packet(2, 2, 5)));
    }

    /**
     * Each int is written big-endian, Netty's default byte order.
     */
    private static PacketBuffer packet(int... ints) {
        ByteBuf buf = Unpooled.buffer();
        for (int i : ints) {
            buf.writeInt(i);
        }
        return new PacketBuffer(buf);
    }
}
