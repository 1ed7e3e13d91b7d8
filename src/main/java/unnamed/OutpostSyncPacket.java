/*
 * Decodes an outpost sync message into the client's OutpostMod. read takes, in order: the outpost
 * id, a loot list, a reward list, three enum indexes with an end time, a title, and two groups of
 * three shorts. The first sync for an id builds a RoomData from all of these and adds a waypoint
 * and a reward chest to the map markers. Later syncs for a known id update only settings,
 * difficulty, end time, status and title. Every field is still read in both cases because the
 * buffer is sequential.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class OutpostSyncPacket extends Packet {

    private OutpostSyncPacket() {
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

        short outpostId = data.readShort();   // 2b
        // The count is a signed byte, so one list can carry at most 127 entries.
        byte lootCount = data.readByte(); // 1b

        List<ItemWeightEntry> itemSpawnEntries = new ArrayList<>();
        List<ItemSlot> itemSlots = new ArrayList<>();

        for (int i = 0; i < lootCount; i++) {
            // An entry that decodes to null is skipped, so fewer items than lootCount can reach
            // the lists.
            DataComponent dataComponent = PacketIO.readData(data);
            if (dataComponent != null) {

                ItemStack item = ItemStack.fromNbt(dataComponent);

                ItemWeightEntry entry = ItemWeightEntry.create()
                    .withItem(item);
                itemSpawnEntries.add(entry);

            }
        }

        // Преобразуем entries в слоты
        for (ItemWeightEntry entry : itemSpawnEntries) {
            // Slots are made at position 0,0 with a scaled 60-unit size; placing them is left to
            // later code.
            itemSlots.add(new ItemSlot(0f, 0f, ScreenScale.toScreenSize(60f), ScreenScale.toScreenSize(60f), entry.getItem(), null));
        }

        // The reward list has the same layout as the loot list: a one-byte count followed by that
        // many data entries.
        byte lootForCompletionCount = data.readByte(); // 1b
        List<ItemCountEntry> rewardsEntries = new ArrayList<>();
        List<ItemSlot> rewardSlots = new ArrayList<>();

        for (int i = 0; i < lootForCompletionCount; i++) {
            DataComponent dataComponent = PacketIO.readData(data);
            if (dataComponent != null) {

                ItemStack item = ItemStack.fromNbt(dataComponent);

                ItemCountEntry entry = ItemCountEntry.create()
                    .withItem(item);
                rewardsEntries.add(entry);

            }

        }

        // Преобразуем entries в слоты
        for (ItemCountEntry entry : rewardsEntries) {
            rewardSlots.add(new ItemSlot(0f, 0f, ScreenScale.toScreenSize(60f), ScreenScale.toScreenSize(60f), entry.getItem(), null));
        }

        // These bytes are indexes into enum values(); an index outside the enum's range throws
        // ArrayIndexOutOfBoundsException when the outpost is built or updated.
        byte outpostSettingsIndex = data.readByte(); // 1b
        byte outpostDifficultyIndex = data.readByte(); // 1b

        long endTime = data.readLong(); // 8b
        byte outpostStatusIndex = data.readByte(); // 1b

        String title = PacketIO.readString(data);

        // Each array reads three shorts in sequence, 6 bytes per array.
        short[] firstValues = {data.readShort(), data.readShort(), data.readShort()}; // 6b
        short[] secondValues = {data.readShort(), data.readShort(), data.readShort()}; // 6b

        // Only a first sync adds map markers, so later syncs for the same id do not duplicate
        // them.
        if (outpostMod.getOutpost(outpostId) == null) {
            RoomData newOutpost = new RoomData();
            // Negating the rarity level sorts higher rarity first; a stream sort is stable, so
            // items of equal rarity keep their arrival order.
            newOutpost.withIndex(outpostId)
                .withItemEntries(itemSpawnEntries)
                .withSpawnList(itemSlots.stream()
                    .sorted(Comparator.comparingInt(slot -> -slot.getRarity().getLevel()))
                    .collect(Collectors.toList()))
                .withRewards(rewardsEntries)
                .withBonusList(rewardSlots.stream()
                    .sorted(Comparator.comparingInt(slot -> -slot.getRarity().getLevel()))
                    .collect(Collectors.toList()))
                .withSettings(OutpostEnemyType.values()[outpostSettingsIndex])
                .withState(OutpostDifficulty.values()[outpostDifficultyIndex])
                .withEndTime(endTime)
                .withSchedule(OutpostStatus.values()[outpostStatusIndex])
                .withTitle(title)
                .withFirstValues(firstValues)
                .withSecondValues(secondValues);
            outpostMod.outposts.put(newOutpost.getIndex(), newOutpost);
            // A new outpost goes on the map with its reward chest, on the layer of its position
            // (the map shows the metro east of x -1000).
            String level = (secondValues[0] > -1000 ? LevelType.UNDERGROUND : LevelType.SURFACE).name();
            List<OutpostMarker> markers = ((SafeZoneChecker) ClientManagers.MAP.getHandler()).getEntries();
            // The outpost id fills both of the first two arguments of the waypoint and of the
            // chest marker.
            markers.add(new OutpostWaypoint(outpostId, outpostId, title, level, LocationType.OUTPOST.name()));
            markers.add(new OutpostRewardChest(outpostId, outpostId, level));
        } else {
            // Loot, rewards and both value arrays from this message are dropped for a known
            // outpost; only these five values change.
            outpostMod.getOutpost(outpostId)
                .withSettings(OutpostEnemyType.values()[outpostSettingsIndex])
                .withState(OutpostDifficulty.values()[outpostDifficultyIndex])
                .withEndTime(endTime)
                .withSchedule(OutpostStatus.values()[outpostStatusIndex])
                .withTitle(title);
        }

        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.OUTPOST_SYNC;
    }

    public static Packet create() {
        return new OutpostSyncPacket();
    }
}
