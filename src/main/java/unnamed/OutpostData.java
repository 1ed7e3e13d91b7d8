/*
 * Stores an outpost block's state: a cleared flag, a lifetime, a loot id and a reward inventory
 * for each player name. writeToNBT and readFromNBT round-trip this state; getDescriptionPacket
 * sends the full tag, which onDataPacket reads back on the receiving side. findOutpost looks up
 * the outpost record for the zone that contains the block.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class OutpostData extends BlockEntity {

    /**
     * Resolved once when the class initializes, so later changes to the registered handler are not
     * seen.
     */
    private static final OutpostMod outpostType = (OutpostMod) ClientManagers.OUTPOST.getHandler();
    private static final String PLAYERS_REWARDS_KEY = "playersRewards";
    private static final String LIFETIME_KEY = "lifetime";
    private static final String LOOT_ID_KEY = "lootId";
    private static final String IS_CLEARED_KEY = "isCleared";
    public boolean cleared;
    public int lifetime;
    public int lootId;
    /**
     * Keyed by player name; readFromNBT replaces the whole map whenever the rewards list is
     * present.
     */
    public HashMap<String, ItemGrid2> rewardsByPlayer;

    public OutpostData() {
        this.rewardsByPlayer = new HashMap<>();
    }

    public boolean hasRewardFor(PlayerEntity2 player) {
        // A name mapped to null counts as no reward here, while isNearRewardedPlayer only checks
        // for the key.
        return player != null && this.rewardsByPlayer.containsKey(player.getName()) && this.rewardsByPlayer.get(player.getName()) != null;
    }

    @Override
    public void readFromNBT(DataComponent nbt) {
        super.readFromNBT(nbt);
        if (nbt.hasKey(PLAYERS_REWARDS_KEY)) {
            final NBTTagList rewardsTag = nbt.getTagList(PLAYERS_REWARDS_KEY, 10);
            // Cleared only when the key exists, so a tag without rewards keeps the current map.
            this.rewardsByPlayer.clear();

            IntStream.range(0, rewardsTag.size()).forEach(i -> {
                DataComponent entryTag = rewardsTag.get(i);
                String playerName = entryTag.getString("PlayerName");
                // Entries with an empty name or no inventory tag are skipped instead of failing
                // the read.
                if (!playerName.isEmpty() && entryTag.hasKey("MatrixInventory")) {
                    // Each saved grid is read into a fresh grid built with createSized(10, 30).
                    ItemGrid2 inventory = ItemGridFactory.createSized(10, 30);
                    DataComponent matrixTag = entryTag.getCompoundTag("MatrixInventory");
                    inventory.read(matrixTag, new NbtHelper(matrixTag));
                    this.rewardsByPlayer.put(playerName, inventory);
                }
            });
        }
        if (nbt.hasKey(LIFETIME_KEY)) {
            this.lifetime = nbt.getInteger(LIFETIME_KEY);
        }
        if (nbt.hasKey(LOOT_ID_KEY)) {
            this.lootId = nbt.getInteger(LOOT_ID_KEY);
        }
        if (nbt.hasKey(IS_CLEARED_KEY)) {
            this.cleared = nbt.getBoolean(IS_CLEARED_KEY);
        }
    }

    @Override
    public void writeToNBT(DataComponent compound) {
        super.writeToNBT(compound);
        compound.setInteger(LIFETIME_KEY, lifetime);
        compound.setInteger(LOOT_ID_KEY, lootId);
        compound.setBoolean(IS_CLEARED_KEY, cleared);
        // The rewards list is always written, even when empty, so a reader of a full tag always
        // clears its map.
        final NBTTagList rewardsTag = new NBTTagList();
        for (Map.Entry<String, ItemGrid2> entry : rewardsByPlayer.entrySet()) {
            String key = entry.getKey();
            ItemGrid2 value = entry.getValue();
            DataComponent entryTag = new DataComponent();
            entryTag.setString("PlayerName", key);
            final DataComponent invComp = new DataComponent();
            value.write(invComp, new NbtHelper(invComp));
            entryTag.setTag("MatrixInventory", invComp);
            rewardsTag.add(entryTag);
        }
        compound.setTag(PLAYERS_REWARDS_KEY, rewardsTag);
    }

    public boolean isNearRewardedPlayer(@Nonnull final PlayerEntity2 player) {
        // A squared distance under 4.0 means closer than 2 units to the block's coordinates.
        return player.getDistanceSq(this.xCoord, this.yCoord, this.zCoord) < 4.0 && this.rewardsByPlayer.containsKey(player.getName());
    }

    public RoomData findOutpost() {
        // Uses the zone at the block's own position; getOutpostAt can return null, as the check in
        // CreatureInfo shows.
        return outpostType.getOutpostAt(RegionMod.findZoneAt(xCoord, yCoord, zCoord, 0).getBounds());
    }

    @Override
    @Nullable
    public Packet2 getDescriptionPacket() {
        // The full state goes in the tag, so each update replaces rewards, lifetime, loot id and
        // cleared flag together.
        final DataComponent tag = new DataComponent();
        writeToNBT(tag);
        return new TileEntityUpdatePacket(this.xCoord, this.yCoord, this.zCoord, 0, tag);
    }

    @Override
    public void onDataPacket(NetworkManager net, TileEntityUpdatePacket packet) {
        readFromNBT(packet.getNbt());
    }

}
