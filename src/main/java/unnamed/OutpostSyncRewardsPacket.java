/*
 * Decodes the reward grid of the outpost the client has open. read returns at once when there is
 * no current outpost. Otherwise it reads one data component, rebuilds a sized item grid from
 * Rewards/MatrixInventory, and turns each item into a display slot. It then hands both the grid
 * and the slots to the current outpost.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

public class OutpostSyncRewardsPacket extends Packet {

    private OutpostSyncRewardsPacket() {
    }

    @Override
    public ByteBuf write(ByteBuf data) {
        return data;
    }

    @Override
    public void handle(ByteBuf data) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf data) {
        OutpostMod outpostMod = (OutpostMod) ClientManagers.OUTPOST.getHandler();

        if (outpostMod.getCurrentOutpost() == null) {
            return this;
        }

        DataComponent dataComponent = PacketIO.readData(data);

        // If either key is missing, the grid stays null and the slot list empty, and those still
        // replace the outpost's previous values below.
        ItemGrid2 grid = null;
        ArrayList<ItemSlot> slots = new ArrayList<>();

        if (dataComponent.has("Rewards")) {
            DataComponent rewards = dataComponent.getCompound("Rewards");
            if (rewards.has("MatrixInventory")) {
                // The grid is created at 10 by 30 before reading, so the stored data must fit
                // those bounds.
                ItemGrid2 tempGrid = ItemGridFactory.createSized(10, 30);
                DataComponent gridData = rewards.getCompound("MatrixInventory");
                NbtHelper nbtHelper = new NbtHelper(gridData);
                tempGrid.read(gridData, nbtHelper);
                grid = tempGrid;
            }

            if (grid != null) {
                // Slots follow the iteration order of the grid's item map values, each one sized
                // at a scaled 60 units.
                for (ItemStack item : grid.getItems().values()) {
                    slots.add(new ItemSlot(0f, 0f, ScreenScale.toScreenSize(60f), ScreenScale.toScreenSize(60f), item, null));
                }
            }
        }
        outpostMod.getCurrentOutpost()
            .withMap(grid)
            .withSpawns(slots);

        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.OUTPOST_SYNC_REWARDS;
    }

    public static Packet create() {
        return new OutpostSyncRewardsPacket();
    }
}
