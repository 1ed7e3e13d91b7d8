/*
 * Holds the player's 36 main and 4 armour stacks behind one slot index: indexes 0-35 reach the
 * main array and 36-39 reach armour at index minus 36. Adding items first tops up a matching
 * stack, then fills empty slots, and repeats until a pass stores nothing. Saving writes one
 * compound per stack with a Slot byte, 0-35 for main and 100-103 for armour, and reading rebuilds
 * both arrays from that list. The cursor stack is kept apart from the slots and is not saved here.
 */
package unnamed;

/**
 * The player's own slots: 36 main slots (the first 9 are the hotbar), 4 armour slots, the selected
 * hotbar slot, and the stack held on the cursor.
 */
public class InventoryPlayer implements Inventory {

    public ItemStack[] mainInventory = new ItemStack[36];
    public ItemStack[] armorInventory = new ItemStack[4];
    /**
     * Selected hotbar slot. getCurrentItem returns null outside 0-8, but getStrVsBlock indexes the
     * array with it directly.
     */
    public int currentItem;
    public PlayerEntity2 player;
    /**
     * The stack held on the cursor; no slot index reaches it.
     */
    private ItemStack itemStack;
    /**
     * Set by markDirty; nothing here clears it.
     */
    public boolean inventoryChanged;

    public InventoryPlayer(PlayerEntity2 player) {
        this.player = player;
    }

    public ItemStack getCurrentItem() {
        return this.currentItem < 9 && this.currentItem >= 0 ? this.mainInventory[this.currentItem] : null;
    }

    public static int getHotbarSize() {
        return 9;
    }

    /**
     * Matches by Item identity only and ignores damage and tags; returns -1 when no main slot
     * holds the item.
     */
    private int getInventorySlotContainItem(Item item) {
        for (int i = 0; i < this.mainInventory.length; ++i) {
            if (this.mainInventory[i] != null && this.mainInventory[i].getItem() == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first main slot that can take more of this stack. The slot must hold the same
     * item, be stackable and below both the item's max and 64. It must also match damage when the
     * item has subtypes and have equal tags. Otherwise returns -1.
     */
    private int storeItemStack(ItemStack stack) {
        for (int i = 0; i < this.mainInventory.length; ++i) {
            ItemStack slot = this.mainInventory[i];
            if (slot != null && slot.getItem() == stack.getItem() && slot.isStackable() && slot.stackSize < slot.getMaxStackSize()
                    && slot.stackSize < this.getInventoryStackLimit()
                    && (!slot.getHasSubtypes() || slot.getItemDamage() == stack.getItemDamage())
                    && ItemStack.areItemStackTagsEqual(slot, stack)) {
                return i;
            }
        }
        return -1;
    }

    public int getFirstEmptyStack() {
        for (int i = 0; i < this.mainInventory.length; ++i) {
            if (this.mainInventory[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Moves the hotbar selection one slot per wheel notch, wrapping around.
     */
    public void changeCurrentItem(int direction) {
        // Clamps any amount to one step. Subtracting it means a positive direction moves the
        // selection left; from slot 0 with direction 3 it becomes -1 and wraps to 8. Direction 0
        // changes nothing.
        if (direction > 0) {
            direction = 1;
        }
        if (direction < 0) {
            direction = -1;
        }
        for (this.currentItem -= direction; this.currentItem < 0; this.currentItem += 9) {
        }
        while (this.currentItem >= 9) {
            this.currentItem -= 9;
        }
    }

    public boolean hasItem(Item item) {
        return this.getInventorySlotContainItem(item) >= 0;
    }

    /**
     * Takes one of the item from the first slot holding it; false when there is none.
     */
    public boolean consumeInventoryItem(Item item) {
        int slot = this.getInventorySlotContainItem(item);
        if (slot < 0) {
            return false;
        }
        // Empties the slot once its last item is taken.
        if (--this.mainInventory[slot].stackSize <= 0) {
            this.mainInventory[slot] = null;
        }
        return true;
    }

    /**
     * Returns how many items of the stack did not fit. An unstackable item (max 1) is copied whole
     * into the first empty slot and reports 0 left.
     */
    private int storePartialItemStack(ItemStack stack) {
        Item item = stack.getItem();
        int count = stack.stackSize;
        int slot;
        if (stack.getMaxStackSize() == 1) {
            slot = this.getFirstEmptyStack();
            if (slot < 0) {
                return count;
            }
            if (this.mainInventory[slot] == null) {
                this.mainInventory[slot] = ItemStack.copy(stack);
            }
            return 0;
        }
        slot = this.storeItemStack(stack);
        if (slot < 0) {
            slot = this.getFirstEmptyStack();
        }
        if (slot < 0) {
            return count;
        }
        // A fresh slot gets an empty stack of the same item and damage, with a copy of the tag,
        // and is then filled below.
        if (this.mainInventory[slot] == null) {
            this.mainInventory[slot] = new ItemStack(item, 0, stack.getItemDamage());
            if (stack.hasTagCompound()) {
                this.mainInventory[slot].setTagCompound((DataComponent) stack.getTagCompound().copy());
            }
        }
        // Room is limited by the count, the item's max and the limit of 64. Example: 20 items into
        // a slot holding 50 of max 64 leaves room 14, so 6 are returned.
        int room = Math.min(count, this.mainInventory[slot].getMaxStackSize() - this.mainInventory[slot].stackSize);
        room = Math.min(room, this.getInventoryStackLimit() - this.mainInventory[slot].stackSize);
        // Nothing fitting returns the count unchanged, which ends the loop in
        // addItemStackToInventory.
        if (room == 0) {
            return count;
        }
        count -= room;
        this.mainInventory[slot].stackSize += room;
        // Starts the pickup animation, counted down in decrementAnimations.
        this.mainInventory[slot].animationsToGo = 5;
        return count;
    }

    public void decrementAnimations() {
        // Runs each main stack's item update, telling it whether its slot is selected, and counts
        // its animation down to zero; armour is not visited.
        for (int i = 0; i < this.mainInventory.length; ++i) {
            if (this.mainInventory[i] != null) {
                this.mainInventory[i].getItem().onUpdate(this.mainInventory[i], this.player.world, this.player, i, this.currentItem == i);
                if (this.mainInventory[i].animationsToGo > 0) {
                    --this.mainInventory[i].animationsToGo;
                }
            }
        }
    }

    /**
     * Puts as much of the stack as fits into the inventory; true when all of it went in. What
     * went in is taken off the stack.
     */
    public boolean addItemStackToInventory(ItemStack stack) {
        if (stack == null || stack.stackSize == 0 || stack.getItem() == null) {
            return false;
        }
        // Damaged stacks are never merged; the whole stack needs an empty slot.
        if (stack.isItemDamaged()) {
            int slot = this.getFirstEmptyStack();
            if (slot >= 0) {
                this.mainInventory[slot] = ItemStack.copy(stack);
                this.mainInventory[slot].animationsToGo = 5;
                stack.stackSize = 0;
                return true;
            }
            // When instabuild is set, a stack that does not fit is emptied and reported as stored.
            if (this.player.abilities.instabuild) {
                stack.stackSize = 0;
                return true;
            }
            return false;
        }
        int left;
        // Repeats while items remain and the last pass stored some. Example: 100 items with one
        // slot at 40 store 24, then 64 in an empty slot, then the last 12. The loop ends when all
        // fit or a pass stores nothing.
        do {
            left = stack.stackSize;
            stack.stackSize = this.storePartialItemStack(stack);
        } while (stack.stackSize > 0 && stack.stackSize < left);
        // left holds only the last pass's start, so this matches when that pass stored nothing,
        // including on a full inventory.
        if (stack.stackSize == left && this.player.abilities.instabuild) {
            stack.stackSize = 0;
            return true;
        }
        // True only when the final pass emptied the stack; items stored by earlier passes stay off
        // the stack either way.
        return stack.stackSize < left;
    }

    /**
     * Indexes 36 and up go to armour; index 38 is armorInventory[2], and 40 or more is past both
     * arrays and throws.
     */
    private ItemStack[] arrayFor(int slot) {
        return slot >= this.mainInventory.length ? this.armorInventory : this.mainInventory;
    }

    private int indexFor(int slot) {
        return slot >= this.mainInventory.length ? slot - this.mainInventory.length : slot;
    }

    @Override
    public ItemStack decrStackSize(int slot, int count) {
        return Inventory.splitSlot(this.arrayFor(slot), this.indexFor(slot), count);
    }

    @Override
    public ItemStack removeStackFromSlot(int slot) {
        ItemStack[] array = this.arrayFor(slot);
        int index = this.indexFor(slot);
        ItemStack stack = array[index];
        array[index] = null;
        return stack;
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        this.arrayFor(slot)[this.indexFor(slot)] = stack;
    }

    /**
     * An empty hand mines at strength 1.0.
     */
    public float getStrVsBlock(Block2 block) {
        ItemStack held = this.mainInventory[this.currentItem];
        return held != null ? held.getStrVsBlock(block) : 1.0F;
    }

    public boolean canHarvest(Block2 block) {
        // Solid materials count as harvestable with any item; others need the held stack to allow
        // it.
        if (block.getMaterial().isSolidMaterial()) {
            return true;
        }
        ItemStack held = this.getStackInSlot(this.currentItem);
        return held != null && held.canHarvestBlock(block);
    }

    public NBTTagList writeToNBT(NBTTagList list) {
        for (int i = 0; i < this.mainInventory.length; ++i) {
            if (this.mainInventory[i] != null) {
                DataComponent tag = new DataComponent();
                tag.setByte("Slot", (byte) i);
                this.mainInventory[i].writeToNBT(tag);
                list.appendTag(tag);
            }
        }
        for (int i = 0; i < this.armorInventory.length; ++i) {
            if (this.armorInventory[i] != null) {
                DataComponent tag = new DataComponent();
                // Armour is stored as slots 100-103 so its numbers never clash with the main
                // slots.
                tag.setByte("Slot", (byte) (i + 100));
                this.armorInventory[i].writeToNBT(tag);
                list.appendTag(tag);
            }
        }
        return list;
    }

    public void readFromNBT(NBTTagList list) {
        // Starts from empty arrays, so slots missing from the list end up empty.
        this.mainInventory = new ItemStack[36];
        this.armorInventory = new ItemStack[4];
        for (int i = 0; i < list.tagCount(); ++i) {
            DataComponent tag = list.getCompoundTagAt(i);
            // Reads the byte as unsigned, so 100-103 come back as such. Stacks tagged 36-99 or
            // above 103, and stacks that fail to load, are dropped.
            int slot = tag.getByte("Slot") & 255;
            ItemStack stack = ItemStack.loadItemStackFromNBT(tag);
            if (stack != null) {
                if (slot < this.mainInventory.length) {
                    this.mainInventory[slot] = stack;
                }
                if (slot >= 100 && slot < this.armorInventory.length + 100) {
                    this.armorInventory[slot - 100] = stack;
                }
            }
        }
    }

    @Override
    public int getSizeInventory() {
        // 36 main plus 4 armour, 40 slots in all.
        return this.mainInventory.length + 4;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.arrayFor(slot)[this.indexFor(slot)];
    }

    public ItemStack getStack(int slot) {
        return this.getStackInSlot(slot);
    }

    public void setStack(int slot, ItemStack stack) {
        this.setInventorySlotContents(slot, stack);
    }

    @Override
    public String getName() {
        return "container.inventory";
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    public ItemStack armorItemInSlot(int slot) {
        return this.armorInventory[slot];
    }

    /**
     * Sum of the protection of the worn armour pieces.
     */
    public int getTotalArmorValue() {
        int total = 0;
        for (ItemStack stack : this.armorInventory) {
            // Only ItemCloth pieces add protection; other items in armour slots count nothing.
            if (stack != null && stack.getItem() instanceof ItemCloth) {
                total += ((ItemCloth) stack.getItem()).damageReduceAmount;
            }
        }
        return total;
    }

    /**
     * Wears every armour piece by a quarter of the damage taken, at least one point.
     */
    public void damageArmor(float damage) {
        // Example: damage 2 becomes 0.5, raised to 1; damage 10 becomes 2.5, cast to 2.
        damage /= 4.0F;
        if (damage < 1.0F) {
            damage = 1.0F;
        }
        for (int i = 0; i < this.armorInventory.length; ++i) {
            if (this.armorInventory[i] != null && this.armorInventory[i].getItem() instanceof ItemCloth) {
                this.armorInventory[i].damageItem((int) damage, this.player);
                // A piece worn down to nothing leaves its slot.
                if (this.armorInventory[i].stackSize == 0) {
                    this.armorInventory[i] = null;
                }
            }
        }
    }

    public void dropAllItems() {
        // Each stack is dropped through the player and its slot cleared, main slots first, then
        // armour.
        for (int i = 0; i < this.mainInventory.length; ++i) {
            if (this.mainInventory[i] != null) {
                this.player.dropItem(this.mainInventory[i], true, false);
                this.mainInventory[i] = null;
            }
        }
        for (int i = 0; i < this.armorInventory.length; ++i) {
            if (this.armorInventory[i] != null) {
                this.player.dropItem(this.armorInventory[i], true, false);
                this.armorInventory[i] = null;
            }
        }
    }

    @Override
    public void markDirty() {
        this.inventoryChanged = true;
    }

    public void setItemStack(ItemStack stack) {
        this.itemStack = stack;
    }

    public ItemStack getItemStack() {
        return this.itemStack;
    }

    @Override
    public boolean isUsableByPlayer(PlayerEntity2 player) {
        // Usable while the owner is alive and within 8 blocks, since 64 is 8 squared.
        return !this.player.isDead && player.getDistanceSqToEntity(this.player) <= 64.0D;
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void closeInventory() {
    }

    @Override
    public boolean isItemValidForSlot(int slot, ItemStack stack) {
        return true;
    }

    public boolean hasItemStack(ItemStack stack) {
        // Armour is searched before the main slots; any stack matching by isItemEqual counts.
        for (ItemStack s : this.armorInventory) {
            if (s != null && s.isItemEqual(stack)) {
                return true;
            }
        }
        for (ItemStack s : this.mainInventory) {
            if (s != null && s.isItemEqual(stack)) {
                return true;
            }
        }
        return false;
    }

    public void copyInventory(InventoryPlayer other) {
        // Copies each stack through ItemStack.copy and takes the selection. The cursor stack and
        // inventoryChanged are left as they are.
        for (int i = 0; i < this.mainInventory.length; ++i) {
            this.mainInventory[i] = ItemStack.copy(other.mainInventory[i]);
        }
        for (int i = 0; i < this.armorInventory.length; ++i) {
            this.armorInventory[i] = ItemStack.copy(other.armorInventory[i]);
        }
        this.currentItem = other.currentItem;
    }
}
