package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The item-giver part of an entity: nine slots of stacks to hand out, the lines it says, the
 * scripted view's scroll, mode and tab, and a recipe. key tells the givers apart in each player's
 * ItemGiverStore (the giver is listed in StorageRegistry under it once read); a giver made from
 * another one names it as parent.
 */
public class StorageState extends EntityBehavior implements StorageKey {
    public int key;
    public StorageState parent;
    public int scroll;
    public int mode;
    public int tab;
    public List<String> entries = new ArrayList<>();
    public RecipeHandle recipe;
    /**
     * The map keeps only filled slots among the nine, and saving writes each stack with its slot
     * number.
     */
    public SlotMapInventory inventory = new SlotMapInventory("ItemGiver", 9);

    public StorageState(Context2 entity) {
        super(entity);
    }

    /**
     * True when the giver has a stack to hand the player.
     */
    public boolean canAccept(PlayerEntity2 player) {
        // A null player is never offered anything, even when stacks are present.
        if (player == null) {
            return false;
        }
        // The null check covers a null put straight into the public items map.
        for (ItemStack stack : this.inventory.items.values()) {
            if (stack != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the player's store has no give of this giver on record yet.
     */
    public boolean canAcceptStore(ItemGiverStore store) {
        // Each player gets one give per giver. Once the store has it on record, this is false.
        return !store.hasItemGiver(this);
    }

    @Override
    public DataComponent writeAdditional(DataComponent tag) {
        // Scroll, parent and recipe are not part of the saved data.
        tag.setInteger("GiverKey", this.key);
        tag.setInteger("GiverMode", this.mode);
        tag.setInteger("GiverTab", this.tab);
        NBTTagList lines = new NBTTagList();
        for (String line : this.entries) {
            lines.appendTag(new NbtString(line));
        }
        tag.setTag("GiverLines", lines);
        NBTTagList items = new NBTTagList();
        for (java.util.Map.Entry<Integer, ItemStack> slot : this.inventory.items.entrySet()) {
            if (slot.getValue() != null) {
                DataComponent item = slot.getValue().writeToNBT(new DataComponent());
                item.setInteger("Slot", slot.getKey());
                items.appendTag(item);
            }
        }
        tag.setTag("GiverItems", items);
        return tag;
    }

    @Override
    public void readAdditional(DataComponent tag) {
        this.key = tag.getInteger("GiverKey");
        // The giver is registered as soon as its key is read, so it replaces any earlier giver
        // with the same key.
        StorageRegistry.instance.register(this);
        this.mode = tag.getInteger("GiverMode");
        this.tab = tag.getInteger("GiverTab");
        // This makes a new list rather than clearing the old one, so a list handed out earlier
        // keeps its old lines.
        this.entries = new ArrayList<>();
        NBTTagList lines = tag.getList("GiverLines", 8);
        for (int i = 0; i < lines.tagCount(); i++) {
            this.entries.add(lines.getStringTagAt(i));
        }
        // The items are cleared first so slots missing from the tag end up empty.
        this.inventory.items.clear();
        NBTTagList items = tag.getList("GiverItems", 10);
        for (int i = 0; i < items.tagCount(); i++) {
            DataComponent item = items.getCompoundTagAt(i);
            // The stack data and its slot number share one compound, as writeAdditional stores
            // them.
            this.inventory.items.put(item.getInteger("Slot"), ItemStack.loadItemStackFromNBT(item));
        }
    }
}
