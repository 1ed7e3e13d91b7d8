package unnamed;

/**
 * Wraps either an Inventory or a Container; exactly one is set, and the inventory takes priority
 * wherever both are checked.
 */
public class ContainerWrapper implements ContainerApi {

    public Inventory inventory;
    public Container container;

    public ContainerWrapper(Inventory inventory){
        this.inventory = inventory;
    }

    public ContainerWrapper(Container container){
        this.container = container;
    }

    @Override
    public int getSize() {
        // With the Container constructor inventory is null, so the size comes from the container's
        // slot list.
        return inventory != null ? inventory.getSizeInventory() : container.inventorySlots.size();
    }

    @Override
    public ItemStack2 getStack(int slot) {
        if(slot < 0 || slot >= getSize()) throw new DataException("Slot is out of range " + slot);
        return inventory != null ? Vec3Factory.getInstance().create(inventory.getStackInSlot(slot)) : Vec3Factory.getInstance().create(container.getSlot(slot).getStack());
    }

    @Override
    public void setStack(int slot, ItemStack2 stack) {
        if(slot < 0 || slot >= getSize()) throw new DataException("Slot is out of range " + slot);
        // A null stack is written as an ItemStack of block id 0, which clears the slot.
        ItemStack stack1 = stack == null ? new ItemStack(Block2.getById(0)) : stack.getStack();
        if(inventory != null) inventory.setInventorySlotContents(slot, stack1);
        else{
            container.putStackInSlot(slot, stack1);
            // Only the container path pushes changes to watchers; writes to an Inventory are not
            // synced here.
            container.detectAndSendChanges();
        }
    }

    @Override
    public int countMatching(ItemStack2 stack, boolean meta, boolean nbt) {
        int n = 0;
        for(int i = 0; i < getSize(); i++){
            ItemStack2 s1 = getStack(i);
            // Assumes getStack never returns null; meta and nbt control which fields must match,
            // and counts from every matching slot are summed.
            if(ItemComparator.matches(stack.getStack(), s1.getStack(), meta, nbt)){
                n += s1.getCount();
            }
        }
        return n;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public Container getContainer() {
        return container;
    }

    @Override
    public ItemStack2[] getStacks() {
        ItemStack2[] stacks = new ItemStack2[getSize()];
        for(int i = 0; i < getSize(); i++) stacks[i] = getStack(i);
        return stacks;
    }

    @Override
    public boolean isPlayerInventory() {
        return container instanceof InventoryPlayer;
    }

    @Override
    public void detectChanges() {
        // Built from an Inventory, container is null, so this and canInteract throw a
        // NullPointerException.
        container.detectAndSendChanges();
    }

    @Override
    public boolean canInteract(Animal player) {
        // The player's entity must be an EntityPlayerMP or the cast throws.
        return container.canInteractWith((EntityPlayerMP)player.getEntity());
    }


}
