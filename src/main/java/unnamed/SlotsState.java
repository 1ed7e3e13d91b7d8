package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The spawner part of an entity: numbered slots of stored entity data to spawn from, and the
 * living entities it has spawned.
 */
public class SlotsState extends EntityBehavior {
    /**
     * Keys are slot numbers and may skip values. Only filled slots are stored.
     */
    public Map<Integer, DataComponent> entryData = new HashMap<>();
    /**
     * Spawned entities are not saved. writeAdditional and readAdditional touch only entryData.
     */
    public List<EntityLiving> entries = new ArrayList<>();

    public SlotsState(Context2 entity) {
        super(entity);
    }

    /** The spawned entity at this index, or null. */
    public EntityLiving getEntry(int index) {
        // An out-of-range index, negative ones included, gives null instead of throwing.
        return index >= 0 && index < this.entries.size() ? this.entries.get(index) : null;
    }

    public List<EntityLiving> getEntries() {
        return this.entries;
    }

    /** The stored data of this slot, or null when the slot is empty. */
    public DataComponent getEntryData(int slot) {
        return this.entryData.get(slot);
    }

    /** Stores the data in the slot; null empties it. */
    public void setEntryData(int slot, DataComponent data) {
        if (data == null) {
            this.entryData.remove(slot);
        } else {
            this.entryData.put(slot, data);
        }
    }

    /** True when nothing is spawned. */
    public boolean isEmpty() {
        return this.entries.isEmpty();
    }

    /** Whether a spawned entity has this name. */
    public boolean containsName(String name) {
        for (EntityLiving entity : this.entries) {
            // The match is case-sensitive. With nothing spawned the answer is false.
            if (entity.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public DataComponent writeAdditional(DataComponent tag) {
        NBTTagList slots = new NBTTagList();
        for (Map.Entry<Integer, DataComponent> slot : this.entryData.entrySet()) {
            DataComponent entry = new DataComponent();
            entry.setInteger("Slot", slot.getKey());
            entry.setTag("Data", slot.getValue());
            slots.appendTag(entry);
        }
        tag.setTag("SpawnerSlots", slots);
        return tag;
    }

    @Override
    public void readAdditional(DataComponent tag) {
        // The map is cleared first so slots absent from the tag do not survive the load.
        this.entryData.clear();
        // Type 10 reads compound entries only.
        NBTTagList slots = tag.getList("SpawnerSlots", 10);
        for (int i = 0; i < slots.tagCount(); i++) {
            DataComponent entry = slots.getCompoundTagAt(i);
            // If a slot number repeats in the list, the last entry wins.
            this.entryData.put(entry.getInteger("Slot"), entry.getCompound("Data"));
        }
    }
}
