package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Slots of one open inventory window. Each slot added gets its window index in pendingCount;
 * listeners are told about every slot whose stack changed since the last check.
 */
public abstract class Container {
    public List<ItemStack> inventoryItemStacks = new ArrayList<>();
    public List<Slot> inventorySlots = new ArrayList<>();
    public int windowId;
    protected List<ContainerListener> listeners = new ArrayList<>();

    public Slot addSlotToContainer(Slot slot) {
        // pendingCount is the slot's position in inventorySlots, so getSlot(slot.pendingCount)
        // finds it again.
        slot.pendingCount = this.inventorySlots.size();
        this.inventorySlots.add(slot);
        // inventoryItemStacks runs parallel to inventorySlots. A null record means the first check
        // reports every slot that holds something.
        this.inventoryItemStacks.add(null);
        return slot;
    }

    public Slot addSlot(Slot slot) {
        return this.addSlotToContainer(slot);
    }

    public void addListener(ContainerListener listener) {
        // A listener already present is skipped, so it never receives the full contents twice.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            listener.sendAllContents(this, this.getInventory());
            this.detectAndSendChanges();
        }
    }

    public List<ItemStack> getInventory() {
        List<ItemStack> list = new ArrayList<>();
        for (Slot slot : this.inventorySlots) {
            list.add(slot.getStack());
        }
        return list;
    }

    public void detectAndSendChanges() {
        for (int i = 0; i < this.inventorySlots.size(); ++i) {
            ItemStack current = this.inventorySlots.get(i).getStack();
            ItemStack last = this.inventoryItemStacks.get(i);
            if (current != last) {
                // The record keeps a copy, so later changes to the live stack never alter it.
                last = current == null ? null : current.copy();
                this.inventoryItemStacks.set(i, last);
                for (ContainerListener listener : this.listeners) {
                    listener.sendSlotContents(this, i, last);
                }
            }
        }
    }

    public Slot getSlot(int index) {
        return this.inventorySlots.get(index);
    }

    public void putStackInSlot(int index, ItemStack stack) {
        this.getSlot(index).putStack(stack);
    }

    /**
     * Shift-click on a slot; subclasses move the stack elsewhere and return what was moved.
     */
    public ItemStack transferStackInSlot(PlayerEntity2 player, int index) {
        return this.quickMove(player, index);
    }

    /**
     * The base moves nothing and only reports the slot's stack. Subclasses override it to move
     * items.
     */
    public ItemStack quickMove(PlayerEntity2 player, int index) {
        Slot slot = this.inventorySlots.get(index);
        return slot != null ? slot.getStack() : null;
    }

    /**
     * Applies a click on window slot slotId: mode 0 swaps or merges the clicked slot with the
     * stack held on the cursor (button 0 whole stack, 1 half), mode 1 moves the slot's stack by
     * transferStackInSlot.
     */
    public ItemStack slotClick(int slotId, int button, int mode, PlayerEntity2 player) {
        return this.clickSlot(slotId, button, mode, player);
    }

    public ItemStack clickSlot(int slotId, int button, int mode, PlayerEntity2 player) {
        // An id outside the window, such as a click outside it, does nothing and returns null.
        if (slotId < 0 || slotId >= this.inventorySlots.size()) {
            return null;
        }
        Slot slot = this.inventorySlots.get(slotId);
        if (mode == 1) {
            ItemStack moved = this.transferStackInSlot(player, slotId);
            // A copy, so later changes to the moved stack do not reach the caller.
            return moved == null ? null : moved.copy();
        }
        if (mode != 0 || (button != 0 && button != 1)) {
            return null;
        }
        ItemStack held = player.inventory.getItemStack();
        ItemStack inSlot = slot.getStack();
        // The stack as it was before the click, or null for a slot that was empty.
        ItemStack result = inSlot == null ? null : inSlot.copy();
        if (inSlot == null) {
            if (held != null && slot.isItemValid(held)) {
                // Button 1 places a single item, and the slot's limit caps both buttons. Example:
                // 40 held with a limit of 16 puts 16 in and leaves 24 on the cursor.
                int count = button == 0 ? held.stackSize : 1;
                count = Math.min(count, slot.getSlotStackLimit());
                slot.putStack(held.splitStack(count));
                if (held.stackSize == 0) {
                    player.inventory.setItemStack(null);
                }
            }
        } else if (slot.canTakeStack(player)) {
            if (held == null) {
                // Button 1 takes the larger half. Example: 5 gives 3 to the cursor and leaves 2.
                int count = button == 0 ? inSlot.stackSize : (inSlot.stackSize + 1) / 2;
                player.inventory.setItemStack(slot.decrStackSize(count));
                // A stack brought down to zero is cleared, not left in the slot as an empty stack.
                if (inSlot.stackSize == 0) {
                    slot.putStack(null);
                }
                slot.onPickupFromSlot(player, player.inventory.getItemStack());
            } else if (slot.isItemValid(held)) {
                if (inSlot.getItem() == held.getItem() && inSlot.getItemDamage() == held.getItemDamage()) {
                    int count = button == 0 ? held.stackSize : 1;
                    // Room is min(slot limit, max stack size) minus what the slot holds. Example:
                    // limit 64, max 16, slot 10, held 12 gives room for 6, so 6 move. A full slot
                    // gives 0 and nothing moves.
                    count = Math.min(count, Math.min(slot.getSlotStackLimit(), held.getMaxStackSize()) - inSlot.stackSize);
                    if (count > 0) {
                        held.splitStack(count);
                        inSlot.stackSize += count;
                        if (held.stackSize == 0) {
                            player.inventory.setItemStack(null);
                        }
                    }
                } else if (held.stackSize <= slot.getSlotStackLimit()) {
                    slot.putStack(held);
                    player.inventory.setItemStack(inSlot);
                }
            }
            // Runs for every click on an occupied slot that may be taken from, even when nothing
            // moved.
            slot.onSlotChanged();
        }
        return result;
    }

    public boolean canMergeSlot(ItemStack stack, Slot slot) {
        return true;
    }

    public boolean canDragIntoSlot(Slot slot) {
        return true;
    }

    public boolean canCollectStack(ItemStack stack, Slot slot) {
        return true;
    }

    public void onContainerClosed(PlayerEntity2 player) {
        this.onClose(player);
    }

    public void onClose(PlayerEntity2 player) {
    }

    public void onCraftMatrixChanged(Inventory inventory) {
        this.detectAndSendChanges();
    }

    public boolean canInteractWith(PlayerEntity2 player) {
        return this.stillValid(player);
    }

    public boolean stillValid(PlayerEntity2 player) {
        return true;
    }

    public void updateProgressBar(int id, int value) {
    }

    /**
     * Moves as much of stack as fits into the slots from start (inclusive) to end (exclusive),
     * first onto equal stacks, then into empty slots; true when anything moved.
     */
    public boolean mergeItemStack(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        // Only stackable items try to join existing stacks; others go straight to an empty slot.
        if (stack.isStackable()) {
            while (stack.stackSize > 0 && (!reverse && i < end || reverse && i >= start)) {
                Slot slot = this.inventorySlots.get(i);
                ItemStack target = slot.getStack();
                // A stack joins only where both item and damage match.
                if (target != null && target.getItem() == stack.getItem() && stack.getItemDamage() == target.getItemDamage()) {
                    int total = target.stackSize + stack.stackSize;
                    if (total <= stack.getMaxStackSize()) {
                        stack.stackSize = 0;
                        target.stackSize = total;
                        slot.onSlotChanged();
                        moved = true;
                    } else if (target.stackSize < stack.getMaxStackSize()) {
                        // Fills the target up to the maximum. Example: max 64, target 50, stack 30
                        // leaves the target at 64 and the stack at 16.
                        stack.stackSize -= stack.getMaxStackSize() - target.stackSize;
                        target.stackSize = stack.getMaxStackSize();
                        slot.onSlotChanged();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (stack.stackSize > 0) {
            i = reverse ? end - 1 : start;
            while (!reverse && i < end || reverse && i >= start) {
                Slot slot = this.inventorySlots.get(i);
                if (slot.getStack() == null) {
                    // The whole remainder goes as a copy into the first empty slot, and the
                    // caller's stack is left at 0.
                    slot.putStack(stack.copy());
                    slot.onSlotChanged();
                    stack.stackSize = 0;
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

    /**
     * Whether stack may be dropped on slot during a drag: the slot is empty or holds the same
     * item with room left (exactSize also accepts a full stack).
     */
    public static boolean canMergeSlot(Slot slot, ItemStack stack, boolean exactSize) {
        boolean empty = slot == null || !slot.hasStack();
        // Unless both are the same item, the result is just whether the slot is empty. A null
        // stack therefore never fits an occupied slot.
        if (slot != null && slot.hasStack() && stack != null && stack.getItem() == slot.getStack().getItem()) {
            // Example: max 64, slot 60, stack 10 gives false, or true with exactSize.
            empty = slot.getStack().stackSize + (exactSize ? 0 : stack.stackSize) <= stack.getMaxStackSize();
        }
        return empty;
    }

    /**
     * Packs a drag stage (0 start, 1 add slot, 2 end) and a drag mode into one click button.
     */
    public static int getQuickDragButton(int stage, int mode) {
        // Both values are masked to two bits. Example: stage 2, mode 1 gives 2 | 4 = 6.
        return stage & 3 | (mode & 3) << 2;
    }

    /**
     * Sets the share of stack that each dragged-over slot gets: mode 0 splits evenly, mode 1
     * puts one item in each; existing is what the slot held already.
     */
    public static void distributeDragStack(Set slots, int mode, ItemStack stack, int existing) {
        // Any other mode keeps the stack's size and only adds existing.
        switch (mode) {
            case 0:
                // Rounds down. Example: 10 items over 3 slots gives 3 each.
                stack.stackSize = (int) Math.floor((float) stack.stackSize / (float) slots.size());
                break;
            case 1:
                stack.stackSize = 1;
                break;
        }
        stack.stackSize += existing;
    }

    /**
     * Comparator signal 0-15 for how full an inventory is; any item at all gives at least 1.
     */
    public static int calcRedstoneFromInventory(Inventory inventory) {
        if (inventory == null) {
            return 0;
        }
        int filled = 0;
        float fraction = 0.0F;
        for (int i = 0; i < inventory.getSizeInventory(); ++i) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (stack != null) {
                // Each stack counts as the share it fills of what its slot can hold. Example: 32
                // of a 64 stack adds 0.5.
                fraction += (float) stack.stackSize / (float) Math.min(inventory.getInventoryStackLimit(), stack.getMaxStackSize());
                ++filled;
            }
        }
        fraction /= (float) inventory.getSizeInventory();
        // Example: 27 slots holding one full stack give floor(1/27 * 14) + 1 = 1, and all slots
        // full give 14 + 1 = 15.
        return (int) Math.floor(fraction * 14.0F) + (filled > 0 ? 1 : 0);
    }
}
