/*
 * Tracks two values per storage key for item givers: a time, and a chain counter. Both maps
 * persist through MapUtil conversions under "ItemGiverChained" and "ItemGiversList". The typed
 * accessors and the Timer methods share the itemGiverTimes map and look entries up by a
 * StorageState's key field. The Timer methods cast their StorageKey argument to StorageState, so
 * any other key type throws ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemGiverStore implements Timer {
    public PlayerData2 player;
    public HashMap<Integer, Long> itemGiverTimes = new HashMap<>();
    public HashMap<Integer, Integer> itemGiverChains = new HashMap<>();

    public ItemGiverStore(PlayerData2 player){
        this.player = player;
    }

    public void readNbt(DataComponent tag) {
        itemGiverChains = MapUtil.convertChains(tag.getList("ItemGiverChained", 10));
        itemGiverTimes = MapUtil.convertTimes(tag.getList("ItemGiversList", 10));
    }

    public void writeNbt(DataComponent tag) {
        tag.setTag("ItemGiverChained", MapUtil.convertChains(this.itemGiverChains));
        tag.setTag("ItemGiversList", MapUtil.convertTimes(this.itemGiverTimes));
    }

    public boolean hasItemGiver(StorageState entity) {
        return this.itemGiverTimes.containsKey(entity.key);
    }

    public long getItemGiverTime(StorageState entity) {
        // Precondition: hasItemGiver must be true, because a missing key yields null, and unboxing
        // it to long throws.
        return this.itemGiverTimes.get(entity.key);
    }

    public void setItemGiverTime(StorageState entity, long itemGiverTime) {
        this.itemGiverTimes.put(entity.key, itemGiverTime);
    }

    public int getItemGiverChain(StorageState entity) {
        // An unknown key counts as chain 0 instead of failing.
        if (this.itemGiverChains.containsKey(entity.key)) {
            return this.itemGiverChains.get(entity.key);
        }
        return 0;
    }

    public void setItemGiverChain(StorageState entity, int itemGiverChain) {
        this.itemGiverChains.put(entity.key, itemGiverChain);
    }

    @Override
    public long getTime(StorageKey k) {
        return this.itemGiverTimes.get(((StorageState)k).key);
    }

    @Override
    public void setTime(StorageKey k, long time) {
        this.itemGiverTimes.put(((StorageState)k).key, time);
    }

    @Override
    public boolean hasTime(StorageKey k) {
        return itemGiverTimes.containsKey(((StorageState)k).key);
    }

    @Override
    public StorageKey[] getAllEntries() {
        ArrayList<StorageKey> times = new ArrayList<StorageKey>();
        // Lists every state in the global registry, not only those with a time here. A state with
        // a parent is replaced by that parent, so a parent shared by three children appears three
        // times.
        for(StorageState state : StorageRegistry.instance.states.values()) {
            if (state.parent != null) {
                times.add(state.parent);
            } else {
                times.add(state);
            }
        }
        return times.toArray(new StorageKey[0]);
    }

}
