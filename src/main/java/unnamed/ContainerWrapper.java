/*
 * Adapts either an Inventory or a Container to ContainerApi, choosing the backing object on each
 * call by testing whether inventory is non-null, so inventory wins if both public fields are set.
 * Slot access goes through getStack and setStack, which range-check the index first; countMatching
 * and getStacks build on them by walking every slot. isPlayerInventory is the only
 * container-specific method that tolerates an inventory-backed wrapper; detectChanges and
 * canInteract dereference container and so need the Container constructor.
 */
package unnamed;

public class ContainerWrapper implements ContainerApi {

    public Inventory inventory;
    public Container container;

    public ContainerWrapper(Inventory inventory){
        this.inventory = inventory;
    }

    public ContainerWrapper(Container container){
        this.container = container;
    }

    public int getSize() {
        return inventory != null ? inventory.getSizeInventory() : container.inventorySlots.size();
    }

    public ItemStack2 getStack(int slot) {
        // Valid slots run from 0 to getSize()-1, so with 9 slots, index 9 or -1 throws a
        // DataException before the backing object is touched.
        if(slot < 0 || slot >= getSize()) throw new DataException("Slot is out of range " + slot);
        return inventory != null ? Vec3Factory.getInstance().create(inventory.getStackInSlot(slot)) : Vec3Factory.getInstance().create(container.getSlot(slot).getStack());
    }

    public void setStack(int slot, ItemStack2 stack) {
        if(slot < 0 || slot >= getSize()) throw new DataException("Slot is out of range " + slot);
        // A null stack is replaced by an ItemStack built from Block2.getById(0), so clearing a
        // slot stores a real stack object rather than null.
        ItemStack stack1 = stack == null ? new ItemStack(Block2.getById(0)) : stack.getStack();
        if(inventory != null) inventory.setInventorySlotContents(slot, stack1);
        else{
            container.putStackInSlot(slot, stack1);
            // Only the container path pushes changes out after each write; the inventory path
            // relies on setInventorySlotContents alone.
            container.detectAndSendChanges();
        }
    }

    public int countMatching(ItemStack2 stack, boolean meta, boolean nbt) {
        int n = 0;
        // Each iteration goes through getStack, so the range check runs per slot; matching slots
        // add their counts, e.g. matches holding 3 and 5 give 8.
        for(int i = 0; i < getSize(); i++){
            ItemStack2 slotStack = getStack(i);
            if(ItemComparator.matches(stack.getStack(), slotStack.getStack(), meta, nbt)){
                n += slotStack.getCount();
            }
        }
        return n;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Container getContainer() {
        return container;
    }

    public ItemStack2[] getStacks() {
        ItemStack2[] stacks = new ItemStack2[getSize()];
        for(int i = 0; i < getSize(); i++) stacks[i] = getStack(i);
        return stacks;
    }

    public boolean isPlayerInventory() {
        // Is false for an inventory-backed wrapper, since container is null and instanceof on null
        // yields false.
        return container instanceof PlayerContainer;
    }

    public void detectChanges() {
        container.detectAndSendChanges();
    }

    public boolean canInteract(Player player) {
        // The player's handle is cast to EntityPlayerMP, so any other handle type throws
        // ClassCastException.
        return container.canInteractWith((EntityPlayerMP)player.getHandle());
    }

    // The script interface names the methods above otherwise (same order and signatures).

    @Override
    public int getCapacity() {
        return getSize();
    }

    @Override
    public ItemStack2 getItem(int slotIndex) {
        return getStack(slotIndex);
    }

    @Override
    public void setItem(int slotIndex, ItemStack2 stack) {
        setStack(slotIndex, stack);
    }

    @Override
    public Inventory getOwner() {
        return getInventory();
    }

    @Override
    public Container getMenu() {
        return getContainer();
    }

    @Override
    public int insertItem(ItemStack2 stack, boolean meta, boolean nbt) {
        return countMatching(stack, meta, nbt);
    }

    @Override
    public ItemStack2[] getItems() {
        return getStacks();
    }

    @Override
    public boolean isFull() {
        return isPlayerInventory();
    }

    @Override
    public void markDirty() {
        detectChanges();
    }

    @Override
    public boolean canAccess(Player player) {
        return canInteract(player);
    }
}
