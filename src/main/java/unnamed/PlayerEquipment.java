package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * The equipment state of a player's companion: how many slots of each kind it has, its extra
 * inventory, the player it belongs to and the companion id it was stamped with, and whether it
 * is locked. Its menu (ArmorMenu) opens on it and saves it when closed.
 */
public class PlayerEquipment {

    /** Extra inventory slots: (INVENTORY count + 1) * 2 at most, three to a row. */
    private static final int MAX_INVENTORY = 24;

    /**
     * Kinds with no entry count as 0 slots; see getSlotCount.
     */
    public final Map<SlotType, Integer> slotCounts = new EnumMap<>(SlotType.class);
    /**
     * The size is fixed at MAX_INVENTORY. For example, an INVENTORY count of 11 gives (11 + 1) * 2
     * = 24 slots, or 8 rows of three.
     */
    public final SimpleInventory inventory = new SimpleInventory("Equipment", MAX_INVENTORY, null);
    public PlayerEntity2 player;
    public int companionId;
    public boolean locked;
    /** What save() last wrote. */
    public DataComponent saved = new DataComponent();

    /** The number of slots of this kind, 0 when it has none. */
    public int getSlotCount(SlotType type) {
        Integer count = this.slotCounts.get(type);
        return count == null ? 0 : count;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Valid while it belongs to a living player. */
    public boolean isValid() {
        return this.player != null && !this.player.isDead;
    }

    /** Armor goes in only while unlocked and with armor slots. */
    public boolean isValidArmor(ItemStack stack) {
        // The slot counts decide whether armor fits at all. The stack is not checked for being
        // armor.
        return stack != null && !this.locked && this.getSlotCount(SlotType.ARMOR) > 0;
    }

    /** A sword or a weapon goes in only while unlocked and with a weapon slot. */
    public boolean isValidWeapon(ItemStack stack) {
        // Both the item's class and the slot state must allow it.
        return stack != null && !this.locked && this.getSlotCount(SlotType.SWORD) > 0
                && (stack.getItem() instanceof ItemSword || stack.getItem() instanceof Weapon);
    }

    public void writeNbt(DataComponent nbt) {
        for (SlotType type : SlotType.values()) {
            // Every kind gets a "Slots" key, even when its count is 0. For example, two armor
            // slots are stored as SlotsARMOR = 2.
            nbt.setInt("Slots" + type.name(), this.getSlotCount(type));
        }
        nbt.setInt("CompanionId", this.companionId);
        nbt.setBoolean("Locked", this.locked);
        for (int i = 0; i < this.inventory.getSizeInventory(); ++i) {
            ItemStack stack = this.inventory.getStackInSlot(i);
            // Empty slots get no "Item" key, and readNbt clears a slot whose key is absent.
            if (stack != null) {
                nbt.setCompound("Item" + i, stack.writeToNBT(new DataComponent()));
            }
        }
    }

    public void readNbt(DataComponent nbt) {
        // This clears the old counts first, so a kind missing from the tag ends at 0 slots instead
        // of keeping its previous count.
        this.slotCounts.clear();
        for (SlotType type : SlotType.values()) {
            if (nbt.hasKey("Slots" + type.name())) {
                this.slotCounts.put(type, nbt.getInt("Slots" + type.name()));
            }
        }
        this.companionId = nbt.getInt("CompanionId");
        this.locked = nbt.getBoolean("Locked");
        for (int i = 0; i < this.inventory.getSizeInventory(); ++i) {
            // Every slot is overwritten. A slot with no saved item becomes empty.
            this.inventory.setInventorySlotContents(i, nbt.hasKey("Item" + i) ? ItemStack.loadItemStackFromNBT(nbt.getCompound("Item" + i)) : null);
        }
    }

    /** Writes the current slots and items to saved. */
    public void save() {
        DataComponent nbt = new DataComponent();
        this.writeNbt(nbt);
        // This always stores a fresh tag, so the tag saved before is not altered.
        this.saved = nbt;
    }
}
